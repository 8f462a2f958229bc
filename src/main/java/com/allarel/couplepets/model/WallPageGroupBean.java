/*
 * Wraps a list of wallpaper entries, keeping the given list itself rather than a copy.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class WallPageGroupBean {

    public List<WallPageBean> mData;

    public WallPageGroupBean(List<WallPageBean> data) {
        mData = data;
    }

    public List<WallPageBean> getWallpaper() {
        return mData;
    }
}
