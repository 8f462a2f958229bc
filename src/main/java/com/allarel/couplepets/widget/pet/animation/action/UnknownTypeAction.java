/*
 * Handles an unrecognized action type by reporting start and then stopping at once.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.widget.ImageView;

import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;

public class UnknownTypeAction extends Action {
    public static final String TAG = "UnknownTypeAction";

    @Override
    public void play(AbsAnimationExtParams animationParams, ImageView targetIv, ActionCallback callback) {
        // 未知类型不播放，直接结束
        mActionCallback.onStart();
        executeStop();
    }

    /**
     * Nothing to free, since play creates no drawable or timer.
     */
    @Override
    public void onRelease() {

    }
}
