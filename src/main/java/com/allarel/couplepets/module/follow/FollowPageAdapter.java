/*
 * Gives the follow screen's pager exactly two pages, creating a FollowListFragment whose
 * followType is the page position plus one: 1 for position 0 and 2 for position 1.
 */
package com.allarel.couplepets.module.follow;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FollowPageAdapter extends FragmentPagerAdapter {

    public FollowPageAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment getItem(final int position) {
        return new FollowListFragment(position + 1);
    }
}
