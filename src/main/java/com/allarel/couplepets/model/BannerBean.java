/*
 * One banner entry with its cover, link, status, platform, channel, start and end time and an ad
 * flag; toString lists every field.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;

public class BannerBean implements Serializable {

    public long id;
    public String title;
    public String cover;
    /**
     * linkType, status and platform are raw integer codes; no constants for them are defined here.
     */
    public int linkType;
    public String linkUrl;
    public int status;
    public int platform;
    public String channelName;
    public long startTime;
    public long endTime;
    public boolean isAd;

    @Override
    public String toString() {
        // Strings are single-quoted, while numbers and the boolean are printed bare.
        return "BannerBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", linkType=" + linkType +
                ", linkUrl='" + linkUrl + '\'' +
                ", status=" + status +
                ", platform=" + platform +
                ", channelName='" + channelName + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", isAd=" + isAd +
                '}';
    }
}
