/*
 * Builds the local behavior table. parse opens the local behavior script and deserialises it with
 * a restricted XStream into a BehaviorXmlBean. parseBehaviors then turns each behavior into a
 * BehaviorConfig grouped by its starting border type. Each action reference is resolved against
 * the name-keyed action configs from the atom data, so that map must exist first, and one variant
 * is picked at random. Border-dependent actions then get walking poses from
 * PoseRelatedToBorderActionTreatment.
 */
package com.allarel.couplepets.widget.pet.animation.parser;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allarel.couplepets.manager.ScriptProvider;
import com.allarel.couplepets.utils.CloseUtils;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.bean.ActionBaseConfig;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.bean.SpType;
import com.allarel.couplepets.widget.pet.animation.parser.xml.Actions;
import com.allarel.couplepets.widget.pet.animation.parser.xml.BehaviorList;
import com.allarel.couplepets.widget.pet.animation.parser.xml.BehaviorXmlBean;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class LocalBehaviorParser {
    /**
     * Shared random source; PoseRelatedToBorderActionTreatment also draws from it to pick pose
     * variants.
     */
    public static final Random sRandom = new Random();

    public static final String TAG = LocalBehaviorParser.class.getSimpleName();

    public static final String LOCAL_SCRIPT_FILE_NAME = "local_behavior_script";

    public static final String LOCAL_BEHAVIOR_NOT_ENC = "local_behavior_not_enc.xml";

    @Nullable
    public static HashMap<BorderType, List<BehaviorConfig>>
    parse(Context context, HashMap<String, List<ActionBaseConfig>> actionActionMap) {
        InputStream inputStream = null;
        try {
            inputStream = ScriptProvider.getScriptInputStream(context, LOCAL_SCRIPT_FILE_NAME, LOCAL_BEHAVIOR_NOT_ENC, true);
            // No stream means no table: null is returned, as on any error.
            if (null == inputStream) {
                return null;
            }

            XStream xStream = new XStream();
            restrictTypes(xStream);
            xStream.processAnnotations(BehaviorXmlBean.class);
            BehaviorXmlBean behaviorXmlBean = (BehaviorXmlBean) xStream.fromXML(inputStream);
            return parseBehaviors(behaviorXmlBean, actionActionMap);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            CloseUtils.close(inputStream);
        }
        return null;
    }

    /**
     * Same allow-list as in AtomDataParser, rooted at BehaviorXmlBean's package.
     */
    private static void restrictTypes(XStream xStream) {
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xStream.allowTypeHierarchy(Collection.class);
        xStream.allowTypes(new Class[]{String.class});
        xStream.allowTypesByWildcard(new String[]{BehaviorXmlBean.class.getPackage().getName() + ".**"});
    }

    /**
     * Returns an empty map, never null, when the bean has no behavior list or no behaviors.
     */
    @NonNull
    public static HashMap<BorderType, List<BehaviorConfig>>
    parseBehaviors(BehaviorXmlBean behaviorXmlBean, HashMap<String,
            List<ActionBaseConfig>> actionActionMap) {
        HashMap<BorderType, List<BehaviorConfig>> behaviorConfigMap = new HashMap<>();
        if (behaviorXmlBean.getBehaviorList() != null) {
            List<BehaviorList.Behavior> behaviorList =
                    behaviorXmlBean.getBehaviorList().getBehaviors();

            if (behaviorList == null) {
                return behaviorConfigMap;
            }

            for (BehaviorList.Behavior behavior : behaviorList) {
                String name = behavior.getName();
                String borderType = behavior.getBorderType();
                String endBorderType = behavior.getEndBorderType();
                String isSelf = behavior.getIsSelf();
                String whichType = behavior.getSpType();

                // The border text must name a constant, matched ignoring case; null or an unknown
                // name throws and ends the whole parse.
                BorderType startBorderType = BorderType.valueOf(borderType.toUpperCase());
                BehaviorConfig config = new BehaviorConfig();
                config.setBehaviorName(name);
                config.setStartBorderType(startBorderType);
                // 标识是否为用户自己
                config.setSelf("true".equals(isSelf));
                // A missing or empty sp type means SpType.NORMAL; "3" gives 3, and text that is
                // not an integer also falls back to NORMAL.
                try {
                    int type;
                    if (whichType == null || whichType.isEmpty()) {
                        type = SpType.NORMAL;
                    } else {
                        type = Integer.parseInt(whichType);
                    }
                    config.setSpType(type);
                } catch (Exception e) {
                    config.setSpType(SpType.NORMAL);
                }
                // The end border is only set for non-blank text; otherwise it is left unset here.
                if (endBorderType != null && !"".equals(endBorderType.trim())) {
                    config.setEndBorderType(BorderType.valueOf(endBorderType.toUpperCase()));
                }

                Actions actions = behavior.getActions();

                // A behavior without action refs is skipped before it is added, so it appears in
                // no list.
                if (actions == null ||
                        actions.getActionRefs() == null ||
                        actions.getActionRefs().isEmpty()) {
                    // no actionRef
                    continue;
                }
                List<Actions.ActionRef> actionRefs = actions.getActionRefs();

                List<Action> actionConfigs = new ArrayList<>();

                for (int i = 0; i < actionRefs.size(); i++) {
                    Actions.ActionRef actionRef = actionRefs.get(i);
                    // Refs with no known config are dropped, so the built list can be shorter than
                    // the refs list.
                    List<ActionBaseConfig> poseConfig = actionActionMap.get(actionRef.getRef());
                    if (poseConfig != null && poseConfig.size() > 0) {
                        // Picks one variant uniformly, e.g. with three configs the index is 0, 1
                        // or 2, so repeated parses can give different actions.
                        ActionBaseConfig baseConfig =
                                poseConfig.get(sRandom.nextInt(poseConfig.size()));
                        Action action = XmlActionInflater.inflateAction(actionRef, baseConfig);
                        actionConfigs.add(action);
                    }
                }

                // Runs on the finished list so each border-dependent action has its walking poses
                // before the config is built.
                PoseRelatedToBorderActionTreatment.process(actionConfigs, actionActionMap);

                config.setActions(actionConfigs);
                // The list for the start border is created before the build result is checked, so
                // a border can map to an empty list.
                List<BehaviorConfig> behaviorConfigs = behaviorConfigMap.get(startBorderType);
                if (behaviorConfigs == null) {
                    behaviorConfigs = new ArrayList<>();
                    behaviorConfigMap.put(startBorderType, behaviorConfigs);
                }
                // A null build result drops the behavior.
                BehaviorConfig build = BehaviorConfig.Builder.build(config);
                if (build != null) {
                    behaviorConfigs.add(build);
                }
            }
        }

        return behaviorConfigMap;
    }
}
