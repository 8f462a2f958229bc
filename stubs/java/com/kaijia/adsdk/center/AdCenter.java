// Stands in for the Kaijia ad SDK centre: starts nothing; keeps the OAID the app hands it.
package com.kaijia.adsdk.center;

import android.content.Context;

public class AdCenter {
    private static AdCenter instance;
    private String oaid;

    public static synchronized AdCenter getInstance(Context context) {
        if (instance == null) {
            instance = new AdCenter();
        }
        return instance;
    }

    public void setAppID(Context context, String appId) {
    }

    public void setOaid(boolean enable, String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }

    public void onCreate() {
    }
}
