/*
 * Slides the pet horizontally to x = 0, covering the absolute gap from its current x.
 */
package com.allarel.couplepets.widget.pet.animation.internal;

/**
 * 宠物吸住左边
 */
public class AbsorbToLeftAction extends BaseAbsorbAction {

    @Override
    public int getMoveXDistance() {
        int nextX = getNextX();
        return (int) Math.abs(mExtParams.getX() - nextX);
    }

    @Override
    public int getNextX() {
        return 0;
    }


}
