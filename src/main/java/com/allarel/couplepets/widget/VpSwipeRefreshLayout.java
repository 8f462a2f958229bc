/*
 * Pull-to-refresh layout that asks its parent to stop intercepting touches once a move looks
 * vertical, and hands control back on up or cancel. A parent that intercepts horizontal drags
 * therefore cannot take over a vertical refresh gesture. Every event still reaches the normal
 * refresh handling. Any visibility change also clears the refreshing state.
 */
package com.allarel.couplepets.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新控件，竖直滑动时禁止父容器拦截触摸事件
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * True from the first move judged vertical until the finger lifts or the gesture is cancelled.
     */
    public boolean isMoving = false;
    public float startX,startY;
    public final int mTouchSlop;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();// 获得x,y坐标
                startX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // When finger is scrolling
                float endY = ev.getY();
                float endX = ev.getX();
                float xDistance = Math.abs(endX - startX);// X轴移动距离
                float yDistance = Math.abs(endY - startY); // Y轴上移动的距离
                // A move counts as vertical while horizontal travel is under the slop and smaller
                // than vertical travel. With a slop of 16, dx 10 and dy 30 qualify, but dx 20 does
                // not. Once the request is made, it stays in force until up or cancel.
                if (xDistance < mTouchSlop && xDistance < yDistance) {
                    // 可以判断为上下滚动
                    // 不允许 parent 容器来拦截点击事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    isMoving = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松开手指表示不在上下滚动
                getParent().requestDisallowInterceptTouchEvent(false);
                isMoving = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
    
    /**
     * 可见性变化时取消刷新状态
     * @param changedView
     * @param visibility
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Refreshing is cleared before the superclass handles the change, so a hidden or re-shown
        // layout never keeps its spinner running.
        super.setRefreshing(false);
        super.onVisibilityChanged(changedView, visibility);
    }

}
