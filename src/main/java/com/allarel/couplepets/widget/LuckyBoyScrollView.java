/*
 * Holds one vertical LinearLayout that setData fills with one row per name. start() posts
 * mScrollRunnable, and each run either scrolls down by one row height or jumps back to the top,
 * then posts itself again after SCROLL_PERIOD ms. This repeats until stop() removes the callback.
 */
package com.allarel.couplepets.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.allarel.cppets.databinding.ItemLuckyBoyBinding;

import java.util.List;

/**
 * List of the users who got VIP by inviting (item_lucky_boy rows); while started it scrolls up one
 * row every two seconds and starts over at the top after the last one.
 */
public class LuckyBoyScrollView extends ScrollView {
    public static final int SCROLL_PERIOD = 2000;
    /**
     * ScrollView allows a single direct child, so all rows go into this container.
     */
    public final LinearLayout mContainer;
    /**
     * A single Runnable instance is kept so that removeCallbacks can find and cancel the posted
     * run.
     */
    public final Runnable mScrollRunnable = this::scrollOneRow;

    public LuckyBoyScrollView(Context context) {
        this(context, null);
    }

    public LuckyBoyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyBoyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
    }

    public void setData(List<String> names) {
        mContainer.removeAllViews();
        // Resets the scroll position so a new list starts at its first row.
        scrollTo(0, 0);
        // A null list leaves the container empty. The scroll loop still runs but does not move.
        if (names == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String name : names) {
            ItemLuckyBoyBinding.inflate(inflater, mContainer, true).name.setText(name);
        }
    }

    public void start() {
        // Removing the callback first keeps repeated start() calls from stacking several loops.
        removeCallbacks(mScrollRunnable);
        postDelayed(mScrollRunnable, SCROLL_PERIOD);
    }

    public void stop() {
        removeCallbacks(mScrollRunnable);
    }

    private void scrollOneRow() {
        if (mContainer.getChildCount() > 0) {
            // The first row's height is used as the step for every row, so rows of different
            // heights drift out of alignment.
            int rowHeight = mContainer.getChildAt(0).getHeight();
            // At the bottom when the visible bottom reaches the content height. For example, with
            // content 500, view 200 and scrollY 300, 300 + 200 ≥ 500, so the list jumps back to
            // the top.
            if (getScrollY() + getHeight() >= mContainer.getHeight()) {
                scrollTo(0, 0);
            } else {
                smoothScrollBy(0, rowHeight);
            }
        }
        // Reposted whether or not there are rows, so the loop continues until stop().
        postDelayed(mScrollRunnable, SCROLL_PERIOD);
    }
}
