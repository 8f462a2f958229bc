/*
 * Shows the avatar or wallpaper screen as a row of topic tabs over a swipeable pager of list
 * pages. The type given at construction is kept in the saved state and passed to the presenter,
 * which fetches the index data. initUI then fills the adapter, sets the page limit and binds the
 * tabs through TabLayoutMediator. initView must run before initUI, because it creates the binding
 * and the adapter and registers the tab and page listeners; onDestroy removes those same listener
 * instances again.
 */
package com.allarel.couplepets.module.main.avatar_wallpaper.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.allarel.couplepets.apiv2.response.AvatarWallpaperResponse;
import com.allarel.couplepets.base.BaseFragment;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.FragmentPagerAwBinding;
import com.allarel.cppets.databinding.ItemTabAwBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * 头像或壁纸页
 */
public class PagerFragment extends BaseFragment<PagerBusiness.IPagerPresenter>
        implements PagerBusiness.IPagerView {

    /**
     * Bundle key under which type survives recreation; onCreate, onViewStateRestored and initData
     * read it back.
     */
    public static final String KEY_TYPE = "key_type";

    /**
     * Values of type: sent as the request's resource type and used by the preview adapter to pick
     * the ad slot.
     */
    public static final int TYPE_WALLPAPER = 1;
    public static final int TYPE_AVATAR = 2;

    public FragmentPagerAwBinding binding;
    public PagerAdapter pagerAdapter;

    public ViewPager2.OnPageChangeCallback onPageChangeCallback;
    public TabLayout.OnTabSelectedListener onTabSelectedListener;
    public int type;

    /**
     * Passes pagerType straight to the constructor; nothing goes into the fragment arguments, so
     * the type persists only through onSaveInstanceState.
     */
    public static PagerFragment getInstance(int pagerType) {
        return new PagerFragment(pagerType);
    }

    /**
     * Used when the fragment is recreated by the system; type stays 0 until a saved bundle
     * restores it.
     */
    @SuppressWarnings("unused")
    public PagerFragment() {
    }

    public PagerFragment(int type) {
        this.type = type;
    }

    /**
     * Lazily creates a single callback, so the registration in initView and the unregistration in
     * onDestroy refer to the same instance.
     */
    private ViewPager2.OnPageChangeCallback getOnPageChangeCallback() {
        if (onPageChangeCallback == null) {
            onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // Tells the pager widget whether the selected page is at an edge: with 4
                    // topics, position 0 sets first and position 3 sets last, and a single topic
                    // sets both.
                    binding.viewPager.setFirstPage(position == 0);
                    binding.viewPager.setLastPage(position == pagerAdapter.getItemCount() - 1);
                }
            };
        }
        return onPageChangeCallback;
    }

    @NonNull
    private TabLayout.OnTabSelectedListener getTabSelectedListener() {
        if (onTabSelectedListener == null) {
            onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(@NonNull TabLayout.Tab tab) {
                    // The cast relies on the custom view set in initUI being a TextView; selecting
                    // and unselecting swap between the two text styles.
                    TextView tabView = (TextView) tab.getCustomView();
                    tabView.setTextAppearance(context, R.style.item_tab_aw_style_selected);
                }

                @Override
                public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                    TextView tabView = (TextView) tab.getCustomView();
                    tabView.setTextAppearance(context, R.style.item_tab_aw_style);
                }

                @Override
                public void onTabReselected(@NonNull TabLayout.Tab tab) {

                }
            };
        }
        return onTabSelectedListener;
    }

    private void initTabLayout() {
        binding.tabLayout.addOnTabSelectedListener(getTabSelectedListener());
    }

    private void initViewPager2() {
        binding.viewPager.getViewPager2().registerOnPageChangeCallback(getOnPageChangeCallback());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, which builds the presenter from type.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(KEY_TYPE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(KEY_TYPE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt(KEY_TYPE, type);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentPagerAwBinding.inflate(inflater);
        this.pagerAdapter = new PagerAdapter(getChildFragmentManager(), getLifecycle());
        // The ViewPager2's first child is its internal RecyclerView, and turning off its
        // overscroll removes the edge glow at the first and last page.
        View child = binding.viewPager.getViewPager2().getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        }
        initTabLayout();
        initViewPager2();
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(KEY_TYPE);
        }
        // Starts the network load; its result arrives later in initUI.
        presenter.fetchData();
    }

    @Override
    public void initUI(AvatarWallpaperResponse res) {
        List<AvatarWallpaperResponse.AWTabs> topicList = res.getTopicList();
        // The adapter must hold the response before it is attached, because getItemCount reads
        // from it.
        pagerAdapter.setPagerData(type, res);
        // Keeps every topic page alive off screen, so 5 topics give a limit of 5; the max guards
        // against 0 topics, since ViewPager2 rejects a limit below 1 other than its default value.
        binding.viewPager.getViewPager2().setOffscreenPageLimit(Math.max(1, topicList.size()));
        binding.viewPager.getViewPager2().setAdapter(pagerAdapter);
        // Each tab gets an inflated custom view titled with its topic name, and the tab at
        // position i matches page i.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager.getViewPager2(), (tab, position) -> {
            ItemTabAwBinding tabBinding = ItemTabAwBinding.inflate(getLayoutInflater());
            tabBinding.title.setText(topicList.get(position).getTopic());
            tab.setCustomView(tabBinding.getRoot());
        }).attach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onTabSelectedListener != null) {
            // Removes the instances registered in initView, so the views stop calling back into
            // this fragment.
            binding.tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        }
        if (onPageChangeCallback != null) {
            binding.viewPager.getViewPager2().unregisterOnPageChangeCallback(onPageChangeCallback);
        }
    }

    @Nullable
    @Override
    public PagerBusiness.IPagerPresenter obtainPresenter() {
        // The presenter copies type into its request only at construction, so later changes to the
        // field do not reach it.
        return new PagerPresenter(type, this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
