/*
 * Supplies each page of a ViewPager2 as a fragment, with the page count set at construction; the
 * first two positions get list fragments and the rest get pager fragments.
 */
package com.allarel.couplepets.module.main.feed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.allarel.couplepets.module.main.avatar_wallpaper.pager.PagerFragment;

/**
 * 动态页面的上方tab列表Adapter
 */
public class FeedPageAdapter extends FragmentStateAdapter {
    public int itemCount;

    public FeedPageAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * The page count comes only from this constructor; the two-argument one leaves it at 0, so the
     * pager shows no pages.
     */
    public FeedPageAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,int itemCount) {
        this(fragmentManager,lifecycle);
        this.itemCount = itemCount;
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        // Positions 0 and 1 pass their own index to FeedListFragment. Position 2 maps to
        // PagerFragment.getInstance(2), and any other position, such as 3, maps to getInstance(1).
        if (position <= 1) {
            return new FeedListFragment(position);
        } else {
            return PagerFragment.getInstance(position == 2? 2:1);
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
