/*
 * Gives each border-dependent action in a built list a walking pose for each of the four borders.
 * process filters the list down to PoseRelatedToBorderAction instances and processInner visits
 * each one. addPose looks up the walk config list by its fixed name in the action map and attaches
 * one randomly chosen pose under the matching BorderType.
 */
package com.allarel.couplepets.widget.pet.animation.parser;

import androidx.annotation.NonNull;

import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.action.PoseRelatedToBorderAction;
import com.allarel.couplepets.widget.pet.animation.bean.ActionBaseConfig;
import com.allarel.couplepets.widget.pet.constants.BorderType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 处理和位置相关的action.(给他们设置各自边框走路动作)
 */

public class PoseRelatedToBorderActionTreatment {
    /**
     * Keys into the name-keyed action map; a border whose name is absent from the map gets no
     * pose.
     */
    public static final String ACTION_NAME_TOP_WALK = "topWalk";
    public static final String ACTION_NAME_BOTTOM_WALK = "bottomWalk";
    public static final String ACTION_NAME_WALL_LEFT_WALK = "wallLeftWalk";
    public static final String ACTION_NAME_WALL_RIGHT_WALK = "wallRightWalk";

    public static final String TAG = "PoseRelatedToBorderActionTreatment";

    /**
     * Keeps list order and only PoseRelatedToBorderAction instances.
     */
    public static List<PoseRelatedToBorderAction> findActions(List<Action> actionList) {
        int size = actionList.size();
        List<PoseRelatedToBorderAction> result = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Action action = actionList.get(i);
            if (action instanceof PoseRelatedToBorderAction) {
                result.add(((PoseRelatedToBorderAction) action));
            }
        }
        return result;
    }

    public static void process(List<Action> actionList, HashMap<String, List<ActionBaseConfig>> actionActionMap) {
        List<PoseRelatedToBorderAction> poseRelatedToBorderActions = findActions(actionList);
        processInner(poseRelatedToBorderActions, actionActionMap);
    }

    public static void processInner(List<PoseRelatedToBorderAction> poseActions, HashMap<String, List<ActionBaseConfig>> actionActionMap) {
        // Nothing to do when there are no matching actions or the map is null or empty.
        if (poseActions == null || poseActions.size() <= 0) {
            return;
        }
        if (actionActionMap == null || actionActionMap.size() <= 0) {
            return;
        }

        int size = poseActions.size();

        // Each action receives up to four poses, in the order bottom, top, left wall, right wall.
        for (int i = 0; i < size; i++) {
            PoseRelatedToBorderAction action = poseActions.get(i);
            addPose(BorderType.BOTTOM, ACTION_NAME_BOTTOM_WALK, action, actionActionMap);
            addPose(BorderType.TOP, ACTION_NAME_TOP_WALK, action, actionActionMap);
            addPose(BorderType.WALLLEFT, ACTION_NAME_WALL_LEFT_WALK, action, actionActionMap);
            addPose(BorderType.WALLRIGHT, ACTION_NAME_WALL_RIGHT_WALK, action, actionActionMap);
        }
    }

    /**
     * A missing or empty list for poseName leaves that border without a pose; otherwise one entry
     * is drawn with the shared Random, e.g. index 0 or 1 of two.
     */
    public static void addPose(BorderType borderType, String poseName,
                                @NonNull PoseRelatedToBorderAction action,
                                @NonNull HashMap<String, List<ActionBaseConfig>> actionActionMap) {
        List<ActionBaseConfig> poses = actionActionMap.get(poseName);
        if (poses != null && poses.size() > 0) {
            Random random = LocalBehaviorParser.sRandom;
            action.addPose(borderType, poses.get(random.nextInt(poses.size())).pose);
        }
    }
}
