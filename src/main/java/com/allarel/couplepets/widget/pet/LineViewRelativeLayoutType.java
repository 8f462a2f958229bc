/*
 * Bubble variant placed inside a given RelativeLayout and positioned through the left and top
 * margins of one reused LayoutParams.
 */
package com.allarel.couplepets.widget.pet;

import android.content.Context;
import android.graphics.Point;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public class LineViewRelativeLayoutType extends BasePetLineView {
    public RelativeLayout mParentView;
    public RelativeLayout.LayoutParams mLayoutParams;

    public LineViewRelativeLayoutType(@NonNull Context context, RelativeLayout parentView) {
        super(context);
        mParentView = parentView;
    }

    /**
     * Runs from the base constructor before mParentView is set, so it only builds the params.
     */
    @Override
    public void initData() {
        mLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void addLineView(Point lineViewPoint) {
        mLayoutParams.leftMargin = lineViewPoint.x;
        mLayoutParams.topMargin = lineViewPoint.y;
        mParentView.addView(this, mLayoutParams);
    }

    @Override
    public void justUpdatePosition(Point point) {
        // Skipped while the bubble is not attached, so a posted update that lands after removal
        // does nothing.
        if (getParent() != null) {
            mLayoutParams.leftMargin = point.x;
            mLayoutParams.topMargin = point.y;
            setLayoutParams(mLayoutParams);
        }
    }

    @Override
    public void removeLineView() {
        // Removes the bubble from whatever parent it has at this moment.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
