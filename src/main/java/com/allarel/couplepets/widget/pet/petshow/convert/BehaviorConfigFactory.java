/*
 * Converts user-edited actions into a runnable BehaviorConfig. It parses the pet's atom resources
 * from the PET directory under the pet's pid into a map from ref name to candidate configs. Each
 * edit action becomes an ActionPose whose ref selects a list, and one config is picked at random
 * through LocalBehaviorParser.sRandom. There are two entry points: a list of edit actions, or a
 * single talk action that becomes one "talk" step. A missing or empty resource map throws
 * ResNotExitsException.
 */
package com.allarel.couplepets.widget.pet.petshow.convert;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.module.petshow.edit.exception.ResNotExitsException;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.bean.ActionBaseConfig;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.parser.ActionInflaterUtils;
import com.allarel.couplepets.widget.pet.animation.parser.AtomDataParser;
import com.allarel.couplepets.widget.pet.animation.parser.LocalBehaviorParser;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.petshow.bean.ActionPose;
import com.allarel.couplepets.widget.pet.petshow.bean.EditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.MoveEditAction;
import com.allarel.couplepets.widget.pet.petshow.bean.TalkEditAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description Bean解析工厂
 */

public class BehaviorConfigFactory {
    public static final String TAG = "BehaviorConfigFactory";

    /**
     * Returns null for a null or empty list. Otherwise it builds a config whose name carries the
     * current millisecond time, so each call gets a distinct name. It then sets the host pet and
     * the inflated actions, and derives the start and end borders from the move actions.
     */
    public static BehaviorConfig convert(List<EditAction> actions, String petName, long pid) throws Exception {
        if (actions == null || actions.isEmpty()) {
            return null;
        }

        BehaviorConfig behaviorConfig = new BehaviorConfig();
        behaviorConfig.setBehaviorName("edit_behavior_" + System.currentTimeMillis());
        behaviorConfig.setHostPid(pid);
        behaviorConfig.setHostPetName(petName);
        behaviorConfig.setActions(inflateActions(actions, petName, pid));
        behaviorConfig.setStartBorderType(getStartBorderType(actions));
        behaviorConfig.setEndBorderType(getEndBorderType(actions));
        behaviorConfig.setSptBehavior(true);
        // Logged at error level. getActions is non-null here because inflateActions only returns
        // null for a null list, and that case was already excluded.
        LogUtils.e(TAG, behaviorConfig.getActions().toString());
        return behaviorConfig;
    }

    private List<Action> convertActionPoseToAction() {

        return new ArrayList<>();
    }

    /**
     * 获取 behaviorConfig 终点
     */
    public static BorderType getEndBorderType(List<EditAction> actions) {
        // Scans from the end and takes the end border of the last MoveEditAction. Stop and talk
        // actions are skipped. For example, [Stop, Move(LEFT→TOP), Talk] gives TOP. With no move
        // action the result is BOTTOM.
        if (actions != null && actions.size() > 0) {
            for (int i = actions.size() - 1; i >= 0; i--) {
                if (actions.get(i) instanceof MoveEditAction) {
                    return actions.get(i).getEndBorder();
                }
            }
        }
        return BorderType.BOTTOM;
    }

    /**
     * 获取 behaviorConfig 起点
     */
    public static BorderType getStartBorderType(List<EditAction> actions) {
        // Scans from the start and takes the start border of the first MoveEditAction. For
        // example, [Talk, Move(RIGHT→BOTTOM)] gives RIGHT. With no move action, or with a null or
        // empty list, the result is BOTTOM.
        if (actions != null && actions.size() > 0) {
            for (int i = 0; i <= actions.size() - 1; i++) {
                if (actions.get(i) instanceof MoveEditAction) {
                    return actions.get(i).getStartBorder();
                }
            }
        }
        return BorderType.BOTTOM;
    }


    public static List<Action> inflateActions(List<EditAction> actions, String petName, long pid) throws Exception {
        // Resources are parsed before the null check on actions, so the pet directory is read even
        // when the method then returns null.
        HashMap<String, List<ActionBaseConfig>> sourceMap = AtomDataParser.parseAtomData(ContextProvider.get().getApplication(), PrisaviaDirManager.getDirPath(PrisaviaDir.PET) + "/" + pid);
        if (actions == null) {
            return null;
        }
        if (sourceMap == null || sourceMap.isEmpty()) {
            throw new ResNotExitsException(petName + "资源不存在");
        }
        List<Action> outActions = new ArrayList<>();
        for (ActionPose pose : ActionPoseConvert.getInstance().inflateAction(actions)) {
            // Poses whose ref has no entry, or an empty one, are logged and skipped. The output
            // list can therefore hold fewer actions than the input.
            List<ActionBaseConfig> actionlist = sourceMap.get(pose.getRef());
            if (actionlist != null && actionlist.size() > 0) {
                // When a ref has several candidate configs, one is chosen at random on each call.
                // The same edit list can therefore inflate to different animations.
                outActions.add(ActionInflaterUtils.inflateAction(pose, actionlist.get(LocalBehaviorParser.sRandom.nextInt(actionlist.size()))));
            } else {
                LogUtils.d(TAG, "inflateAction, list is empty.");
            }
        }
        return outActions;
    }

    /**
     * Loads the same resource map as inflateActions and delegates to inflateTalkAction. The result
     * has at most one action, and is empty if no "talk" resource exists.
     */
    public static List<Action> inflateAction(TalkEditAction action, String petName, long pid) throws Exception {
        HashMap<String, List<ActionBaseConfig>> sourceMap = AtomDataParser.parseAtomData(ContextProvider.get().getApplication(), PrisaviaDirManager.getDirPath(PrisaviaDir.PET) + "/" + pid);
        if (action == null) {
            return null;
        }
        if (sourceMap == null || sourceMap.isEmpty()) {
            throw new ResNotExitsException(petName + "资源不存在");
        }
        List<Action> outActions = new ArrayList<>();
        inflateTalkAction(outActions, action, sourceMap);
        return outActions;
    }

    /**
     * Wraps the talk action in a single pose with ref "talk" and the action's duration and
     * content. Its border and percent are not copied, so the pose carries no position. The
     * duration must be non-null, or toString throws a NullPointerException.
     */
    public static void inflateTalkAction(List<Action> outActions, TalkEditAction action, HashMap<String, List<ActionBaseConfig>> sourceMap) {
        List<ActionPose> actionPoseList = new ArrayList<>();
        ActionPose pose = new ActionPose();
        pose.setDuration(action.getDuration().toString());
        pose.setContent(action.getContent());
        pose.setRef("talk");
        actionPoseList.add(pose);
        for (ActionPose actionPose : actionPoseList) {
            List<ActionBaseConfig> actionlist = sourceMap.get(actionPose.getRef());
            if (actionlist != null && actionlist.size() > 0) {
                outActions.add(ActionInflaterUtils.inflateAction(actionPose, actionlist.get(LocalBehaviorParser.sRandom.nextInt(actionlist.size()))));
            } else {
                LogUtils.d(TAG, "inflateAction, list is empty.");
            }
        }
    }

    /**
     * Unlike the list version, this leaves the start and end borders unset. The name prefix
     * "edit_talk_behavior_" plus the current time keeps each talk config distinct.
     */
    public static BehaviorConfig convert(TalkEditAction talkEditAction, String petName, long pid) throws Exception {
        if (talkEditAction == null) {
            return null;
        }

        BehaviorConfig behaviorConfig = new BehaviorConfig();
        behaviorConfig.setBehaviorName("edit_talk_behavior_" + System.currentTimeMillis());
        behaviorConfig.setHostPid(pid);
        behaviorConfig.setHostPetName(petName);
        behaviorConfig.setActions(inflateAction(talkEditAction, petName, pid));
        behaviorConfig.setSptBehavior(true);
        LogUtils.e(TAG, behaviorConfig.getActions().toString());
        return behaviorConfig;
    }
}
