/*
 * Turns parsed pet XML into action configurations and, later, into Action objects. parseActions
 * walks the ActionList entries, looks up the poses registered under each entry's pose name, and
 * calls createAction once per pose, grouping the resulting configs by action name. inflateAction
 * is the second stage: it wraps one actionRef in an XmlActionContentProvider and passes it, with a
 * config, to ActionInflater, which builds the Action. All methods are static and keep no state
 * between calls.
 */
package com.allarel.couplepets.widget.pet.animation.parser;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.action.ActionType;
import com.allarel.couplepets.widget.pet.animation.action.UnknownTypeAction;
import com.allarel.couplepets.widget.pet.animation.action.pose.Pose;
import com.allarel.couplepets.widget.pet.animation.bean.ActionBaseConfig;
import com.allarel.couplepets.widget.pet.animation.parser.xml.ActionList;
import com.allarel.couplepets.widget.pet.animation.parser.xml.Actions;
import com.allarel.couplepets.widget.pet.animation.parser.xml.PoseXmlBean;
import com.allarel.couplepets.widget.pet.constants.BorderType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XmlActionInflater {

    public static final String TAG = XmlActionInflater.class.getSimpleName();

    public static ActionBaseConfig createAction(String type, String name, BorderType borderType, Pose pose) {
        // The type string is a key into ActionType.ACTION_TYPE_HASH_MAP; a type with no entry
        // there comes back null.
        Class actionClass = ActionType.ACTION_TYPE_HASH_MAP.get(type);

        if (actionClass == null) {
            LogUtils.e(TAG, "WTF, UnknownTypeAction:" + type);
            // An unregistered type still yields a config, with UnknownTypeAction as its class, so
            // parsing continues past it.
            actionClass = UnknownTypeAction.class;
        }
        ActionBaseConfig config = new ActionBaseConfig();
        config.actionType = actionClass;
        config.name = name;
        config.borderType = borderType;
        config.pose = pose;
        return config;
    }

    public static Action inflateAction(Actions.ActionRef actionRef, ActionBaseConfig baseConfig) {
        XmlActionContentProvider contentProvider = new XmlActionContentProvider(actionRef);
        // A fresh provider and inflater per call; the inflater reads the ref's attributes only
        // through the provider.
        ActionInflater actionInflater = new ActionInflater(contentProvider, baseConfig);
        return actionInflater.inflateAction();
    }

    public static HashMap<String, List<ActionBaseConfig>> parseActions(PoseXmlBean poseXmlBean,
                                                                       HashMap<String, List<Pose>> poseHashMap) {
        ActionList actionList = poseXmlBean.getActionList();
        // An empty map, never null, is returned when ActionList or its Action list is missing.
        HashMap<String, List<ActionBaseConfig>> actionBaseConfigHashMap = new HashMap<>(10);
        if (actionList == null) {
            return actionBaseConfigHashMap;
        }

        List<ActionList.Action> actions = actionList.getActions();
        if (actions == null) {
            return actionBaseConfigHashMap;
        }

        for (int i = 0; i < actions.size(); i++) {
            ActionList.Action action = actions.get(i);
            String name = action.getName();
            String type = action.getType();
            String poseStr = action.getPose();
            String borderType = action.getBorderType();

            // one config per pose registered under the action's pose name
            List<ActionBaseConfig> actionBaseConfigs = new ArrayList<>();
            // Actions whose pose name has no entry in poseHashMap, or an empty list, are skipped
            // and never appear in the result.
            List<Pose> poses = poseHashMap.get(poseStr);
            if (poses != null && poses.size() > 0) {
                int size = poses.size();
                for (int j = 0; j < size; j++) {
                    Pose pose = poses.get(j);
                    LogUtils.d(TAG, "B:" + borderType + ",name:" + name);
                    ActionBaseConfig actionBaseConfig = createAction(type, name,
                            BorderType.valueOf(borderType.toUpperCase()), pose);
                    actionBaseConfigs.add(actionBaseConfig);
                }
                // put replaces any earlier entry, so if two Action entries share the name "walk",
                // only the configs built for the later one remain.
                actionBaseConfigHashMap.put(name, actionBaseConfigs);
            }
        }
        return actionBaseConfigHashMap;
    }
}
