/*
 * Supplies the pages of a ViewPager2 showing the user's pet show lists. Each page is a
 * MyPetShowListFragment built with its page index, and FragmentStateAdapter manages the fragments'
 * lifecycle through whichever host the constructor is given.
 */
package com.allarel.couplepets.module.petshow.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.allarel.couplepets.module.petshow.mypetshow.fragment.MyPetShowListFragment;

public class MyPetShowPagerAdapter extends FragmentStateAdapter {

    public MyPetShowPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public MyPetShowPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public MyPetShowPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The index, 0, 1 or 2, is passed to the fragment, which decides what that page lists.
        return new MyPetShowListFragment(position);
    }

    @Override
    public int getItemCount() {
        // The page count is fixed at three, so positions passed to createFragment range from 0 to
        // 2.
        return 3;
    }
}
