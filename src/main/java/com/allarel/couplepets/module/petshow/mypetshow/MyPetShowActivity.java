/*
 * Hosts a three-page ViewPager2 of the user's pet shows, whose header tabs both drive the pager
 * and follow it. initView inflates the binding, registers with EventBus and wires the listeners,
 * so it has to run before initData, which jumps to the page passed in the launch intent. Each page
 * change restyles the tab titles and reports a fixed event code for that page. An EditScriptEvent
 * posted elsewhere can also switch pages, and onDestroy undoes both the callback and the EventBus
 * registration.
 */
package com.allarel.couplepets.module.petshow.mypetshow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.event.EditScriptEvent;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.module.petshow.adapter.MyPetShowPagerAdapter;
import com.allarel.couplepets.module.petshow.edit.PetShowEditActivity;
import com.allarel.couplepets.utils.BarUtils;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ActivityMyPetShowBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPetShowActivity extends BaseActivity<MyPetShowBusiness.IMyPetShowPresenter> {

    /**
     * Intent extra read by initData; start(Activity) omits it, which lands on page 1.
     */
    public static final String KEY_DEFAULT_PAGE_INDEX = "key_default_page_index";
    public ActivityMyPetShowBinding binding;

    public ViewPager2.OnPageChangeCallback onPageChangeListener;

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Falls back to page 1 when the extra is absent: start(activity) opens the middle tab,
        // while start(activity, 2) opens the third.
        int defaultPageIndex = intent.getIntExtra(KEY_DEFAULT_PAGE_INDEX, 1);
        binding.viewpager.setCurrentItem(defaultPageIndex);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        binding = ActivityMyPetShowBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Paired with the unregister in onDestroy; without this registration onFinishRefresh never
        // receives events.
        EventBus.getDefault().register(this);
        setHeaderTopPadding();
        MyPetShowPagerAdapter adapter = new MyPetShowPagerAdapter(this);
        binding.viewpager.setAdapter(adapter);
        // Keeps pages up to two positions away alive, so with the three tabs 0 to 2 every page
        // stays built whichever one is selected.
        binding.viewpager.setOffscreenPageLimit(2);

        // ViewPager2 hosts its pages in an inner RecyclerView as its first child; turning off its
        // over-scroll removes the edge glow when swiping past the first or last page.
        View child = binding.viewpager.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        initEvent();
        return 0;
    }

    private void initEvent() {
        binding.back.setOnClickListener(v -> finish());
        onPageChangeListener = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Each page reports its own fixed event code; a position outside 0 to 2 reports
                // nothing.
                if (position == 1) {
                    EventReportManager.getInstance().reportEvent("200267");
                } else if (position == 0) {
                    EventReportManager.getInstance().reportEvent("200273");
                } else if (position == 2) {
                    EventReportManager.getInstance().reportEvent("200279");
                }

                // For positions 0 to 2 exactly one title gets the selected style; all three are
                // restyled so the previous tab loses its highlight.
                binding.myCreateTitle.setTextAppearance(
                        MyPetShowActivity.this, position == 0
                                ? R.style.MyPetShowTabSelectedStyle
                                : R.style.MyPetShowTabUnSelectedStyle);
                binding.myPetShowTitle.setTextAppearance(
                        MyPetShowActivity.this, position == 1
                                ? R.style.MyPetShowTabSelectedStyle
                                : R.style.MyPetShowTabUnSelectedStyle);
                binding.draftsTitle.setTextAppearance(
                        MyPetShowActivity.this, position == 2
                                ? R.style.MyPetShowTabSelectedStyle
                                : R.style.MyPetShowTabUnSelectedStyle);
            }
        };
        // Kept in a field so that onDestroy can unregister this same instance.
        binding.viewpager.registerOnPageChangeCallback(onPageChangeListener);

        binding.myCreateTitle.setOnClickListener(v -> binding.viewpager.setCurrentItem(0));
        binding.myPetShowTitle.setOnClickListener(v -> binding.viewpager.setCurrentItem(1));
        binding.draftsTitle.setOnClickListener(v -> binding.viewpager.setCurrentItem(2));
        binding.createIcon.setOnClickListener(v -> {
            EventReportManager.getInstance().reportEvent("200289");
            PetShowEditActivity.start(this, 0);
        });
    }

    private void setHeaderTopPadding() {
        // The cast requires the head layout's parent to supply margin layout params; the top
        // margin pushes the header below the status bar.
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) binding.layoutHead.getLayoutParams();
        params.topMargin = BarUtils.getStatusBarHeight();
        binding.layoutHead.setLayoutParams(params);
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    public MyPetShowBusiness.IMyPetShowPresenter obtainPresenter() {
        return null;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyPetShowActivity.class);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, int defaultPage) {
        Intent intent = new Intent(activity, MyPetShowActivity.class);
        intent.putExtra(KEY_DEFAULT_PAGE_INDEX, defaultPage);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Unregistered before binding is cleared, since the callback reads binding.
        binding.viewpager.unregisterOnPageChangeCallback(onPageChangeListener);
        binding = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishRefresh(EditScriptEvent event) {
        if (event != null) {
            // Runs on the main thread, so touching the pager is allowed; the event's page is used
            // directly as a pager index.
            binding.viewpager.setCurrentItem(event.getPage());
        }
    }
}
