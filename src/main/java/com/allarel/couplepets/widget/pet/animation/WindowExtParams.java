/*
 * Maps the pet's abstract position onto WindowManager.LayoutParams, reading and writing X and Y as
 * the window's x and y offsets; the int cast on write turns 99.7 into 99. Construction sets the
 * status to INIT and rejects null params with IllegalArgumentException.
 */
package com.allarel.couplepets.widget.pet.animation;

import android.view.WindowManager;

import com.allarel.couplepets.widget.pet.constants.PetStatus;

/**
 * windowManager
 */
public class WindowExtParams extends AbsAnimationExtParams {
    public WindowManager.LayoutParams mWindowlayoutparams;

    public WindowExtParams(WindowManager.LayoutParams windowlayoutparams) {
        this.status = PetStatus.INIT;
        this.mWindowlayoutparams = windowlayoutparams;
        if (this.mWindowlayoutparams == null) {
            throw new IllegalArgumentException("WTF. windowlayoutparams is null.");
        }
    }

    public float getX() {
        return mWindowlayoutparams.x;
    }

    public float getY() {
        return mWindowlayoutparams.y;
    }

    public void setX(float x) {
        mWindowlayoutparams.x = (int) x;
    }

    public void setY(float y) {
        mWindowlayoutparams.y = (int) y;
    }
}
