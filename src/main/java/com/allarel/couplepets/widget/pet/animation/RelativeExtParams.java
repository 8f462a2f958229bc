/*
 * Maps the pet's abstract position onto RelativeLayout.LayoutParams, reading and writing X and Y
 * as the left and top margins. Construction sets the status to INIT and rejects null params with
 * IllegalArgumentException.
 */
package com.allarel.couplepets.widget.pet.animation;

import android.widget.RelativeLayout;

import com.allarel.couplepets.widget.pet.constants.PetStatus;

/**
 * RelativeLayout
 */
public class RelativeExtParams extends AbsAnimationExtParams {
    public RelativeLayout.LayoutParams mLayoutParams;

    public RelativeExtParams(RelativeLayout.LayoutParams layoutParams) {
        this.status = PetStatus.INIT;
        this.mLayoutParams = layoutParams;
        if (this.mLayoutParams == null) {
            throw new IllegalArgumentException("WTF. windowlayoutparams is null.");
        }
    }

    @Override
    public float getX() {
        return mLayoutParams.leftMargin;
    }

    @Override
    public float getY() {
        return mLayoutParams.topMargin;
    }

    @Override
    public void setX(float x) {
        // The int cast truncates toward zero, so 12.9 becomes a margin of 12.
        mLayoutParams.leftMargin = (int) x;
    }

    @Override
    public void setY(float y) {
        mLayoutParams.topMargin = (int) y;
    }
}
