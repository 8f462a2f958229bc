/*
 * Holds a click flag whose synchronized getter and setter keep it visible across threads.
 */
package com.priteren.atmobad.ad.adplatform;

public class ClickDisRepeated {
    public boolean click = false;

    public synchronized boolean isClick() {
        return click;
    }

    public synchronized void setClick(boolean click) {
        this.click = click;
    }
}
