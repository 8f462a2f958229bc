/*
 * Builds one Action from two inputs: an ActionBaseConfig that fixes the action class, default
 * border type and pose, and an IActionContentProvider that supplies per-use values such as
 * duration, direction, percent and spoken line. inflateAction reads the class from the config,
 * getAction creates the matching instance and a setup method copies the provider values that type
 * uses. The base border type, the provider's name and the config's pose are applied afterwards.
 * The static getBorderType turns text into a BorderType and is shared by both content providers.
 */
package com.allarel.couplepets.widget.pet.animation.parser;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.action.DefaultAction;
import com.allarel.couplepets.widget.pet.animation.action.DropAction;
import com.allarel.couplepets.widget.pet.animation.action.FallNewAction;
import com.allarel.couplepets.widget.pet.animation.action.JumpAction;
import com.allarel.couplepets.widget.pet.animation.action.LocateAction;
import com.allarel.couplepets.widget.pet.animation.action.MoveAction;
import com.allarel.couplepets.widget.pet.animation.action.SlientAction;
import com.allarel.couplepets.widget.pet.animation.action.StopAction;
import com.allarel.couplepets.widget.pet.animation.action.TalkAction;
import com.allarel.couplepets.widget.pet.animation.action.UnknownTypeAction;
import com.allarel.couplepets.widget.pet.animation.bean.ActionBaseConfig;
import com.allarel.couplepets.widget.pet.animation.listener.IActionContentProvider;
import com.allarel.couplepets.widget.pet.constants.BorderType;

import java.util.List;

/**
 * act 标签有关 构建Action
 */

public class ActionInflater {
    public static final String TAG = "ActionInflater";

    /**
     * Per-use values; its getters are called during building and nothing is cached here.
     */
    public final IActionContentProvider mProvider;
    public final ActionBaseConfig mBaseConfig;
    /**
     * Optional line list handed only to TalkAction; null when the two-argument constructor is
     * used.
     */
    public List<String> mLines;

    public ActionInflater(@NonNull IActionContentProvider provider, @NonNull ActionBaseConfig baseConfig) {
        this(provider, baseConfig, null);
    }

    public ActionInflater(@NonNull IActionContentProvider provider, @NonNull ActionBaseConfig baseConfig, List<String> lines) {
        mProvider = provider;
        mBaseConfig = baseConfig;
        mLines = lines;
    }

    /**
     * Matches the class by identity, so a subclass of a listed type is not recognised and falls to
     * the UnknownTypeAction branch. Silent, default, drop and stop actions take only the duration
     * from the provider.
     */
    private Action getAction(Class<? extends Action> actionType) {
        IActionContentProvider provider = mProvider;
        Action action;

        if (actionType == MoveAction.class) {
            MoveAction moveAction = new MoveAction();
            action = moveAction;
            setupMoveAction(moveAction);
        } else if (actionType == JumpAction.class) {
            JumpAction jumpAction = new JumpAction();
            action = jumpAction;
            setupJumpAction(jumpAction);
        } else if (actionType == FallNewAction.class) {
            FallNewAction fallNewAction = new FallNewAction();
            action = fallNewAction;
            setupFallNewAction(fallNewAction);
        } else if (actionType == SlientAction.class) {
            SlientAction slientAction = new SlientAction();
            action = slientAction;
            slientAction.setDuration(provider.getDuration());
        } else if (actionType == DefaultAction.class) {
            DefaultAction defaultAction = new DefaultAction();
            action = defaultAction;
            defaultAction.setDuration(provider.getDuration());
        } else if (actionType == DropAction.class) {
            DropAction dropAction = new DropAction();
            action = dropAction;
            dropAction.setDuration(provider.getDuration());
        } else if (actionType == StopAction.class) {
            StopAction stopAction = new StopAction();
            action = stopAction;
            stopAction.setDuration(provider.getDuration());
        } else if (actionType == TalkAction.class) {
            TalkAction talkAction = new TalkAction();
            action = talkAction;
            setupTalkAction(talkAction);
        } else if (actionType == LocateAction.class) {
            LocateAction locateAction = new LocateAction();
            action = locateAction;
            setupLocateAction(locateAction);
        } else {
            // Any other class yields an UnknownTypeAction with no values set apart from those
            // inflateAction adds.
            UnknownTypeAction unknownTypeAction = new UnknownTypeAction();
            LogUtils.e(TAG, "WTF, UnknownTypeAction. " + actionType.getSimpleName());
            action = unknownTypeAction;
        }

        return action;
    }

    /**
     * Case-insensitive parse: null or empty text gives BASE, "wallLeft" becomes "WALLLEFT" and
     * maps to WALLLEFT, and a name matching no constant throws inside valueOf and also gives BASE.
     */
    public static BorderType getBorderType(String str) {
        if (TextUtils.isEmpty(str)) {
            return BorderType.BASE;
        }
        try {
            return BorderType.valueOf(str.toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
            return BorderType.BASE;
        }
    }

    private void setupFallNewAction(FallNewAction fallNewAction) {
        IActionContentProvider provider = mProvider;

        fallNewAction.setPercent(provider.getPercent());
        fallNewAction.setDuration(provider.getDuration());
        fallNewAction.setBorderType(provider.getBorderType());
        fallNewAction.setDirection(provider.getDirection());
    }

    private void setupJumpAction(JumpAction jumpAction) {
        IActionContentProvider provider = mProvider;

        jumpAction.setPercent(provider.getPercent());
        jumpAction.setDuration(provider.getDuration());
        jumpAction.setBorderType(provider.getBorderType());
        jumpAction.setDirection(provider.getDirection());
    }

    private void setupLocateAction(LocateAction locateAction) {
        IActionContentProvider provider = mProvider;

        locateAction.setDuration(provider.getDuration());
        locateAction.setPercent(provider.getPercent());
        locateAction.setDirection(provider.getDirection());
        locateAction.setBorderType(provider.getBorderType());
    }

    /**
     * Move actions get no border type from the provider; inflateAction later gives them the base
     * config's border type.
     */
    private void setupMoveAction(MoveAction moveAction) {
        IActionContentProvider provider = mProvider;

        moveAction.setDirection(provider.getDirection());
        moveAction.setPercent(provider.getPercent());
        moveAction.setDuration(provider.getDuration());
    }

    private void setupTalkAction(TalkAction talkAction) {
        IActionContentProvider provider = mProvider;

        talkAction.setDuration(provider.getDuration());
        talkAction.setContent(provider.getLine());
        // Passes the stored list as is, so it is null when the two-argument constructor was used.
        talkAction.setLines(mLines);
        talkAction.setBorderType(provider.getBorderType());
    }

    /**
     * Order matters: getAction first applies the provider values, then the base border type is set
     * only for types that do not take theirs from the provider, so it cannot overwrite them; name
     * and pose are set for every type, including UnknownTypeAction.
     */
    public Action inflateAction() {
        ActionBaseConfig baseConfig = mBaseConfig;
        Class<? extends Action> actionType = baseConfig.actionType;
        Action action = getAction(actionType);
        // these types take their border type from the provider
        if (actionType != LocateAction.class && actionType != TalkAction.class &&
                actionType != JumpAction.class && actionType != FallNewAction.class) {
            action.setBorderType(baseConfig.borderType);
        }
        IActionContentProvider provider = mProvider;

        // The name comes from the provider, not from the base config.
        action.setName(provider.getName());
        action.setPose(baseConfig.pose);
        return action;
    }

}
