/*
 * Entry points that wrap a network response or an editor pose in the matching content provider and
 * inflate one Action with it.
 */
package com.allarel.couplepets.widget.pet.animation.parser;

import com.allarel.couplepets.model.ActionRefResponse;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.bean.ActionBaseConfig;
import com.allarel.couplepets.widget.pet.animation.listener.IActionContentProvider;
import com.allarel.couplepets.widget.pet.petshow.bean.ActionPose;

import java.util.List;

public class ActionInflaterUtils {
    public static final String TAG = "ActionInflaterUtils";

    /**
     * Network path; the line list reaches any TalkAction built.
     */
    public static Action inflateAction(ActionRefResponse actionRef, ActionBaseConfig baseConfig, List<String> lines) {
        IActionContentProvider provider = new NetActionContentProvider(actionRef);

        return new ActionInflater(provider, baseConfig, lines).inflateAction();
    }

    /**
     * Editor path passes no line list, so a TalkAction built here gets null lines.
     */
    public static Action inflateAction(ActionPose actionRef, ActionBaseConfig baseConfig) {
        IActionContentProvider provider = new EditActionContentProvider(actionRef);

        return new ActionInflater(provider, baseConfig).inflateAction();
    }
}
