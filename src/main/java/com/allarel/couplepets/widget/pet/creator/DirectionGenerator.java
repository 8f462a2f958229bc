/*
 * Picks the Direction for a move along a screen edge from the pet's current position. On TOP or
 * BOTTOM it compares the view's x against the left and right margins, and on the side walls it
 * compares y against the top and bottom margins. When neither edge is within PET_MIN_SIZE, it
 * draws a random Direction. mViewParams and mPetView are read on each horizontal or vertical pick,
 * so results follow the live position. mLastBehavior, set through setLastBehavior, lets the
 * last-direction helpers reuse or reverse the direction of the previous behavior's final move.
 */
package com.allarel.couplepets.widget.pet.creator;

import androidx.annotation.Nullable;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.IPetState;
import com.allarel.couplepets.widget.pet.animation.action.Action;
import com.allarel.couplepets.widget.pet.animation.action.MoveAction;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.constants.Direction;

import java.util.List;
import java.util.Random;

/**
 * 宠物在 Behavior 中的某一个 Action 中移动时，需要给出合理的移动方向。
 * 方向根据宠物所处的屏幕位置来取。
 */

public class DirectionGenerator {
    public static final String TAG = "DirectionGenerator";

    /**
     * Shared by both random helpers; each draw is uniform over every Direction constant.
     */
    public Random mRandom = new Random();

    public AbsAnimationExtParams mViewParams;
    public IPetState mPetView;

    /**
     * Null until setLastBehavior is called; only its final action is ever read.
     */
    public BehaviorConfig mLastBehavior;

    @Nullable
    private Direction getLastActionDirection() {
        if (mLastBehavior == null) {
            return null;
        }

        List<Action> actions = mLastBehavior.getActions();
        if (actions == null || actions.size() <= 0) {
            return null;
        }

        // Only the final action counts. A last action that is not a MoveAction, or a MoveAction
        // whose direction is null, yields null, which callers treat as having no previous
        // direction.
        Action action = actions.get(actions.size() - 1);
        if (action instanceof MoveAction) {
            return ((MoveAction) action).getDirection();
        }

        return null;
    }

    public DirectionGenerator(AbsAnimationExtParams viewParams, IPetState petView) {
        mViewParams = viewParams;
        mPetView = petView;
    }

    /**
     * 为一个 Behavior 设定 Direction
     */
    public Direction generateDirection(BorderType borderType) {
        // 水平移动
        Direction direction;
        // TOP and BOTTOM are horizontal edges and the two walls are vertical ones. TOUCH or any
        // other border throws IllegalArgumentException, so callers must not pass it.
        if (borderType == BorderType.BOTTOM || borderType == BorderType.TOP) {
            direction = generateDirectionHorizontal();
        }
        // 竖直移动
        else if (borderType == BorderType.WALLLEFT || borderType == BorderType.WALLRIGHT) {
            direction = generateDirectionVertical();
        } else {
            throw new IllegalArgumentException("WTF, Error BorderType!");
        }

        return direction;
    }

    /**
     * 根据上一个 Action 中的 Direction 取相反的一个；
     * 没有上一个 Action 的方向时，随机取一个
     */
    private Direction generateDirectionBaseOnLast() {
        Direction result;
        Direction last = getLastActionDirection();
        if (last == null) {
            LogUtils.d(TAG, "generateDirection, 随机取一个方向");
            result = generateRandomDirection();
        } else {
            LogUtils.d(TAG, "generateDirection, 取相反的一个方向");
            // Any last value other than NEGATIVE maps to NEGATIVE; e.g. a last POSITIVE gives
            // NEGATIVE and a last NEGATIVE gives POSITIVE.
            result = last == Direction.NEGATIVE ? Direction.POSITIVE : Direction.NEGATIVE;
        }

        return result;
    }

    public Direction getLastActionOrRandomDirection() {
        Direction last = getLastActionDirection();
        // Unlike generateDirectionBaseOnLast, this keeps the previous direction instead of
        // reversing it, and falls back to a random draw that skips the log line.
        return last == null ? getRandomDirection() : last;
    }

    /**
     * 生成宠物的水平移动方向
     * 1、宠物在屏幕中央配置时，随机取一个方向
     * 2、贴在屏幕最左侧/最右侧时，那么只能取另一侧的方向
     */
    private Direction generateDirectionHorizontal() {
        Direction result;
        // The left margin test uses <= and the right margin test a strict <. With screen width
        // 1080, pet width 100 and PET_MIN_SIZE 50: x 40 gives NEGATIVE, x 940 leaves 40 of room on
        // the right and gives POSITIVE, and x 500 draws at random. DistanceGenerator maps NEGATIVE
        // on a horizontal edge to goRight, so the pet is sent away from the near edge.
        if (mViewParams.getX() <= BehaviorBuilder.PET_MIN_SIZE) {
            LogUtils.d(TAG, "generateDirection, layoutParams.x <= PET_MIN_SIZE");
            result = Direction.NEGATIVE;
        } else if (mViewParams.getScreenWidth() - mPetView.getPetWidth() - mViewParams.getX() < BehaviorBuilder.PET_MIN_SIZE) {
            LogUtils.d(TAG, "generateDirection, < PET_MIN_SIZE");
            result = Direction.POSITIVE;
        } else {
            result = generateRandomDirection();
        }

        return result;
    }

    /**
     * 生成宠物的竖直移动方向
     * 1、宠物在屏幕中央配置时，随机取一个方向
     * 2、贴在屏幕最上侧/底部时，那么只能取另一侧的方向
     */
    private Direction generateDirectionVertical() {
        Direction result;

        // Same test on the y axis: near the top gives NEGATIVE, which DistanceGenerator turns into
        // goBottom, and near the bottom gives POSITIVE, which it turns into goUp.
        if (mViewParams.getY() <= BehaviorBuilder.PET_MIN_SIZE) {
            LogUtils.d(TAG, "generateDirection, layoutParams.y <= PET_MIN_SIZE");
            result = Direction.NEGATIVE;
        } else if (mViewParams.getScreenHeight() - mPetView.getPetHeight() - mViewParams.getY() < BehaviorBuilder.PET_MIN_SIZE) {
            LogUtils.d(TAG, "generateDirection, < PET_MIN_SIZE");
            result = Direction.POSITIVE;
        } else {
            result = generateRandomDirection();
        }

        return result;
    }

    private Direction generateRandomDirection() {
        LogUtils.d(TAG, "generateDirection, 随机取一个方向");
        // Identical to getRandomDirection apart from the debug log.
        int i = mRandom.nextInt(Direction.values().length);
        return Direction.values()[i];
    }

    private Direction getRandomDirection() {
        int i = mRandom.nextInt(Direction.values().length);
        return Direction.values()[i];
    }


    /**
     * 记住上一个 Behavior，用于取其最后一个 Action 的方向
     */
    public void setLastBehavior(@Nullable BehaviorConfig behaviorConfig) {
        mLastBehavior = behaviorConfig;
    }
}
