/*
 * Response that holds three lists: scripts as PetShowBean, and icon and wallpaper entries as
 * WallPageBean. The getters and setters work on the same public fields, so direct field access and
 * the accessors read and write the same references.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class PetWallPageAvatarData {
    public List<PetShowBean> scripts;
    public List<WallPageBean> icon;
    public List<WallPageBean> wallpaper;

    public List<WallPageBean> getIcon() {
        return icon;
    }

    public List<PetShowBean> getScripts() {
        return scripts;
    }

    public List<WallPageBean> getWallpaper() {
        return wallpaper;
    }

    public void setIcon(List<WallPageBean> icon) {
        this.icon = icon;
    }

    public void setScripts(List<PetShowBean> scripts) {
        this.scripts = scripts;
    }

    public void setWallpaper(List<WallPageBean> wallpaper) {
        this.wallpaper = wallpaper;
    }
}
