/*
 * Describes a list of ad slots. Each AdBean carries the slot's id, width and height, an integer
 * type and platform strings, and the outer TYPE_ constants give codes 100 to 106.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;
import java.util.List;

public class AdInfoBean implements Serializable {
    public static final int TYPE_SPLASH = 100;
    public static final int TYPE_BANNER = 101;
    public static final int TYPE_FEED = 102;
    public static final int TYPE_INTERACTION = 103;
    public static final int TYPE_REWARD_VIDEO = 104;
    public static final int TYPE_FULLSCREEN_VIDEO = 105;
    public static final int TYPE_DRAW_FEED = 106;

    /**
     * Stays null when the data leaves it out; no default list is created.
     */
    public List<AdBean> adInfo;
    public static class AdBean implements Serializable{

        public long id;
        public String adId;
        public int adWidth;
        public int adHeight;
        public int adType;
        public String adAppId;
        public String adPlatform;

        public String title;
    }
}
