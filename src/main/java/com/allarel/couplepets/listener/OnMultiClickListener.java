/*
 * Click listener that forwards a click to onMultiClick only when at least MIN_CLICK_DELAY_TIME ms
 * have passed since the last forwarded click.
 */
package com.allarel.couplepets.listener;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {

    //2次点击间隔 单位(ms)
    public static final int MIN_CLICK_DELAY_TIME = 3000;
    /**
     * Static, so the window is shared by every instance: a click forwarded by one listener blocks
     * all of them until it expires.
     */
    public static long lastClickTime;

    @Override
    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        long timeInterval = (curClickTime - lastClickTime);
        // Starting from 0, the first click passes. For clicks at t=1000 and t=3500 ms, the second
        // gives 2500, is dropped and does not move lastClickTime.
        if (timeInterval >= MIN_CLICK_DELAY_TIME) {
            // 超过点击间隔后再将lastClickTime 重置为当前点击时间
            lastClickTime = curClickTime;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);
}
