/*
 * Combines a last message id with SSL, update package and ad info.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;

public class NotifyHeartData implements Serializable{
    public long lastMid;
    public SslInfoBean sslInfo;
    public ApkInfoBean apkInfo;
    public AdInfoBean adInfo;
}
