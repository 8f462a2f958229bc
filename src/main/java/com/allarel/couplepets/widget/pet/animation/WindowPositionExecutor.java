/*
 * Moves the pet's floating window by copying its X and Y into the window layout params and passing
 * them to the WindowManager. setWindowManager must be called before any position update or line
 * call, because it also creates the line view that showLine and hideLine use. setLayoutParams must
 * supply the params that realUpdatePosition changes. The window view is taken to be the
 * grandparent of the pet view passed in.
 */
package com.allarel.couplepets.widget.pet.animation;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.widget.pet.BasePetLineView;
import com.allarel.couplepets.widget.pet.LineViewWindowType;
import com.allarel.couplepets.widget.pet.animation.bean.ShowLineConfig;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.petinterface.bubble.IOnBubbleClickListener;

public class WindowPositionExecutor extends BasePositionExecutor {
    public WindowManager mWindowManager;
    public WindowManager.LayoutParams layoutParams;
    public boolean isFirst = false;
    public BasePetLineView mLineView;
    public final IOnBubbleClickListener onBubbleClickListener;

    public WindowPositionExecutor(IOnBubbleClickListener onBubbleClickListener) {
        this.onBubbleClickListener = onBubbleClickListener;
    }

    @Override
    public void realUpdatePosition(View view, AbsAnimationExtParams extParams) {

        layoutParams.x = (int) extParams.getX();
        layoutParams.y = (int) extParams.getY();

        /*
         * 首次更新时移除并重新添加视图，之后只更新位置。
         * */
        if (!isFirst) {
            // The flag starts false, so only the first update removes the view and adds it again
            // with the new params; every later update calls updateViewLayout.
            isFirst = true;
            // view.getParent().getParent() must be the view that is currently added to this
            // WindowManager.
            mWindowManager.removeView((View) view.getParent().getParent());
            mWindowManager.addView((View) view.getParent().getParent(), layoutParams);
            // The pet is made visible only after the view is added again, so it first appears at
            // its computed position.
            view.setVisibility(View.VISIBLE);
        } else {
            mWindowManager.updateViewLayout((View) view.getParent().getParent(), layoutParams);
        }
    }

    /**
     * Unlike the RelativeLayout executor, this copies no spacing offsets into the config, and it
     * needs setWindowManager to have created mLineView.
     */
    public void showLine(BorderType borderType, Point startPoint, String content, AbsAnimationExtParams extParams, long interval) {
        ShowLineConfig config = new ShowLineConfig();
        config.borderType = borderType;
        config.petPosition = startPoint;
        config.text = content;
        config.petWidth = extParams.width;
        config.petHeight = extParams.height;
        mLineView.showLineView(config,interval);
        mLineView.setOnBubbleClickListener(onBubbleClickListener);
    }

    public void hideLine() {
        mLineView.hideLineView();
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(WindowManager.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public WindowManager getWindowManager() {
        return mWindowManager;
    }

    public void setWindowManager(WindowManager windowManager) {
        mWindowManager = windowManager;
        initLineView(windowManager);
    }

    private void initLineView(WindowManager mWindowManager) {
        // The line view is built with the application context from ContextProvider.
        Context context = ContextProvider.get().getContext();
        mLineView = new LineViewWindowType(context, mWindowManager);
    }
}
