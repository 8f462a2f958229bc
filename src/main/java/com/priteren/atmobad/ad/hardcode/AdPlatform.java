/*
 * Ad network platforms whose ordinal serves as the integer code. eventName() and name() first
 * subtract 100 from any code of 100 or more, so 101 and 1 both mean GDT.
 */
package com.priteren.atmobad.ad.hardcode;

@SuppressWarnings("unused")
public enum AdPlatform {
    CSJ,
    GDT,
    XIAO_MI,
    VIVO,
    OPPO,
    BAI_DU,
    HUA_WEI,

    /**
     * 铠甲
     */
    KJ,
    /**
     * 多牛
     */
    DO_NEWS,

    NO_PLATFORM,
    ;

    /**
     * Only CSJ, GDT, KJ and DO_NEWS get a label. Other codes return the reduced number:
     * eventName(102) returns "2" and eventName(150) returns "50".
     */
    public static String eventName(int code) {
        if(code>=100){
            code=code-100;
        }
        String adPlatform = "" + code;
        for (AdPlatform event : values()) {
            if (event.ordinal() == code) {
                if (event == CSJ) {
                    adPlatform = "穿山甲";
                } else if (event == GDT) {
                    adPlatform = "广点通";
                } else if (event == KJ) {
                    adPlatform = "铠甲";
                } else if (event == DO_NEWS) {
                    adPlatform = "多牛";
                } else {
                    adPlatform = "" + code;
                }
            }
        }
        return adPlatform;
    }

    /**
     * Returns null when no ordinal matches, as for name(10); name(107) returns "KJ".
     */
    public static String name(int code) {
        if(code>=100){
            code=code-100;
        }
        for (AdPlatform platform : values()) {
            if (platform.ordinal() == code) {
                return platform.name();
            }
        }
        return null;
    }
}
