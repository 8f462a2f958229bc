/*
 * Rate-limits clicks with one static timestamp shared by every caller in the process, allowing an
 * action only once 2000 ms have passed since the previous check.
 */
package com.allarel.couplepets.utils;

public class ClickUtil {

    public static long lastClickTime;
    public final static int MIN_CLICK_DELAY_TIME = 2000;

    /**
     * 距上次点击是否已超过最小间隔
     * @return boolean
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // Returns true once enough time has passed. The timestamp updates on every call, so taps
        // less than 2000 ms apart keep returning false; the first call returns true because
        // lastClickTime starts at 0.
        boolean timeD = (curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME;
        lastClickTime = curClickTime;
        return  timeD;
    }
}
