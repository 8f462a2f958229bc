/*
 * Sits between animation ticks and the view. updatePosition forwards to the subclass's
 * realUpdatePosition only while mIsActive is true; otherwise it logs and drops the update.
 * Behavior activates the executor in start and deactivates it in stop. showLine and hideLine
 * forward with no such gate.
 */
package com.allarel.couplepets.widget.pet.animation;

import android.graphics.Point;
import android.view.View;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.constants.BorderType;

/**
 * 多封装一层需要执行的动作，未激活时不更新位置
 */
public abstract class BasePositionExecutor {
    public static final String TAG = BasePositionExecutor.class.getSimpleName();
    /**
     * Starts false, so every update is dropped until setActive(true) is called.
     */
    public boolean mIsActive;

    public void setActive(boolean isActive) {
        this.mIsActive = isActive;
    }

    public void updatePosition(View view, AbsAnimationExtParams extParams) {
        if (mIsActive) {
            realUpdatePosition(view, extParams);
        } else {
            LogUtils.e(TAG, "updatePosition, but state is unActive.");
        }
    }

    public abstract void realUpdatePosition(View view, AbsAnimationExtParams extParams);

    public abstract void showLine(BorderType borderType, Point endPoint, String name, AbsAnimationExtParams extParams,
                                  long elapsedTime);

    public abstract void hideLine();
}
