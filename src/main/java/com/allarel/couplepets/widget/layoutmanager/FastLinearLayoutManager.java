/*
 * Gives a CustomLinearLayoutManager list the same near-instant smooth scrolling as the grid
 * variant: constructors forward unchanged and only smoothScrollToPosition is replaced.
 */
package com.allarel.couplepets.widget.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;

public class FastLinearLayoutManager extends CustomLinearLayoutManager {

    public FastLinearLayoutManager(Context context) {
        super(context);
    }

    public FastLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FastLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A new FastLinearSmoothScroller per call targets the adapter position; its per-pixel time
     * comes from densityDpi, so an inch of scroll takes the same time on every screen.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller linearSmoothScroller = new FastLinearSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
