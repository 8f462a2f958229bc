/*
 * Hosts the feed screen: a tab strip bound to a four-page ViewPager2, a header with a notification
 * icon and red dot, and a composer button that toggles a two-entry publish menu. initView builds
 * the pager and tabs and wires every listener through initEvent. initData then registers a local
 * broadcast receiver, which onDestroy unregisters. A broadcast carrying a message id goes to the
 * presenter, which calls back showRedPoint when the id differs from the stored one. Tapping the
 * composer opens the menu directly for a logged-in user with a nonzero uid; otherwise the
 * presenter fetches user info and calls openMenu on success.
 */
package com.allarel.couplepets.module.main.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.allarel.couplepets.base.BaseFragment;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.module.feed.publisher.PublisherActivity;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.message.MessageActivity;
import com.allarel.couplepets.utils.BarUtils;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ItemFeedTablayoutBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.toast.ToastUtils;

public class FeedPageFragment extends BaseFragment<FeedPresenter> implements FeedBusiness.IFeedView {

    /**
     * The action and the extra key are shared by sendFeedMessage and the receiver, and both must
     * match for a red dot update to arrive.
     */
    public static final String ACTION_MESSAGE_RECEIVE = "action_message_receive";
    public static final String LAST_MID = "last_mid";
    public ViewPager2 feedContent;
    public FeedPageAdapter feedPageAdapter;
    public TabLayout feedTabLayout;
    /**
     * Titles for the tabs. The array length also sets the adapter's page count, so adding a title
     * adds a page that FeedPageAdapter must map.
     */
    public String[] tabs = new String[]{"推荐", "最新", "头像", "壁纸"};
    public ViewGroup menuLayout,menu1,menu2;
    public View mask1View, mask2View, notificationRedPoint, feedTips,notificationIcon;
    public ImageView ivComposer;
    public RelativeLayout feedHeader;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.fragment_feed, container, false);
        feedTabLayout = mRoot.findViewById(R.id.feed_tab_layout);
        feedHeader = mRoot.findViewById(R.id.feed_header);
        notificationIcon = mRoot.findViewById(R.id.feed_notification_icon);
        notificationRedPoint = mRoot.findViewById(R.id.feed_notification_red_point);
        feedContent = mRoot.findViewById(R.id.feed_content);
        ivComposer = mRoot.findViewById(R.id.iv_composer);
        mask1View = mRoot.findViewById(R.id.view_menu_mask);
        mask2View = mRoot.findViewById(R.id.view_menu_mask2);
        menuLayout = mRoot.findViewById(R.id.layout_menu);
        menu1 = mRoot.findViewById(R.id.layout_menu1);
        menu2 = mRoot.findViewById(R.id.layout_menu2);
        feedTips = mRoot.findViewById(R.id.feed_tips);
        // The first-visit tip is shown only once, because the flag is written right after showing
        // it and later views then hide it.
        if (GlobalData.getInstance().getIsFirstToFeed()) {
            feedTips.setVisibility(View.VISIBLE);
            GlobalData.getInstance().putIsFirstToFeed();
        } else {
           feedTips.setVisibility(View.GONE);
        }
        feedPageAdapter = new FeedPageAdapter(getChildFragmentManager(), getLifecycle(),tabs.length);
        feedContent.setAdapter(feedPageAdapter);
        // Pages up to two positions away from the current one keep their fragments while swiping.
        feedContent.setOffscreenPageLimit(2);

        //关闭ViewPager2内部RecyclerView的越界回弹效果
        View child = feedContent.getChildAt(0);
        // The check confirms that the first child is ViewPager2's internal RecyclerView before
        // changing its overscroll mode.
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // Must run after feedHeader is bound above, since it edits that view's layout params.
        setHeaderTopPadding();
        initEvent();
        // The mediator builds each tab from a custom layout holding the title. The selection
        // listener in initEvent relies on that custom view and its bottom_line child.
        TabLayoutMediator mediator = new TabLayoutMediator(feedTabLayout, feedContent, (tab, position) -> {
            ItemFeedTablayoutBinding binding = ItemFeedTablayoutBinding.inflate(getLayoutInflater());
            binding.itemTabText.setText(tabs[position]);
            tab.setCustomView(binding.getRoot());
        });
        mediator.attach();
        return mRoot;
    }

    /**
     * 接收动态消息
     */
    private void receiveFeedMessage() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_MESSAGE_RECEIVE);
        // Registered on the context from ContextProvider; onDestroy unregisters from the same
        // LocalBroadcastManager instance, so the two calls must stay matched.
        LocalBroadcastManager.getInstance(ContextProvider.get().getContext()).registerReceiver(feedMsgNotify,filter);
    }

    public BroadcastReceiver feedMsgNotify = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && ACTION_MESSAGE_RECEIVE.equals(intent.getAction())) {
                // A missing extra yields 0, which the presenter treats as no message and ignores.
                long lastMid = intent.getLongExtra(LAST_MID,0);
                presenter.showRedPoint(lastMid);
            }
        }
    };

    /**
     * Lets other code post a new message id to this screen. Nothing is delivered unless the
     * receiver was registered in initData.
     */
    public static void sendFeedMessage(Context context, long lastMid) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVE);
        intent.putExtra(LAST_MID,lastMid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
    private void setHeaderTopPadding() {
        // Pushes the header below the status bar by setting its top margin to the bar height. The
        // cast requires the parent to give margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) feedHeader.getLayoutParams();
        layoutParams.topMargin = BarUtils.getStatusBarHeight();
        feedHeader.setLayoutParams(layoutParams);
    }


    private void initEvent() {
        feedTips.setOnClickListener(v -> {
            feedTips.setVisibility(View.GONE);
        });
        //点击遮罩层
        mask1View.setOnClickListener(v -> {
            // Tapping the mask goes through the same toggle as the composer, which closes the
            // menu, because the mask is visible only while the menu is open.
            clickComposerIv();
        });
        ivComposer.setOnClickListener(v -> {
            feedTips.setVisibility(View.GONE);
            clickComposerIv();
        });
        // The menu always closes, but the publisher opens only when logged in; menu1 passes 2 and
        // menu2 passes 1.
        menu1.setOnClickListener(v -> {
            if (GlobalData.getInstance().isLogin()) {
                PublisherActivity.open(getActivity(), 2);
            }
            hideMenu();
        });
        menu2.setOnClickListener(v -> {
            if (GlobalData.getInstance().isLogin()) {
                PublisherActivity.open(getActivity(), 1);
            }
            hideMenu();
        });
        feedTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getCustomView returns the layout set by the mediator, so it is not null here. A
                // selected tab switches to the selected text style and shows its underline; an
                // unselected one reverts both.
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.item_tab_text);
                textView.setTextAppearance(getContext(),R.style.item_tab_feed_style_selected);
                view.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.item_tab_text);
                textView.setTextAppearance(getContext(),R.style.item_tab_feed_style);
                view.findViewById(R.id.bottom_line).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //消息通知入口
        notificationIcon.setOnClickListener(v -> {
            EventReporter.report("100164","200183");
            MessageActivity.startMessageActivity(getContext());
            notificationRedPoint.setVisibility(View.GONE);
        });

        // On each page change, tells MainTabActivity whether the visible list page can scroll to
        // top. For the pager pages at positions 2 and 3, nothing is sent.
        feedContent.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // FragmentStateAdapter tags each page fragment as "f" plus its item id, which with
                // default ids equals the position.
                Fragment page = getChildFragmentManager().findFragmentByTag("f" + feedContent.getCurrentItem());
                if (page instanceof FeedListFragment) {
                    boolean goTop = ((FeedListFragment) page).isGoTop();
                    if (getActivity() instanceof MainTabActivity) {
                        ((MainTabActivity) getActivity()).feedCanGoTop(goTop);
                    }
                }
            }
        });
    }

    private void hideMenu() {
        // The three views share one fade-out animation and are set GONE right after it starts.
        Animation alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.public_alpha_out);
        mask1View.startAnimation(alphaAnim);
        mask2View.startAnimation(alphaAnim);
        menuLayout.startAnimation(alphaAnim);
        menuLayout.setVisibility(View.GONE);
        mask2View.setVisibility(View.GONE);
        mask1View.setVisibility(View.GONE);
        Animation menuAnim = AnimationUtils.loadAnimation(getContext(), R.anim.feed_menu_bottom_out);
        menu1.startAnimation(menuAnim);
        menu2.startAnimation(menuAnim);
        // Starting a new composer animation replaces the slide that showMenu left applied through
        // fillAfter.
        Animation composerAnim = AnimationUtils.loadAnimation(getContext(), R.anim.feed_menu_out);
        ivComposer.startAnimation(composerAnim);
    }

    public void clickComposerIv() {
        EventReporter.report("100165","200184");
        // Opening the menu at once needs both the login flag and a nonzero uid. Otherwise
        // getUserInfo loads the user, and its success handler calls openMenu.
        if (GlobalData.getInstance().isLogin() && GlobalData.getInstance().currentUser.user.uid != 0) {
            openMenu();
        } else {
            presenter.getUserInfo();
        }
    }

    @Override
    public void openMenu() {
        // The visibility of mask1View is the menu's open state: showMenu sets it VISIBLE and
        // hideMenu sets it GONE.
        if (mask1View.getVisibility() == View.VISIBLE) {
            //执行隐藏动画
            hideMenu();
        } else {
            //执行弹出动画
            showMenu();
        }
    }

    /**
     * 显示菜单
     */
    private void showMenu() {
        Animation alphaAnim = AnimationUtils.loadAnimation(getContext(), R.anim.public_alpha_in);
        mask1View.startAnimation(alphaAnim);
        mask2View.startAnimation(alphaAnim);
        menuLayout.startAnimation(alphaAnim);
        menuLayout.setVisibility(View.VISIBLE);
        mask2View.setVisibility(View.VISIBLE);
        mask1View.setVisibility(View.VISIBLE);
        Animation menuAnim = AnimationUtils.loadAnimation(getContext(), R.anim.feed_menu_bottom_in);
        menu1.startAnimation(menuAnim);
        menu2.startAnimation(menuAnim);
        AnimationSet composerAnim = new AnimationSet(false);
        // A rotation from 0 to 0 degrees leaves the angle unchanged, so the set only moves the
        // button.
        RotateAnimation rotateAnim = new RotateAnimation(0,0,Animation.RELATIVE_TO_SELF,.5f,Animation.RELATIVE_TO_SELF,.5f);
        composerAnim.addAnimation(rotateAnim);
        // Shifts the button left by half of (screen width minus one and a half button widths),
        // using int math. For example, a 1080 px screen and a 150 px button give (1080 - 75*3)/-2
        // = 855/-2 = -427 px.
        TranslateAnimation transAnim = new TranslateAnimation(0,(ScreenUtils.getScreenWidth()-ivComposer.getMeasuredWidth()/2*3)/-2,0,0);
        transAnim.setInterpolator(new OvershootInterpolator());
        composerAnim.addAnimation(transAnim);
        // fillAfter keeps the button at the shifted spot after the 400 ms run, until hideMenu
        // starts another animation.
        composerAnim.setFillAfter(true);
        composerAnim.setDuration(400);
        ivComposer.startAnimation(composerAnim);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroy.
        receiveFeedMessage();
    }

    @Nullable
    @Override
    public FeedPresenter obtainPresenter() {
        return new FeedPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 当前页为动态列表时滚动到顶部
     */
    public void pageGoTop() {
        // Uses the same "f" tag lookup as the page callback. Only list pages scroll; the other
        // pages are left alone.
        Fragment page = getChildFragmentManager().findFragmentByTag("f" + feedContent.getCurrentItem());
        if (page instanceof FeedListFragment) {
            ((FeedListFragment) page).goTop();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    @Override
    public void showRedPoint() {
        // Called by the presenter after it filters the id. The dot stays visible until the
        // notification icon is tapped.
        notificationRedPoint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, on the same context that was used to register.
        LocalBroadcastManager.getInstance(ContextProvider.get().getContext()).unregisterReceiver(feedMsgNotify);
        super.onDestroy();
    }
}
