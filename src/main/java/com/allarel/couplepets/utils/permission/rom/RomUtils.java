/*
 * Each check lowercases Build.MANUFACTURER and looks for a maker name inside it. The Huawei check
 * accepts either of two names.
 */
package com.allarel.couplepets.utils.permission.rom;

import android.os.Build;

/**
 * Which vendor system the phone runs, from the device maker.
 */
public class RomUtils {

    public static boolean checkIsHuaweiRom() {
        return isMaker("huawei") || isMaker("honor");
    }

    public static boolean checkIsMiuiRom() {
        return isMaker("xiaomi");
    }

    public static boolean checkIsMeizuRom() {
        return isMaker("meizu");
    }

    public static boolean checkIsOppoRom() {
        return isMaker("oppo");
    }

    public static boolean checkIsVivoRom() {
        return isMaker("vivo");
    }

    /**
     * A substring match, so "HUAWEI" or any manufacturer string that contains the name matches. A
     * null manufacturer gives false instead of throwing.
     */
    private static boolean isMaker(String maker) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(maker);
    }
}
