package com.allarel.couplepets.module.follow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ActivityFollowBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class FollowActivity extends BaseActivity<FollowPresenter> implements OnRefreshLoadMoreListener {
    public static final int TYPE_MY_FOLLOW = 1;
    public static final int TYPE_MY_FOLLOWER = 2;

    public ActivityFollowBinding binding;

    /**
     * Stays true until page 1 is selected for the first time.
     */
    public boolean isFirstLoad = true;

    @Override
    public FollowPresenter obtainPresenter() {
        // Supplies no presenter to the base activity.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        EventReporter.report("100211", "200235");
        EventReporter.report("100212", "200237");
        // The auto refresh calls onRefresh, which reaches page 0's fragment. If that fragment
        // cannot be found by its tag yet, nothing loads.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        binding = ActivityFollowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // createFromAsset throws a RuntimeException if the font asset cannot be loaded.
        binding.myFollow.followCount.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/akrobat-bold.ttf"));
        binding.myFollower.followCount.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/akrobat-bold.ttf"));
        binding.myFollow.followPageSelected.setImageResource(R.drawable.focus_list_title);
        binding.myFollower.followTitle.setText("关注我的");
        // With this behavior only the current page's fragment reaches the resumed state.
        FollowPageAdapter mPageAdapter = new FollowPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        binding.viewpager.setAdapter(mPageAdapter);
        // Over-scroll glow is turned off only when the pager's first child is a RecyclerView;
        // otherwise this step does nothing.
        View childAt = binding.viewpager.getChildAt(0);
        if (childAt instanceof RecyclerView) {
            childAt.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        initEvent();
        return 0;
    }

    private void initEvent() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resource id 0 clears the image, so only the selected tab shows the marker.
                binding.myFollow.followPageSelected.setImageResource(position == 0 ? R.drawable.focus_list_title : 0);
                binding.myFollower.followPageSelected.setImageResource(position == 1 ? R.drawable.focus_list_title : 0);
                // Only the first selection of page 1 triggers a refresh here; later switches do
                // not reload.
                if (isFirstLoad && position == 1) {
                    binding.refreshLayout.autoRefresh();
                    EventReporter.report("100213", "200237");
                    isFirstLoad = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.back.setOnClickListener(v -> finish());
        binding.getRoot().findViewById(R.id.my_follow).setOnClickListener(v -> binding.viewpager.setCurrentItem(0,true));
        binding.getRoot().findViewById(R.id.my_follower).setOnClickListener(v ->  binding.viewpager.setCurrentItem(1,true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Example tag: pager id 2131230900 on page 1 gives "android:switcher:2131230900:1". The
        // cast assumes every page is a FollowListFragment.
        FollowListFragment fragment = (FollowListFragment) getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + binding.viewpager.getId() + ":" + binding.viewpager.getCurrentItem());
        if (fragment !=null ){
            fragment.refresh();
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        FollowListFragment fragment = (FollowListFragment) getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + binding.viewpager.getId() + ":" + binding.viewpager.getCurrentItem());
        if (fragment !=null ){
            fragment.loadMore();
        }
    }

    public static void start(Context context){
        Intent intent = new Intent(context,FollowActivity.class);
        context.startActivity(intent);
    }

    /**
     * followCount is my follows and followerCount is my followers.
     */
    public void setFollowCount(int followCount, int followerCount) {
        binding.myFollow.followCount.setText(String.valueOf(followCount));
        binding.myFollower.followCount.setText(String.valueOf(followerCount));
    }

    public void changeFollowCount(int delta) {
        // Reads back the displayed number: "12" with delta -1 becomes "11". Text that is not a
        // number, such as an empty counter, throws NumberFormatException. Only the page 0 counter
        // changes.
        int count = Integer.parseInt(binding.myFollow.followCount.getText().toString()) + delta;
        binding.myFollow.followCount.setText(String.valueOf(count));
    }

    public void hideLoading() {
        // Both animations are stopped because the one layout serves both gestures.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    public void updateFollowState(long uid, int followState) {
        FollowListFragment followFragment = (FollowListFragment)getSupportFragmentManager().findFragmentByTag("android:switcher:" + binding.viewpager.getId() + ":" + 0);
        FollowListFragment followerFragment = (FollowListFragment)getSupportFragmentManager().findFragmentByTag("android:switcher:" + binding.viewpager.getId() + ":" + 1);
        // Both page fragments must already exist. A missing one makes the lookup return null and
        // the call throw NullPointerException.
        followFragment.updateFollowState(uid,followState);
        followerFragment.updateFollowState(uid,followState);
    }

    public void notifyMyFollowRefresh() {
        FollowListFragment fragment = (FollowListFragment)getSupportFragmentManager().findFragmentByTag("android:switcher:" + binding.viewpager.getId() + ":" + 0);
        // Reloads page 0 only, and throws NullPointerException if its fragment is not found.
        fragment.refresh();
    }
}
