package com.prisavia.library.base.file;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the directory tree: its folder name, the PrisaviaDir that names it and its children.
 */
public class Directory {

    public String name;
    public PrisaviaDir type;
    public final List<Directory> children = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setType(PrisaviaDir type) {
        this.type = type;
    }

    public void addChild(PrisaviaDir type, String name) {
        Directory child = new Directory();
        child.setType(type);
        child.setName(name);
        children.add(child);
    }

    public void addChildren(List<Directory> directories) {
        children.addAll(directories);
    }
}
