/*
 * A GridLayoutManager whose smoothScrollToPosition uses FastLinearSmoothScroller in place of the
 * stock scroller, so programmatic smooth scrolls across the grid finish almost at once; the three
 * constructors only forward to GridLayoutManager.
 */
package com.allarel.couplepets.widget.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FastGridLayoutManager extends GridLayoutManager {
    public FastGridLayoutManager(Context context, @Nullable AttributeSet attrs,  @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FastGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public FastGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Each call builds a new scroller from the RecyclerView's context and sets the target adapter
     * position; startSmoothScroll stops any other smooth scroller that is still running.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller linearSmoothScroller = new FastLinearSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
