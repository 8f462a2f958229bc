/*
 * Builds animation Action objects for a pet from configured poses, choosing at random by the
 * border the pet is on. getAction first rolls for a speech bubble, then dispatches to a per-border
 * picker. That picker retries random choices until a creator returns non-null. Creators return
 * null when no config list matches their pose name. Move actions take their direction from
 * DirectionGenerator, and their percent and duration from DistanceGenerator, whose speed
 * resetPetParams keeps in step with mPetSpeed. The other public creators build specific actions on
 * demand with fixed border types.
 */
package com.allarel.couplepets.widget.pet.creator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allarel.couplepets.global.data.AppConfig;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.IPetState;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.action.DefaultAction;
import com.allarel.couplepets.widget.pet.animation.action.DropAction;
import com.allarel.couplepets.widget.pet.animation.action.FallNewAction;
import com.allarel.couplepets.widget.pet.animation.action.JumpRandomAction;
import com.allarel.couplepets.widget.pet.animation.action.MoveAction;
import com.allarel.couplepets.widget.pet.animation.action.SlientAction;
import com.allarel.couplepets.widget.pet.animation.action.StopAction;
import com.allarel.couplepets.widget.pet.animation.action.TalkAction;
import com.allarel.couplepets.widget.pet.animation.action.TouchAction;
import com.allarel.couplepets.widget.pet.animation.action.pose.Pose;
import com.allarel.couplepets.widget.pet.animation.bean.ActionBaseConfig;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.internal.AbsorbToLeftAction;
import com.allarel.couplepets.widget.pet.animation.internal.AbsorbToRightAction;
import com.allarel.couplepets.widget.pet.animation.internal.FixedAndMoveToBottomAction;
import com.allarel.couplepets.widget.pet.animation.internal.GoLeftWallAction;
import com.allarel.couplepets.widget.pet.animation.internal.GoRightWallAction;
import com.allarel.couplepets.widget.pet.animation.internal.GoTopWallAction;
import com.allarel.couplepets.widget.pet.animation.internal.LoverFallToBottomAction;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.constants.Direction;
import com.allarel.couplepets.widget.pet.petinterface.ILinesProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 创建伙伴动作
 */
public class ActionGenerator {

    public static final String TAG = "ActionGenerator";

    /**
     * 所有动画
     */
    public final HashMap<String, List<ActionBaseConfig>> mActionConfigs;

    /**
     * 文字气泡
     */
    public List<String> mLines;
    /**
     * Source of speech lines; while it is null no talk action is chosen.
     */
    public ILinesProvider mLinesProvider;

    public DirectionGenerator mDirectionGenerator;
    /**
     * Receives the initial speed here, and later speed changes reach it only through
     * resetPetParams.
     */
    public DistanceGenerator mDistanceGenerator;

    public float defaultSpeed = 0.2f;
    public float defaultFallSpeed = 2f;
    /**
     * Passed to DistanceGenerator as the speed: 0.2 normally, or 0.4 after resetPetParams in
     * high-speed mode.
     */
    public float mPetSpeed = defaultSpeed; // 每秒移动的速度

    /**
     * One Random drives every random choice in this class.
     */
    public Random mRandom = new Random();

    /**
     * actionConfig maps keys to lists of pose configs. Each list must be non-empty, because
     * getActionPose reads its first element.
     */
    public ActionGenerator(@NonNull HashMap<String, List<ActionBaseConfig>> actionConfig, ILinesProvider linesProvider, AbsAnimationExtParams animationExtParams, IPetState mPetState) {
        mActionConfigs = actionConfig;
        mLinesProvider = linesProvider;
        mDirectionGenerator = new DirectionGenerator(animationExtParams, mPetState);
        mDistanceGenerator = new DistanceGenerator(animationExtParams, mPetState, mPetSpeed);
    }

    @Nullable
    public Action getAction(BorderType borderType) {
        // The talk roll comes before border dispatch, so any of the four handled borders can yield
        // a talk action tagged with that border.
        if (nextIsTalkAction()) {
            return createTalkAction(borderType);
        }
        if (borderType == BorderType.BOTTOM) {
            return getBottomBorderAction();
        } else if (borderType == BorderType.WALLLEFT) {
            return getLeftWallAction();
        } else if (borderType == BorderType.WALLRIGHT) {
            return getRightWallAction();
        } else if (borderType == BorderType.TOP) {
            return getBorderTopAction();
        }
        // BASE, TOUCH and TOUCHFALL have no random picker here, so they give null unless the talk
        // roll succeeded.
        LogUtils.e(TAG, "WTF, getAction, error borderType!");
        return null;
    }

    private boolean nextIsTalkAction() {
        if (null == mLinesProvider) {
            return false;
        }
        List<String> lines = mLinesProvider.getLines();
        // Null or empty lines disable talking for this call and leave the previous mLines
        // untouched.
        if (null == lines || lines.size() <= 0) {
            return false;
        }
        // Cached for createTalkAction, which relies on it being set before it is called.
        mLines = lines;

        // nextInt(12) yields 0 to 11, so one value in twelve, about 8.3 percent, triggers a talk
        // action.
        int i = mRandom.nextInt(12); // 概率为 1/12
        return i == 1;
    }

    private Action createTalkAction(BorderType targetBorderType) {
        TalkAction talkAction = new TalkAction();
        talkAction.setName("TalkAction");
        talkAction.setBorderType(targetBorderType);
        int i = mRandom.nextInt(mLines.size());
        talkAction.setContent(mLines.get(i));
        // nextInt(3) yields 0 to 2, so the duration is 4000, 5000 or 6000 ms.
        talkAction.setDuration((4 + mRandom.nextInt(3)) * 1000); // 设置展示的时间： 4s - 6s
        return talkAction;
    }

    @Nullable
    private Action getBottomBorderAction() {
        // Retries only matter when a creator returns null, which happens when its pose name has no
        // config.
        int retry = 30; // 重试次数

        Action action = null;
        while (retry > 0) {
            // Weights out of ten: jump for 0 and 3 (20%), default for 1 (10%), silent for 2 and 8
            // (20%), and bottom walk for 4 to 7 and 9 (50%).
            int x = mRandom.nextInt(10);
            switch (x) {
                case 0: //随机跳一下
                    action = createJumpRandomAction();
                    break;
                case 1: //默认动作
                    action = createDefaultAction();
                    break;
                case 2: //创建slient 啥也不干
                    action = createSlientAction();
                    break;
                case 3: //在X轴随机位置跳动一下
                    action = createJumpRandomAction();
                    break;
                case 8: //创建slient 啥也不干
                    action = createSlientAction();
                    break;
                default:
                    action = createBottomMoveAction();
            }
            retry--;
            // Stops at the first non-null action; if all 30 tries give null, null is returned.
            if (action != null) {
                break;
            }
        }
        return action;
    }

    @Nullable
    private Action getLeftWallAction() {
        return getBorderWallAction(BorderType.WALLLEFT);
    }

    @Nullable
    private Action getRightWallAction() {
        return getBorderWallAction(BorderType.WALLRIGHT);
    }

    @Nullable
    private Action getBorderWallAction(BorderType wallType) {
        int retry = 30; // 重试次数

        Action action = null;
        while (retry > 0) {
            // Weights out of four: fall for 0 (25%), nothing for 1 (25%, which spends a retry),
            // and wall walk for 2 or 3 (50%). For example, drawing x=1 thirty times in a row
            // returns null.
            int x = mRandom.nextInt(4); // 根据x 随机创建action
            switch (x) {
                case 0: // 创建下落的action
                    action = createFallNewAction(wallType);
                    break;
                case 1: // 什么都不做
                    break;
                default:
                    if (wallType == BorderType.WALLLEFT) {
                        action = createLeftMoveAction();
                    } else {
                        action = createRightMoveAction();
                    }
            }
            retry--;
            if (action != null) {
                return action;
            }
        }
        return null;
    }

    @Nullable
    private Action getBorderTopAction() {
        int retry = 30; // 重试次数

        Action action = null;
        while (retry > 0) {
            // Same weights as the wall picker: drop for 0, nothing for 1, and top walk for 2 or 3.
            int x = mRandom.nextInt(4); // 根据x 随机创建action
            switch (x) {
                case 0: // 创建掉落的action
                    action = createDropAction();
                    break;
                case 1: // 什么都不做
                    break;
                default:
                    action = createTopMoveAction();
            }
            retry--;
            if (action != null) {
                return action;
            }
        }
        return null;
    }

    /**
     * 重置宠物参数信息
     */
    public void resetPetParams(boolean isRigidAction) {
        // Rigid actions always use the default speed, even in high-speed mode. The new speed is
        // pushed to DistanceGenerator so that later move durations use it.
        AppConfig appConfig = AppConfig.getInstance();
        // 高速模式下速度是原来的两倍
        mPetSpeed = !isRigidAction && appConfig.isHighSpeedMode() ? 2 * defaultSpeed : defaultSpeed;
        mDistanceGenerator.setPetSpeed(mPetSpeed);
    }

    public void setLastBehavior(BehaviorConfig behavior) {
        // Forwarded so that DirectionGenerator can use it when choosing later directions.
        mDirectionGenerator.setLastBehavior(behavior);
    }

    @Nullable
    private Pose getActionPose(String actionName) {
        // 在配置里查找该名称的动作,找到就直接使用
        List<ActionBaseConfig> actions = new ArrayList<>();
        // Matches on the name of each list's first config, taking the first match in HashMap
        // iteration order; map keys are not compared.
        for (Map.Entry<String, List<ActionBaseConfig>> entry : mActionConfigs.entrySet()) {
            List<ActionBaseConfig> actionList = entry.getValue();
            ActionBaseConfig action = actionList.get(0);
            if (action.name.equals(actionName)) {
                actions = actionList;
                break;
            }
        }

        // Also reached when the map is empty, because actions then stays the empty starting list.
        if (actions.size() <= 0) { // 没找到的话就报错
            LogUtils.e(TAG, "Error? actionName:" + actionName + ", No Action!");
            return null;
        }
        // A random config from the matched list supplies the pose, so several poses under one name
        // vary between calls.
        int index = mRandom.nextInt(actions.size());
        return actions.get(index).pose;
    }

    @Nullable
    private Action createDefaultAction() {
        Pose pose = getActionPose("default");
        if (pose == null) {
            return null;
        }
        Action action = new DefaultAction();
        action.setName("DefaultAction");
        action.setPose(pose);
        action.setBorderType(BorderType.BOTTOM);
        return action;
    }

    @Nullable
    private Action createJumpRandomAction() {
        Pose pose = getActionPose("jump");
        if (pose == null) {
            return null;
        }
        JumpRandomAction jumpRandomAction = new JumpRandomAction();
        jumpRandomAction.setName("RandomJump");
        jumpRandomAction.setPose(pose);
        fillData_JumpRandomAction(jumpRandomAction);
        return jumpRandomAction;
    }

    @Nullable
    public Action createDropAction() {
        Pose pose = getActionPose("drop");
        if (pose == null) {
            return null;
        }
        Action action = new DropAction();
        action.setName("DropAction");
        action.setPose(pose);
        action.setBorderType(BorderType.BASE);
        return action;
    }

    @Nullable
    public Action createLeftMoveAction() {
        return createMoveAction("wallLeftWalk", BorderType.WALLLEFT);
    }

    @Nullable
    public Action createRightMoveAction() {
        return createMoveAction("wallRightWalk", BorderType.WALLRIGHT);
    }

    @Nullable
    public Action createBottomMoveAction() {
        return createMoveAction("bottomWalk", BorderType.BOTTOM);
    }

    @Nullable
    public Action createTopMoveAction() {
        return createMoveAction("topWalk", BorderType.TOP);
    }

    @Nullable
    private MoveAction createMoveAction(String actionName, BorderType borderType) {
        Pose pose = getActionPose(actionName);
        if (pose == null) {
            return null;
        }
        MoveAction moveAction = new MoveAction();
        moveAction.setBorderType(borderType);
        moveAction.setName("MoveAction");
        moveAction.setPose(pose);
        // The border type is set before this call, because the direction is derived from it.
        fillData_MoveAction(moveAction);
        return moveAction;
    }

    @Nullable
    private Action createSlientAction() {
        Pose pose = getActionPose("slient");
        if (pose == null) {
            return null;
        }
        SlientAction slientAction = new SlientAction();
        slientAction.setName("SlientAction");
        slientAction.setPose(pose);
        slientAction.setBorderType(BorderType.BOTTOM);
        fillData_SlientAction(slientAction);
        return slientAction;
    }

    @Nullable
    public Action createTouchAction() {
        Pose pose = getActionPose("touch");
        if (pose == null) {
            return null;
        }
        Action touchAction = new TouchAction();
        touchAction.setName("TouchAction");
        touchAction.setPose(pose);
        touchAction.setBorderType(BorderType.TOUCH);
        return touchAction;
    }

    @Nullable
    public Action createFallNewAction(BorderType borderType) {
        Pose pose = getActionPose("fall");
        if (pose == null) {
            return null;
        }
        FallNewAction fallNewAction = new FallNewAction();
        fallNewAction.setName("FallNewAction");
        fallNewAction.setPose(pose);
        fallNewAction.setBorderType(BorderType.BOTTOM);
        // The border type is BOTTOM from either wall, and the wall only sets the direction:
        // NEGATIVE from the left wall, POSITIVE from anything else.
        fallNewAction.setDirection(borderType.equals(BorderType.WALLLEFT) ? Direction.NEGATIVE : Direction.POSITIVE);
        fillData_FallAction(fallNewAction);
        return fallNewAction;
    }

    @Nullable
    public Action createAbsorbLeftAction() {
        Pose pose = getActionPose("absorbleft");
        if (pose == null) {
            return null;
        }
        Action action = new AbsorbToLeftAction();
        action.setName("AbsorbToLeftAction");
        action.setPose(pose);
        action.setBorderType(BorderType.BASE);
        return action;
    }

    @Nullable
    public Action createAbsorbRightAction() {
        Pose pose = getActionPose("absorbright");
        if (pose == null) {
            return null;
        }
        Action action = new AbsorbToRightAction();
        action.setName("AbsorbToRightAction");
        action.setPose(pose);
        action.setBorderType(BorderType.BASE);
        return action;
    }

    @Nullable
    public Action createFixedAndMoveToBottomAction() {
        Pose pose = getActionPose("touch");
        if (pose == null) {
            return null;
        }
        Action action = new FixedAndMoveToBottomAction();
        action.setName("FixedAndMoveToBottomAction");
        action.setPose(pose);
        action.setBorderType(BorderType.BASE);
        return action;
    }

    @Nullable
    public Action createGoLeftWallAction() {
        Pose pose = getActionPose("left");
        if (pose == null) {
            return null;
        }
        Action action = new GoLeftWallAction();
        action.setName("GoLeftWallAction");
        action.setPose(pose);
        action.setBorderType(BorderType.BASE);
        return action;
    }

    @Nullable
    public Action createGoRightWallAction() {
        Pose pose = getActionPose("left");
        if (pose == null) {
            return null;
        }
        Action action = new GoRightWallAction();
        action.setName("GoRightWallAction");
        action.setPose(pose);
        action.setBorderType(BorderType.BASE);
        return action;
    }

    @Nullable
    public Action createGoTopWallAction() {
        Pose pose = getActionPose("topWalk");
        if (pose == null) {
            return null;
        }
        Action action = new GoTopWallAction();
        action.setName("GoTopWallAction");
        action.setPose(pose);
        action.setBorderType(BorderType.BASE);
        return action;
    }

    @Nullable
    public Action createLoverFallToBottomAction() {
        Pose pose = getActionPose("drop");
        if (pose == null) {
            return null;
        }
        Action action = new LoverFallToBottomAction();
        action.setName("LoverFallToBottomAction");
        action.setPose(pose);
        action.setBorderType(BorderType.BASE);
        return action;
    }

    @Nullable
    public Action createStopAction(BorderType borderType) {
        // Needs no pose, so unlike the other creators it never returns null; it lasts 1000 ms on
        // the given border.
        StopAction stopAction = new StopAction();
        stopAction.setName("StopAction");
        stopAction.setBorderType(borderType);
        stopAction.setDuration(1000);
        return stopAction;
    }

    /**
     * 跳跃动画参数
     *
     * @param jumpRandomAction 动画
     */
    private void fillData_JumpRandomAction(JumpRandomAction jumpRandomAction) {
        // 宝宝起跳的方向和上一个动作方向一样
        Direction direction = mDirectionGenerator.getLastActionOrRandomDirection();
        // Jump actions are always tagged BOTTOM, which matches getBottomBorderAction, the only
        // picker here that creates them.
        jumpRandomAction.setBorderType(BorderType.BOTTOM);
        jumpRandomAction.setDirection(direction);
    }

    /**
     * 移动参数填充
     *
     * @param action 移动动作
     */
    private void fillData_MoveAction(MoveAction action) {
        // The direction is chosen from the border first, because DistanceGenerator takes it as
        // input when computing percent and duration.
        Direction direction = mDirectionGenerator.generateDirection(action.getBorderType());
        PercentAndDuration pd = mDistanceGenerator.generateDistanceAndDuration(action, direction);
        action.setDirection(direction);
        action.setPercent(pd.percent);
        action.setDuration(pd.duration);
    }

    /**
     * Falls use fixed values, percent 50 and 1000 ms, whatever mPetSpeed is.
     */
    private void fillData_FallAction(FallNewAction fallNewAction) {
        fallNewAction.setPercent(50);
        fallNewAction.setDuration(1000);
    }

    private void fillData_SlientAction(SlientAction slientAction) {
        slientAction.setCustom(true);
    }
}
