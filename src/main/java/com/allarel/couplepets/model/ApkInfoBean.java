/*
 * Carries an update package's version strings, change text, download URL, package name, force flag
 * and md5 string.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;

public class ApkInfoBean implements Serializable {
    public String apkVersionNum;

    public String apkVersion;

    public String apkUpdateContent;
    public String apkUrl;
    public String packageName;
    public boolean force;
    public String md5;

}
