/*
 * Builds a tree of Directory nodes whose ROOT node is named baseName and whose children come from
 * the subclass's initDirectories. That method is called from this constructor, before subclass
 * instance fields are initialised, so implementations must not depend on them.
 */
package com.prisavia.library.base.file;

import java.util.ArrayList;
import java.util.List;

public abstract class DirectoryContext {

    public Directory mBaseDirectory;

    public DirectoryContext(String baseName) {
        Directory root = new Directory();
        root.setName(baseName);
        root.setType(PrisaviaDir.ROOT);
        List<Directory> dirs = initDirectories();
        // A null or empty list leaves the root with no children.
        if (dirs != null && dirs.size() > 0) {
            root.addChildren(dirs);
        }
        this.mBaseDirectory = root;
    }

    /**
     * Returns the new node so the caller can attach nested children to it.
     */
    public Directory addChild(ArrayList<Directory> directories, PrisaviaDir dir, String name) {
        Directory directory = new Directory();
        directory.setType(dir);
        directory.setName(name);
        directories.add(directory);
        return directory;
    }

    abstract public List<Directory> initDirectories();

    public Directory getBaseDirectory() {
        return mBaseDirectory;
    }
}
