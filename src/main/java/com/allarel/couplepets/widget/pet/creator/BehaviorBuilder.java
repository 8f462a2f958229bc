/*
 * Turns actions supplied by an ActionGenerator into BehaviorConfig objects, each holding a name, a
 * start border, an end border and an ordered list of actions. Each public generator asks
 * mActionGenerator for one action, or for a wall approach followed by a move along that wall. It
 * returns null as soon as any requested action is null. For most generators the end border comes
 * from getNextBorder, which maps the class of the last action to the edge the pet finishes on;
 * generateDropAndStopBehavior instead fixes it as TOP to BOTTOM. createOneBehavior then fills the
 * config and passes it through BehaviorConfig.Builder.build, while resetPetParams and
 * setLastBehavior only forward to the same generator.
 */
package com.allarel.couplepets.widget.pet.creator;

import androidx.annotation.Nullable;

import com.allarel.couplepets.utils.AnimationUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.action.DefaultAction;
import com.allarel.couplepets.widget.pet.animation.action.DropAction;
import com.allarel.couplepets.widget.pet.animation.action.FallNewAction;
import com.allarel.couplepets.widget.pet.animation.action.JumpAction;
import com.allarel.couplepets.widget.pet.animation.action.MoveAction;
import com.allarel.couplepets.widget.pet.animation.action.SlientAction;
import com.allarel.couplepets.widget.pet.animation.action.TouchAction;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.animation.internal.AbsorbToLeftAction;
import com.allarel.couplepets.widget.pet.animation.internal.AbsorbToRightAction;
import com.allarel.couplepets.widget.pet.animation.internal.LoverFallToBottomAction;
import com.allarel.couplepets.widget.pet.constants.BorderType;

import java.util.ArrayList;
import java.util.List;

public class BehaviorBuilder {
    /**
     * Copied from AnimationUtils when the class initializes. DirectionGenerator and
     * DistanceGenerator use PET_MIN_SIZE both as the edge margin that forces a direction or a stay
     * and as the floor for each random move value.
     */
    public static final int PET_MIN_SIZE = AnimationUtils.petMinSize; // 最小单位边长
    public static final int PET_MAX_SIZE = AnimationUtils.petMaxSize; // 最大单位边长
    public static final String TAG = BehaviorBuilder.class.getSimpleName();

    /**
     * The public generate methods obtain all their actions from this generator, and the reset and
     * last-behavior calls are handed to it unchanged.
     */
    public final ActionGenerator mActionGenerator;

    public BehaviorBuilder(ActionGenerator actionGenerator) {
        mActionGenerator = actionGenerator;
    }



    /**
     * 根据 behaviorName, startBorderType, endBorderType, actions 创建一个 BehaviorConfig
     *
     * @param actions 要执行的动作，有可能为多个，比如【掉落、停留】
     */
    private BehaviorConfig createOneBehavior(String behaviorName,
                                             BorderType startBorderType,
                                             BorderType endBorderType,
                                             List<Action> actions) {
        // The actions list arrives in execution order, e.g. [drop, stop] or [approach wall, move
        // along wall].
        BehaviorConfig behaviorConfig = new BehaviorConfig();
        behaviorConfig.setBehaviorName(behaviorName);
        behaviorConfig.setStartBorderType(startBorderType);
        behaviorConfig.setEndBorderType(endBorderType);
        behaviorConfig.setActions(actions);
        // Each non-null config this class returns is produced here, so whatever
        // BehaviorConfig.Builder.build adds or checks applies to all of them.
        return com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig.Builder.build(behaviorConfig);
    }

    /**
     * 创建一个新的 Behavior，并将其返回
     *
     * @param frame 之前的动画所处于的屏幕边缘，也就是新 Behavior 的起始位置
     */
    @Nullable
    public BehaviorConfig generateBehavior(String behaviorName, BorderType frame) {
        // step1、获取动作
        Action action = mActionGenerator.getAction(frame);
        // A null action ends the attempt with null and no fallback action is tried, so callers
        // must cope with getting no behavior at all.
        if (action == null) {
            return null;
        }

        // step2、生成BehaviorConfig
        return generateBehavior(behaviorName, frame, action);
    }

    /**
     * 新建 behavior - 视图向左贴壁
     */
    @Nullable
    public BehaviorConfig generateBehaviorAbsorbToLeft(String behaviorName) {
        // step1、获取动作
        Action action = mActionGenerator.createAbsorbLeftAction();
        if (action == null) {
            return null;
        }

        // step2、生成BehaviorConfig
        return generateBehavior(behaviorName, BorderType.WALLLEFT, action);
    }

    /**
     * 新建 behavior - 视图向右贴壁
     */
    @Nullable
    public BehaviorConfig generateBehaviorAbsorbToRight(String behaviorName) {
        // step1、获取动作
        Action action = mActionGenerator.createAbsorbRightAction();
        if (action == null) {
            return null;
        }

        // step2、生成BehaviorConfig
        return generateBehavior(behaviorName, BorderType.WALLRIGHT, action);
    }

    /**
     * 新建 behavior - 视图脱离四壁
     */
    @Nullable
    public BehaviorConfig generateBehaviorFallFromWall(String behaviorName, BorderType oldBorderType) {
        // step1、获取动作
        Action action = mActionGenerator.createFallNewAction(oldBorderType);
        if (action == null) {
            return null;
        }

        // step2、生成BehaviorConfig
        return generateBehavior(behaviorName, BorderType.BOTTOM, action);
    }

    /**
     * 新建 behavior - 视图原位置保持不变，但是落脚点的位置移到底部
     */
    @Nullable
    public BehaviorConfig generateBehaviorFixedAndMoveToBottom(String behaviorName) {
        // step1、获取动作
        Action action = mActionGenerator.createFixedAndMoveToBottomAction();
        if (action == null) {
            return null;
        }

        // step2、生成BehaviorConfig
        return generateBehavior(behaviorName, BorderType.BOTTOM, action);
    }

    /**
     * 新建 behavior - 视图向左移动贴墙
     */
    @Nullable
    public BehaviorConfig generateBehaviorGoLeftWall(String behaviorName) {
        // The start border is recorded as the left wall even though the first action is the one
        // that brings the view there.
        BorderType startBorderType = BorderType.WALLLEFT;
        List<Action> actions = new ArrayList<>();
        Action action;

        // step1、获取移动向左贴墙动作
        action = mActionGenerator.createGoLeftWallAction();
        if (action == null) {
            return null;
        }
        actions.add(action);

        // step2、获取移动action
        action = mActionGenerator.createLeftMoveAction();
        // If the move cannot be created, the approach action already added is discarded together
        // with the list and the method returns null.
        if (action == null) {
            return null;
        }
        actions.add(action);

        // Only the second action, the move, decides the end border; if it is a MoveAction,
        // getNextBorder keeps WALLLEFT, so the behavior starts and ends on the left wall.
        BorderType endBorderType = getNextBorder(BorderType.WALLLEFT, action);

        // step3、生成BehaviorConfig
        return createOneBehavior(behaviorName, startBorderType, endBorderType, actions);
    }

    /**
     * 新建 behavior - 视图向右移动贴墙
     */
    @Nullable
    public BehaviorConfig generateBehaviorGoRightWall(String behaviorName) {
        BorderType startBorderType = BorderType.WALLRIGHT;
        List<Action> actions = new ArrayList<>();
        Action action;

        // step1、获取移动向右贴墙动作
        action = mActionGenerator.createGoRightWallAction();
        if (action == null) {
            return null;
        }
        actions.add(action);

        // step2、获取移动action
        action = mActionGenerator.createRightMoveAction();
        if (action == null) {
            return null;
        }
        actions.add(action);

        // Same two-step shape as the left-wall case; a MoveAction here leaves the end border at
        // WALLRIGHT.
        BorderType endBorderType = getNextBorder(BorderType.WALLRIGHT, action);

        // step3、生成BehaviorConfig
        return createOneBehavior(behaviorName, startBorderType, endBorderType, actions);
    }

    /**
     * 新建 behavior - 视图向上移动贴墙
     */
    @Nullable
    public BehaviorConfig generateBehaviorGoTopWall(String behaviorName) {
        BorderType startBorderType = BorderType.TOP;
        List<Action> actions = new ArrayList<>();
        Action action;

        // step1、获取移动向上贴墙动作
        action = mActionGenerator.createGoTopWallAction();
        if (action == null) {
            return null;
        }
        actions.add(action);

        // step2、获取移动action
        action = mActionGenerator.createTopMoveAction();
        if (action == null) {
            return null;
        }
        actions.add(action);

        // A MoveAction leaves the end border at TOP, matching the start border.
        BorderType endBorderType = getNextBorder(BorderType.TOP, action);

        // step3、生成BehaviorConfig
        return createOneBehavior(behaviorName, startBorderType, endBorderType, actions);
    }

    /**
     * 生成一个能回应LoverFallDownEvent事件的 behaviorConfig
     * @param isSelf    LoverDropEvent事件封装的是当前宠物还是Lover宠物
     */
    @Nullable
    public BehaviorConfig generateBehaviorLoverFallToBottomAction(String behaviorName, boolean isSelf) {
        // 获取 LoverFallToBottomAction
        Action action = mActionGenerator.createLoverFallToBottomAction();
        // The generator must return a LoverFallToBottomAction here, because the cast below throws
        // ClassCastException for any other type; isSelf is set on it before it is wrapped.
        if (action == null) {
            return null;
        }
        ((LoverFallToBottomAction) action).setIsSelf(isSelf);

        // 生成BehaviorConfig
        // Starting from BOTTOM, the end border stays BOTTOM unless the action is one of the absorb
        // types.
        return generateBehavior(behaviorName, BorderType.BOTTOM, action);
    }

    /**
     * 生成一个能回应TouchEvent事件的 behaviorConfig
     */
    @Nullable
    public BehaviorConfig generateBehaviorTouch(String behaviorName) {
        // 获取 TouchAction
        Action action = mActionGenerator.createTouchAction();
        // Starts from the TOUCH border. getNextBorder turns this into BOTTOM for a TouchAction,
        // but an action of a class it does not test would leave TOUCH as the end border, and
        // DirectionGenerator.generateDirection rejects TOUCH with IllegalArgumentException.
        if (action == null) {
            return null;
        }

        // 生成BehaviorConfig
        return generateBehavior(behaviorName, BorderType.TOUCH, action);
    }


    /**
     * 创建一个 BehaviorConfig，包含【坠落、停留】的 Action 序列
     */
    @Nullable
    public BehaviorConfig generateDropAndStopBehavior(String behaviorName) {
        // Used for the first appearance: the pet enters from the top, drops, then sits on the
        // bottom edge.
        List<Action> actions = new ArrayList<>();

        // step1、创建掉落动作
        Action action = mActionGenerator.createDropAction();
        if (action == null) {
            return null;
        }
        actions.add(action);

        // step2、创建掉落至底部后的呆坐动作
        action = mActionGenerator.createStopAction(BorderType.BOTTOM);
        // The stop action is requested for BOTTOM because that is where the drop leaves the pet.
        if (action == null) {
            return null;
        }
        actions.add(action);

        // step3、生成BehaviorConfig
        BorderType endBorderType = BorderType.BOTTOM;
        // The end border is fixed at BOTTOM rather than derived by getNextBorder, so the class of
        // the stop action has no effect on it.
        return createOneBehavior(behaviorName, BorderType.TOP, endBorderType, actions);
    }

    /**
     * 生成一个包含掉落动作的Behavior
     */
    @Nullable
    public BehaviorConfig generateDropBehavior(String behaviorName, BorderType oldBorderType) {
        // step1、获取一个掉落动作
        Action action = mActionGenerator.createDropAction();
        // Starts from whatever edge the pet was on; if the generator returns a DropAction,
        // getNextBorder ends the behavior on BOTTOM.
        if (action == null) {
            return null;
        }

        // step2、根据 action 生成一个 BehaviorConfig
        return generateBehavior(behaviorName, oldBorderType, action);
    }


    public BehaviorConfig generateFirstBehavior(String behaviorName, BorderType borderType) {
        // Only TOP is accepted as the first frame. Any other value is logged as an error and
        // yields null, just as a failed action lookup does.
        if (borderType != BorderType.TOP) {
            LogUtils.e(TAG, "First BorderType Is Not TopBorder? Some thing wrong?");
            return null;
        }
        // 首次创建 Behavior，视图应该处于屏幕上方，从那里掉落下去
        return generateDropAndStopBehavior(behaviorName);
    }

    /**
     * 重置宠物行动的部分参数
     */
    public void resetPetParams(boolean isDoubleSpeed) {
        // Only forwards the double-speed flag; the parameters that change are chosen inside
        // ActionGenerator.
        mActionGenerator.resetPetParams(isDoubleSpeed);
    }

    /**
     * 记住最后一个 Behavior，以便新建下一个 Behavior 时使用
     */
    public void setLastBehavior(BehaviorConfig behaviorConfig) {
        mActionGenerator.setLastBehavior(behaviorConfig);
    }

    /**
     * 根据单个 action 创建一个 Behavior
     */
    private BehaviorConfig generateBehavior(String behaviorName, BorderType startBorderType, Action action) {
        // step1、整合 Actions
        List<Action> actions = new ArrayList<>();
        // Single-action behaviors use a one-element list, so that action alone decides the end
        // border.
        actions.add(action);

        // step2、根据 action 和 startBorderType 获取该Behavior的结束边缘位置
        BorderType endBorderType = getNextBorder(startBorderType, action);

        // step3、生成BehaviorConfig
        return createOneBehavior(behaviorName, startBorderType, endBorderType, actions);
    }

    /**
     * 根据最后一个Action，获取该Behavior的结束边缘位置
     */
    private BorderType getNextBorder(BorderType startBorderType, Action action) {
        // Defaults to the start border, so an action of any class not tested below keeps the pet
        // on the edge it started from.
        BorderType result = startBorderType;

        // The checks run top to bottom and the first match wins, so a class that extends more than
        // one listed type gets the earliest branch's border. For example, a DropAction starting
        // from WALLLEFT gives BOTTOM.
        if (action instanceof DropAction || action instanceof FallNewAction) {
            result = BorderType.BOTTOM;
        } else if (action instanceof MoveAction) {
            // A move runs along the current edge, so the border is unchanged; e.g. a MoveAction
            // starting from TOP stays on TOP.
            result = startBorderType;
        } else if (action instanceof DefaultAction) {
            result = BorderType.BOTTOM;
        } else if (action instanceof JumpAction) {
            result = BorderType.BOTTOM;
        } else if (action instanceof TouchAction) {
            result = BorderType.BOTTOM;
        } else if (action instanceof SlientAction) {
            result = BorderType.BOTTOM;
        } else if (action instanceof AbsorbToLeftAction) {
            // The absorb actions are the only branches that switch the border to a side wall: the
            // left wall for AbsorbToLeftAction and the right wall for AbsorbToRightAction.
            result = BorderType.WALLLEFT;
        } else if (action instanceof AbsorbToRightAction) {
            result = BorderType.WALLRIGHT;
        }

        return result;
    }

}
