/*
 * Snaps the pet to the top edge in one step, with no animator. It reports onStart, sets y to 0
 * with x unchanged and pushes that through onUpdate. Then it shows the pose frames, mirrored only
 * for WALLLEFT, and calls executeStop immediately. onRelease only has the drawable to release.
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
 * 逛上墙
 */
public class GoTopWallAction extends Action {

    public AnimationDrawable mAnimationDrawable;

    @Override
    public void onRelease() {
        releaseAnimationDrawable(mAnimationDrawable);
        mAnimationDrawable = null;
    }

    public static final String TAG = "GoTopWallAction";

    @Override
    public void play(AbsAnimationExtParams params, ImageView view, ActionCallback callback) {

        mActionCallback.onStart();

        params.setY(0);
        mActionCallback.onUpdate(view, params);

        boolean isLeft = mBorderType == BorderType.WALLLEFT;
        List<String> imgs = getPose().getImgs();

        mAnimationDrawable = ResourceManager.getInstance().animationDrawable(imgs, isLeft);

        // Attached but not started, since the action stops on the next line.
        view.setImageDrawable(mAnimationDrawable);
        executeStop();
    }

}
