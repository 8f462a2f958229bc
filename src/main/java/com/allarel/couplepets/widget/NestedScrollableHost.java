/*
 * Hosts a ViewPager2 built in code and keeps horizontal drags with the pager, handing them to the
 * enclosing parent only at the pager's ends. On each intercept pass the host sets its parent's
 * disallow-intercept flag from the drag direction and the first/last-page flags, which the owner
 * must keep current through the setters; the pager's real position is never read here.
 */
package com.allarel.couplepets.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

//FrameLayout附带ViewPager2
public class NestedScrollableHost extends FrameLayout {

    public ViewPager2 viewPager2;


    /**
     * X of the previous event, overwritten on every move, so each move's direction is judged
     * against the one before it, not against the initial touch.
     */
    public float downX;
    /**
     * The defaults assume the pager starts on its first page, which is not also its last; with a
     * single page both flags must be true for drags either way to reach the parent.
     */
    public boolean isFirstPage = true;
    public boolean isLastPage = false;



    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    private void init() {
        viewPager2 = new ViewPager2(getContext());
        addView(viewPager2);
    }

    public NestedScrollableHost(@NonNull Context context) {
        super(context);
        init();
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedScrollableHost(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleIntercept(ev);
        // Only the parent's flag is changed; FrameLayout's default result is returned, so the host
        // never takes the gesture from the pager itself.
        return super.onInterceptTouchEvent(ev);
    }



    private void handleIntercept(MotionEvent ev){
        ViewParent parent = getParent();
        int action = ev.getAction();
        float x = ev.getX();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                downX = x;
                //总是需要把事件传给嵌套子view -》 传给viewPage2
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                //查看方向
                float offset = x - downX;
                //保存坐标
                downX = x;
                // Example: downX 100 and x 112 give offset 12, a rightward drag toward a previous
                // page, so on the first page the parent may intercept; an offset of exactly 0
                // falls to the else branch and keeps the pager in control.
                if(isFirstPage && offset > 0){
                    //已到首页边界，允许父容器拦截事件
                    parent.requestDisallowInterceptTouchEvent(false);
                }else if(isLastPage && offset < 0){
                    parent.requestDisallowInterceptTouchEvent(false);
                }else{
                    //需要把事件继续往下传递（传给viewPage2）
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }
}
