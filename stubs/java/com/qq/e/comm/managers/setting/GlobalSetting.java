// Stands in for the GDT (Tencent ads) global settings: the distribution channel is of no use to the stand-in SDK.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static void setChannel(int channel) {
    }
}
