/*
 * Makes an image view follow the finger by moving it with layout() while a touch is held. The
 * allowed area is the parent's size, or the screen below the status bar when there is no parent
 * view. The view may go past each edge by three quarters of its own size. Each accepted move
 * reports the new left/top through OnTouchEventListener, and lifting the finger reports moveUp.
 */
package com.allarel.couplepets.module.pet.patch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.azhon.appupdate.utils.ScreenUtil;

/**
 * @description imageView跟随手指移动
 */
public class DragView extends AppCompatImageView {
    public final Context context;
    public boolean isDrag = false;
    public float downX, downY; // 按下的点的坐标
    public int rangeW, rangeH; // 可移动的范围
    public int width, height; // view自身的宽高
    /**
     * The tolerance is integer math, e.g. width 150 gives 150 / 4 * 3 = 111 px.
     */
    public int toleranceW, toleranceH; // view自身的宽高的75%

    public DragView.OnTouchEventListener onTouchEventListener;

    public void setOnTouchEventListener(DragView.OnTouchEventListener onTouchEventListener) {
        this.onTouchEventListener = onTouchEventListener;
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        // 获得状态栏高度的资源ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 根据资源ID获取响应的尺寸值
        return getResources().getDimensionPixelSize(resourceId);
    }

    // 是否在拖动的过程中
    public boolean isDrag() {
        return isDrag;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = this.getMeasuredWidth();
        height = this.getMeasuredHeight();
        // 允许超出范围自身宽高的四分之三
        toleranceW = width / 4 * 3;
        toleranceH = height / 4 * 3;

        // The range is read from the parent's measured size.
        if (getParent() instanceof View) {
            rangeW = ((View) getParent()).getMeasuredWidth();
            rangeH = ((View) getParent()).getMeasuredHeight();
        } else {
            rangeW = ScreenUtil.getWith(context);
            rangeH = ScreenUtil.getHeight(context) - getStatusBarHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass still gets the event so pressed state and clicks keep working.
        super.onTouchEvent(event);
        // isEnable 是否激活，默认是激活，可以自己通过程序代码逻辑设置，是否给用户使用
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrag = false;
                    downX = event.getX();
                    downY = event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // getX is in the view's own coordinates, and each layout call moves the view
                    // under the finger, so this offset is the shift since the last accepted move.
                    float offsetX = event.getX() - downX;
                    float offsetY = event.getY() - downY;
                    // Applied on every move event, so each shift of 5 px or less is ignored.
                    if (Math.abs(offsetX) > 5 || Math.abs(offsetY) > 5) { // 限定了必须移动大于5个像素才开始移动
                        isDrag = true;
                        int left = (int) (getLeft() + offsetX); // 移动之后该view的左边距
                        int right = width + left; // 移动之后该view的右边距
                        int top = (int) (getTop() + offsetY); // 移动之后该view的上边距
                        int bottom = height + top; // 移动之后该view的下边距

                        // 判断左右是否超限
                        if (left < -toleranceW) {
                            left = -toleranceW;
                            right = width + left;
                        } else if (right > rangeW + toleranceW) {
                            right = rangeW + toleranceW;
                            left = right - width;
                        }

                        // 判断上下是否超限
                        if (top < -toleranceH) {
                            top = -toleranceH;
                            bottom = height + top;
                        } else if (bottom > rangeH + toleranceH) {
                            bottom = rangeH + toleranceH;
                            top = bottom - height;
                        }

                        // 重设view位置
                        layout(left, top, right, bottom);
                        if (onTouchEventListener != null) {
                            onTouchEventListener.move(left, top);
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    setPressed(false);
                    if (onTouchEventListener != null) {
                        onTouchEventListener.moveUp();
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                    setPressed(false);
                    break;
            }
            // Returning true keeps the move and up events of this gesture coming to this view;
            // when disabled they are not taken.
            return true; // 表示自己处理down,move,up;
        } else
            return false;
    }

    /**
     * move gets the clamped left and top in parent coordinates; moveUp is called when the finger
     * lifts, but not on cancel.
     */
    public interface OnTouchEventListener {
        void move(int x, int y);

        void moveUp();
    }
}
