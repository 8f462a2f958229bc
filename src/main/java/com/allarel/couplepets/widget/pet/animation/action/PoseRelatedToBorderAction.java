/*
 * Base for actions whose frames depend on which border the pet is on. A per-border map of poses
 * overrides the default pose. getAnimationDrawable uses the override's frames for the given border
 * when one is registered and not empty, and the default pose's frames otherwise. It builds them
 * through ResourceManager with a flag from the border and mDirection.
 */
package com.allarel.couplepets.widget.pet.animation.action;

import android.graphics.drawable.AnimationDrawable;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.action.pose.Pose;
import com.allarel.couplepets.widget.pet.animation.cache.ResourceManager;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.constants.Direction;

import java.util.HashMap;
import java.util.List;

/**
 * 方位相关的状态
 */
public abstract class PoseRelatedToBorderAction extends Action {
    public static final String TAG = "PoseRelatedToBorderAction";

    // 状态设置<位置, 状态>
    public final HashMap<BorderType, Pose> mPoseHashMap = new HashMap<>();

    // 方向
    public Direction mDirection = Direction.NEGATIVE;

    /**
     * 添加自定义的状态
     */
    public void addPose(BorderType borderType, Pose pose) {
        // Null arguments are ignored, so any pose already registered for that border stays.
        if (borderType == null || pose == null) {
            return;
        }
        mPoseHashMap.put(borderType, pose);
    }

    public AnimationDrawable getAnimationDrawable() {
        return getAnimationDrawable(mBorderType);
    }

    /**
     * borderType must not be null, since its name() is read for the log. Only the four listed
     * borders look up an override.
     */
    public AnimationDrawable getAnimationDrawable(BorderType borderType) {
        LogUtils.d(TAG, "getAnimationDrawable, borderType:" + borderType.name());
        List<String> framePaths = getPose().getImgs();
        if (borderType == BorderType.BOTTOM || borderType == BorderType.TOP
                || borderType == BorderType.WALLLEFT || borderType == BorderType.WALLRIGHT) {
            List<String> commonElse = getCommonBorderImgs(borderType);
            // An empty override list counts as no override and falls back to the default pose
            // frames.
            if (commonElse != null && commonElse.size() > 0) {
                framePaths = commonElse;
            }
        }

        // Unlike MoveAction, the flag here depends on both the border and the direction.
        boolean translate = getMoveTypeTranslate(borderType, mDirection);
        return ResourceManager.getInstance().animationDrawable(framePaths, translate);
    }

    /**
     * Returns null when no pose is registered for the border.
     */
    public List<String> getCommonBorderImgs(BorderType dir) {
        List<String> imgs = null;
        Pose pose = mPoseHashMap.get(dir);
        if (pose != null) {
            imgs = pose.getImgs();
        }
        return imgs;
    }

    public Direction getDirection() {
        return mDirection;
    }

    public void setDirection(Direction direction) {
        this.mDirection = direction;
    }
}
