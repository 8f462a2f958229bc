/*
 * Snaps the pet to the right edge in one step, with no animator. It reports onStart, sets x to
 * screen width minus pet width (e.g. 1080 − 200 = 880) and pushes that through onUpdate. Then it
 * shows the pose frames, mirrored only for WALLLEFT, and calls executeStop immediately.
 */
package com.allarel.couplepets.widget.pet.animation.internal;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.couplepets.widget.pet.animation.callback.ActionCallback;
import com.allarel.couplepets.widget.pet.constants.BorderType;

import java.util.List;

/**
 * 逛右墙
 */
public class GoRightWallAction extends Action {

    public AnimationDrawable mAnimationDrawable;

    @Override
    public void onRelease() {

        releaseAnimationDrawable(mAnimationDrawable);

        mAnimationDrawable = null;
    }

    public static final String TAG = "GoRightWallAction";

    @Override
    public void play(AbsAnimationExtParams params, ImageView view, ActionCallback callback) {

        mActionCallback.onStart();

        params.setX(params.getScreenWidth() - params.getWidth());
        mActionCallback.onUpdate(view, params);

        boolean isLeft = mBorderType == BorderType.WALLLEFT;
        List<String> imgs = getPose().getImgs();

        mAnimationDrawable = ResourceManager.getInstance().animationDrawable(imgs, isLeft);

        // The drawable is attached without calling start(), and the action finishes right after.
        view.setImageDrawable(mAnimationDrawable);

        executeStop();
    }

}
