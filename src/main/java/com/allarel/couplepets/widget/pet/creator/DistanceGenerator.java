/*
 * Computes where a move along an edge should stop and how long it should take, and returns both as
 * a PercentAndDuration. generateDistanceAndDuration reads the action's border to choose a
 * horizontal or vertical move, and the direction then picks one of goLeft, goRight, goUp or
 * goBottom. When the view is already within PET_MIN_SIZE of the edge it is heading for, each of
 * these returns a stay with a fixed duration of 600. Otherwise it draws a random target between
 * the view and that edge, raises the drawn value to at least MIN_INCREMENT, and sets the duration
 * to the distance travelled divided by mPetSpeed. Horizontal percents are measured from the left
 * of the screen; vertical ones are 100 minus the percent from the top.
 */
package com.allarel.couplepets.widget.pet.creator;

import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.animation.AbsAnimationExtParams;
import com.allarel.couplepets.widget.pet.animation.IPetState;
import com.allarel.couplepets.widget.pet.animation.action.MoveAction;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.constants.Direction;

import java.util.Random;

/**
 * 宠物在 Behavior 中的某一个 Action 中移动时，
 * 每次平移的距离不可随意移动；因此需要建立合理的移动百分比和时长。
 */
public class DistanceGenerator {
    /**
     * Floor applied to each random draw: the step length in goRight and goBottom, and the target
     * coordinate in goLeft and goUp.
     */
    public static final int MIN_INCREMENT = BehaviorBuilder.PET_MIN_SIZE;
    public static final String TAG = DistanceGenerator.class.getSimpleName();

    public AbsAnimationExtParams mViewParams;
    public IPetState mPetView;

    public Random mRandom = new Random();

    /**
     * Divisor for every move duration; setPetSpeed affects only durations computed afterwards.
     * With a positive distance, a zero speed makes the float division infinite, and the long cast
     * turns that into Long.MAX_VALUE.
     */
    public float mPetSpeed;

    public DistanceGenerator(AbsAnimationExtParams viewParams, IPetState petView, float petSpeed) {
        mViewParams = viewParams;
        mPetView = petView;
        mPetSpeed = petSpeed;
    }

    private PercentAndDuration createPercentAndDuration(int percent, long duration) {
        PercentAndDuration result = new PercentAndDuration();
        result.percent = percent;
        result.duration = duration;
        return result;
    }

    private PercentAndDuration createStayPercentAndDuration(int percent) {
        // Stays use this fixed duration whatever mPetSpeed is.
        int STAY_TIME = 600; // 停留的默认时长
        return createPercentAndDuration(percent, STAY_TIME);
    }

    /**
     * 生成动画属性变化范围；返回的结果不仅包括最终数据，还包括过程周期时长
     *
     * @param action 当前的 Action，DistanceGenerator 会读取其所在的屏幕边缘
     * @param direction 要运动到的方向
     *
     */
    public PercentAndDuration generateDistanceAndDuration(MoveAction action, Direction direction) {
        BorderType borderType = action.getBorderType();

        PercentAndDuration result;
        // 水平移动
        if (borderType == BorderType.BOTTOM || borderType == BorderType.TOP) {
            // Only TOP and BOTTOM count as horizontal here; every other border, walls and TOUCH
            // alike, falls through to the vertical branch.
            result = generateDistanceHorizontal(direction);
        }
        // 竖直移动
        else {
            result = generateDistanceVertical(direction);
        }

        return result;
    }

    public void setPetSpeed(float petSpeed) {
        mPetSpeed = petSpeed;
    }

    /**
     * 找出宠物水平移动的【时长】和【终点位置的百分比】
     */
    private PercentAndDuration generateDistanceHorizontal(Direction direction) {
        PercentAndDuration result;
        if (direction == Direction.NEGATIVE) {
            // 方向Negative，宠物应该向右移动
            result = goRight();
        } else {
            // 方向Positive，宠物应该向左移动
            result = goLeft();
        }

        return result;
    }

    /**
     * 找出宠物竖直移动的【时长】和【终点位置的百分比】
     */
    private PercentAndDuration generateDistanceVertical(Direction direction) {
        PercentAndDuration result;
        if (direction == Direction.NEGATIVE) {
            // 方向Negative，宠物应该向下移动
            result = goBottom();
        } else {
            // 方向Positive，宠物应该向上移动
            result = goUp();
        }

        return result;
    }


    private PercentAndDuration goBottom() {
        // 向下移动
        int nextIncrement = BehaviorBuilder.PET_MIN_SIZE;

        int layoutY = (int)mViewParams.getY();
        int height = mViewParams.getHeight();
        int screenHeight = mViewParams.getScreenHeight();
        int percent;
        String hadChangeDirectionString = "";
        // Stay when one more PET_MIN_SIZE step would push the bottom of the view past the screen.
        // The percent then points at the lowest top position; e.g. screen 2000 and view 200 give
        // 100 - 90 = 10.
        if (layoutY + nextIncrement + height >= screenHeight) {
            LogUtils.d(TAG, "停留，goBottom");
            int h = (int)((screenHeight - height) * 1.0f / screenHeight * 100);
            percent = 100 - h;
            return createStayPercentAndDuration(percent);
        } else {
            // 生成随机增量
            try {
                int filledHeight = screenHeight - height;
                // Draws a step in [0, room below the view). A bound of zero or less makes nextInt
                // throw, and the catch then leaves the step at PET_MIN_SIZE.
                nextIncrement = mRandom.nextInt(filledHeight - layoutY);
            } catch (Exception e) {
                e.printStackTrace();
            }

            nextIncrement = nextIncrement < MIN_INCREMENT ? MIN_INCREMENT : nextIncrement;
            // The percent is taken from the top and flipped so it counts from the bottom. For
            // example, y 500, step 700 and screen 2000 give 100 - 60 = 40, and the duration below
            // is 700 / mPetSpeed.
            int h = (int)((layoutY + nextIncrement) * 1.0f / screenHeight * 100);
            percent = 100 - h;
            hadChangeDirectionString = "NotChangeDirection";
        }

        // 移动时长
        long duration = (long) (nextIncrement / mPetSpeed);

        LogUtils.d(TAG, "generateDistanceVertical, "+ hadChangeDirectionString +", percent:" + percent);
        LogUtils.d(TAG, "generateDistanceVertical, "+ hadChangeDirectionString +", duration:" + duration);

        return createPercentAndDuration(percent, duration);
    }


    private PercentAndDuration goLeft() {
        int nextX = BehaviorBuilder.PET_MIN_SIZE;

        int layoutX = (int)mViewParams.getX();
        int width = mViewParams.getWidth();
        int screenWidth = mViewParams.getScreenWidth();
        int h;
        int percent;
        long duration;
        String logFlag = "";

        // Stay when x is already within PET_MIN_SIZE of the left edge. The percent is that
        // margin's share of the width, so it can differ from the current x.
        if (layoutX <= nextX) {
            // 原地停留一会儿
            h = (int)(nextX * 1.0f / screenWidth * 100);
            percent = h;
            LogUtils.d(TAG, "停留，goLeft");
            return createStayPercentAndDuration(percent);
        } else {
            // 取一个随机值
            try {
                // Here nextX is the target x itself, drawn in [0, x) and then raised to at least
                // MIN_INCREMENT; a failed draw keeps PET_MIN_SIZE.
                nextX = mRandom.nextInt(layoutX);
            } catch (Exception e) {
                e.printStackTrace();
            }

            nextX = nextX < MIN_INCREMENT ? MIN_INCREMENT : nextX;
            // Truncated toward zero; e.g. a target of 300 on a screen width of 1080 gives 27 from
            // 27.7.
            h = (int)(nextX * 1.0f / screenWidth * 100);
            percent = h;
            logFlag = "hadChangeDirection";

            // The duration covers the distance actually travelled, x minus the target; 600 to 300
            // gives 300 / mPetSpeed.
            duration = (long) ((layoutX - nextX) / mPetSpeed);
        }

        LogUtils.d(TAG, "generateDistanceHorizontal, "+ logFlag +", percent:" + percent
                + ", nextX:" + nextX + ", layoutParams.x:" + layoutX + ", width:" + screenWidth);
        LogUtils.d(TAG, "generateDistanceHorizontal, "+ logFlag +", duration:" + duration);

        return createPercentAndDuration(percent, duration);
    }


    private PercentAndDuration goRight() {
        int nextIncrement = BehaviorBuilder.PET_MIN_SIZE;

        int layoutX = (int)mViewParams.getX();
        int width = mViewParams.getWidth();
        int screenWidth = mViewParams.getScreenWidth();
        int percent;
        long duration;
        String hadChangeDirectionString = "";

        // Stay when a PET_MIN_SIZE step would push the right side of the view off screen. The
        // percent is the rightmost x; e.g. screen 1080 and view 100 give 90.
        if (layoutX + nextIncrement + width >= screenWidth) {
            // 原地停留一会儿
            int h = (int)((screenWidth - width) * 1.0f / screenWidth * 100);
            percent = h;
            LogUtils.d(TAG, "停留，goRight");
            return createStayPercentAndDuration(percent);
        } else {
            // 生成随机增量
            try {
                int filledWidth = screenWidth - width;
                // Draws a step in [0, free width right of the view). Unlike goLeft, this is a
                // step, so the target is x plus the step and the duration uses the step alone.
                nextIncrement = mRandom.nextInt(filledWidth - layoutX);
            } catch (Exception e) {
                e.printStackTrace();
            }

            nextIncrement = nextIncrement < MIN_INCREMENT ? MIN_INCREMENT : nextIncrement;
            int h = (int)((layoutX + nextIncrement) * 1.0f / screenWidth * 100);
            percent = h;
            hadChangeDirectionString = "NotChangeDirection";

            // 移动时长
            duration = (long) ((float)nextIncrement / mPetSpeed);
        }

        LogUtils.d(TAG, "generateDistanceHorizontal, "+ hadChangeDirectionString +", percent:" + percent
                + "layoutParams.x:" + layoutX + ", nextIncrement:" + nextIncrement);
        LogUtils.d(TAG, "generateDistanceHorizontal, "+ hadChangeDirectionString +", duration:" + duration);

        return createPercentAndDuration(percent, duration);
    }


    private PercentAndDuration goUp() {
        // 向上移动
        int nextIncrement = BehaviorBuilder.PET_MIN_SIZE;

        int layoutY = (int)mViewParams.getY();
        int height = mViewParams.getHeight();
        int screenHeight = mViewParams.getScreenHeight();

        int percent;
        long duration;

        String hadChangeDirectionString = "hadChangeDirection";
        // Stay when y is within PET_MIN_SIZE of the top; the percent flips that margin into
        // bottom-based terms.
        if (layoutY <= BehaviorBuilder.PET_MIN_SIZE) {
            // 原地停留一会儿
            int h = (int)(BehaviorBuilder.PET_MIN_SIZE * 1.0f / screenHeight * 100);
            percent = 100 - h;
            LogUtils.d(TAG, "停留，goUp");
            return createStayPercentAndDuration(percent);
        } else {
            // 生成随机增量
            try {
                // As in goLeft, the drawn value is the target y rather than a step, even though it
                // is stored in nextIncrement. For example, y 800, target 300 and screen 2000 give
                // 100 - 15 = 85 and a duration of 500 / mPetSpeed.
                nextIncrement = mRandom.nextInt(layoutY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            nextIncrement = nextIncrement < MIN_INCREMENT ? MIN_INCREMENT : nextIncrement;
            int h = (int)(nextIncrement * 1.0f / screenHeight * 100);
            percent = 100 - h;
        }

        // 移动时长
        duration = (long) ((layoutY - nextIncrement) / mPetSpeed);

        LogUtils.d(TAG, "generateDistanceVertical, "+ hadChangeDirectionString +", percent:" + percent);
        LogUtils.d(TAG, "generateDistanceVertical, "+ hadChangeDirectionString +", duration:" + duration);

        return createPercentAndDuration(percent, duration);
    }
}
