/*
 * Places the pet inside a RelativeLayout host by copying the pet's X and Y into the host view's
 * margins, clamped so the pet cannot pass the parent's right or bottom edge.
 * setRelativeLayoutParams must be called before any position update, because realUpdatePosition
 * writes into those params. setHostView must be called once the host is attached to a
 * RelativeLayout parent, because it builds the line view from that parent. The line view shows a
 * text bubble anchored at the pet and forwards clicks on it to the listener.
 */
package com.allarel.couplepets.widget.pet.animation;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.allarel.couplepets.widget.pet.BasePetLineView;
import com.allarel.couplepets.widget.pet.LineViewRelativeLayoutType;
import com.allarel.couplepets.widget.pet.animation.bean.ShowLineConfig;
import com.allarel.couplepets.widget.pet.constants.BorderType;
import com.allarel.couplepets.widget.pet.petinterface.bubble.IOnBubbleClickListener;

public class RelativePositionExecutor extends BasePositionExecutor {
    public View mHostView;
    public RelativeLayout.LayoutParams mRelativeLayoutParams;
    public BasePetLineView mLineView;
    public final IOnBubbleClickListener onBubbleClickListener;

    public RelativePositionExecutor(IOnBubbleClickListener onBubbleClickListener) {
        this.onBubbleClickListener = onBubbleClickListener;
    }

    @Override
    public void realUpdatePosition(View view, AbsAnimationExtParams extParams) {
        // A detached host has no parent size to clamp against, so the update is skipped.
        ViewGroup viewGroup = (ViewGroup) mHostView.getParent();
        if (viewGroup == null) {
            return;
        }
        mRelativeLayoutParams.leftMargin = getLeftMargin(viewGroup, extParams);
        mRelativeLayoutParams.topMargin = getTopMargin(viewGroup, extParams);
        // Setting the layout params again requests a layout pass, which is how the new margins
        // take effect.
        mHostView.setLayoutParams(mRelativeLayoutParams);
    }

    /**
     * Clamps only from above. With a parent width of 1080 and a pet width of 200 the largest
     * margin is 880, so an X of 950 gives 880 and an X of 300 is returned as is. A negative X is
     * returned unchanged.
     */
    private int getLeftMargin(ViewGroup viewGroup, AbsAnimationExtParams extParams) {
        int maxLeftMargin = viewGroup.getWidth() - extParams.getWidth();
        int leftMargin = (int) extParams.getX();
        if (leftMargin <= maxLeftMargin) {
            return leftMargin;
        } else {
            return maxLeftMargin;
        }
    }

    /**
     * Same rule as getLeftMargin, applied to the parent height, the pet height and Y.
     */
    private int getTopMargin(ViewGroup viewGroup, AbsAnimationExtParams extParams) {
        int maxTopMargin = viewGroup.getHeight() - extParams.getHeight();
        int topMargin = (int) extParams.getY();
        if (topMargin <= maxTopMargin) {
            return topMargin;
        } else {
            return maxTopMargin;
        }
    }

    @Override
    public void hideLine() {
        if (mLineView != null) {
            mLineView.hideLineView();
        }
    }

    @Override
    public void showLine(BorderType borderType, Point startPoint, String content, AbsAnimationExtParams extParams, long interval) {
        // Carries the pet's size and its top and left spacing into the config. If no line view was
        // created, nothing is shown.
        ShowLineConfig config = new ShowLineConfig();
        config.borderType = borderType;
        config.petPosition = startPoint;
        config.text = content;
        config.petWidth = extParams.width;
        config.petHeight = extParams.height;
        config.spaceTop = extParams.spaceTop;
        config.spaceLeft = extParams.spaceLeft;
        if (mLineView != null) {
            mLineView.showLineView(config, interval);
            // The bubble listener is attached again on every show.
            mLineView.setOnBubbleClickListener(onBubbleClickListener);
        }
    }

    public RelativeLayout.LayoutParams getRelativeLayoutParams() {
        return mRelativeLayoutParams;
    }

    public void setRelativeLayoutParams(RelativeLayout.LayoutParams mRelativeLayoutParams) {
        this.mRelativeLayoutParams = mRelativeLayoutParams;
    }

    public View getHostView() {
        return mHostView;
    }

    public void setHostView(View mHostView) {
        this.mHostView = mHostView;
        // The parent must be a RelativeLayout for this cast. A null parent leaves mLineView null,
        // and hideLine and showLine allow for that.
        initLineView((RelativeLayout) this.mHostView.getParent());
    }

    private void initLineView(RelativeLayout parentLayout) {
        if (parentLayout != null) {
            mLineView = new LineViewRelativeLayoutType(parentLayout.getContext(), parentLayout);
        }
    }
}
