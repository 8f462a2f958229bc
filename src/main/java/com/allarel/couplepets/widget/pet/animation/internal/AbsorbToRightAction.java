/*
 * Slides the pet right until its right side meets the screen edge, e.g. target x = 1080 − 200 =
 * 880.
 */
package com.allarel.couplepets.widget.pet.animation.internal;

public class AbsorbToRightAction extends BaseAbsorbAction {

    @Override
    public int getMoveXDistance() {
        int nextX = getNextX();

        return (int) Math.abs(mExtParams.getX() - nextX);
    }

    @Override
    public int getNextX() {
        return mExtParams.getScreenWidth() - mExtParams.getWidth();
    }
}
