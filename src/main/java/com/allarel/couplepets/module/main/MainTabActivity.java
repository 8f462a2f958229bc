/*
 * Runs the app's two-page main screen: a ViewPager2 with swiping disabled holds a pet page and a
 * self page, and a row of custom tab views under tabGroups switches between them. A tab click
 * either changes the page, via changeViewpagerTab, or, if that page is already shown, calls
 * refresh, which can scroll it back to the top. The screen also reacts to SignEvent on EventBus
 * and to local broadcasts that carry update info or a tab index, and static helpers send those
 * broadcasts. The presenter is told the visible page on each tab change, resume and pause.
 * Everything registered in initData is released in onDestroy.
 */
package com.allarel.couplepets.module.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.event.SignEvent;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.manager.MainDialogManager;
import com.allarel.couplepets.manager.PopupPetManager;
import com.allarel.couplepets.model.NotifyHeartData;
import com.allarel.couplepets.module.main.chat.ChatListFragment;
import com.allarel.couplepets.module.main.feed.FeedPageFragment;
import com.allarel.couplepets.module.main.my.MySelfFragment;
import com.allarel.couplepets.module.main.pet.PetFragment;
import com.allarel.couplepets.module.pet.house.widget.PetHouseAction;
import com.allarel.couplepets.service.LocalPetZipJobService;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.SharePrefManager;
import com.allarel.couplepets.utils.UpdateUtils;
import com.allarel.couplepets.widget.pet.message.MessageRepository;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

public class MainTabActivity extends BaseActivity<MainTabPresenter> implements MainTabBusiness.IMainTabView {

    /**
     * Titles by tab position; the change-tab broadcast also uses its length as the upper bound for
     * a valid index.
     */
    public int[] TITLES = new int[]{R.string.main_tab_1, R.string.main_tab_4};

    /**
     * Read only by initTab, which then sets this array to null, so it is not usable after setup.
     */
    public int[] NORMAL_ICONS = new int[]{R.drawable.icon_tab_pet_normal,
            R.drawable.icon_tab_me_normal};

    public int[] SELECTED_ICONS = new int[]{R.drawable.icon_tab_pet_selected,
            R.drawable.icon_tab_me_selected};

    /**
     * Stays null until a tab is changed, because changeTabUI(0) in initData only updates visuals;
     * onResume then passes null, which the presenter maps to "none".
     */
    public Fragment currentFragment;
    public ViewPager2 viewPager2;
    public ViewGroup tabGroups;
    /**
     * The page list that the adapter serves; getFragment may replace entries with instances the
     * fragment manager restored.
     */
    public Fragment[] fragments = {new PetFragment(), new MySelfFragment()};//fragment集合
    /**
     * The selected-state overlay of each tab, filled by initTab; changeTabUI walks every entry, so
     * initTab must run before it.
     */
    public final LinearLayout[] selectedTabs = new LinearLayout[2];

    /**
     * Time of the last back press that showed the exit toast, or 0 after an exit.
     */
    public long lastBackPressTime;

    /**
     * Keeps the update prompt to at most once per activity instance.
     */
    public boolean isTipUpdate = false;

    public static final String KEY_CHANGE_TAB_INDEX = "key_change_tab_index";

    public static final String KEY_SHOW_GET_PET_DIALOG = "showGetPetDialog";

    public SharePrefManager sharePrefManager = SharePrefManager.getDefaultSystemInstance(ContextProvider.get().getContext());

    public PopupPetManager mPopupPetManager;

    public final String TAG = MainTabActivity.class.getSimpleName();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: the tab row and pager must exist before initTab and changeTabUI read
        // them.
        tabGroups = findViewById(R.id.layout_tabgroup);
        initPager2();
        EventBus.getDefault().register(this);
        initTab();
        initAnimation();
        receiveNotifyMessage();
        // Highlights the first tab. This relies on selectedTabs, which initTab filled above.
        changeTabUI(0);
        MainDialogManager dialogManager = MainDialogManager.getInstance();
        if (dialogManager != null) {
            dialogManager.showAgreementDialog(this, getSupportFragmentManager());
        }
        mPopupPetManager = new PopupPetManager(this, true);
        // Needs mPopupPetManager from the line before, since a true extra starts it at once.
        checkNeedToShowPetPopup();
        mPresenter.queryPayNoStatus();
    }

    /**
     * Also called from onNewIntent after setIntent, so an extra on a re-delivered intent is
     * honoured as well.
     */
    private void checkNeedToShowPetPopup() {
        boolean flag = getIntent().getBooleanExtra(KEY_SHOW_GET_PET_DIALOG, false);
        LogUtils.i(TAG, "checkNeedToShowPetPopup, flag:" + flag);
        if (flag) {
            mPopupPetManager.start();
        }
    }

    /**
     * Delivered on the main thread while this activity is registered, from initData until
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeAppSignShow(SignEvent event) {
        MainDialogManager.getInstance().showAppSign(this, this.getSupportFragmentManager());

    }

    /**
     * Two presses within 5 s are needed. A first press at t=10000 with the stored value 0 gives a
     * gap of 10000 > 5000, so the toast shows and 10000 is stored. A press at 12000 gives a gap of
     * 2000, so the value resets and the home screen is launched instead of finishing this
     * activity.
     */
    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - this.lastBackPressTime > 5000) {
            ToastUtils.show("再按一次退出");
            this.lastBackPressTime = currentTimeMillis;
            return;
        }
        this.lastBackPressTime = 0;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }


    /**
     * Binds child i of the tab row to icon, title and slot i, so the row must not have more
     * children than the arrays have entries.
     */
    private void initTab() {
        int childCount = tabGroups.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewGroup tab = (ViewGroup) tabGroups.getChildAt(i);
            ImageView tabImg = tab.findViewById(R.id.normal_tab);
            tabImg.setImageResource(NORMAL_ICONS[i]);
            ImageView tabSelectedImg = tab.findViewById(R.id.selected_img);
            tabSelectedImg.setImageResource(SELECTED_ICONS[i]);
            TextView tabText = tab.findViewById(R.id.tv_tab);
            tabText.setText(TITLES[i]);
            selectedTabs[i] = tab.findViewById(R.id.selected_tab);
            // Each listener keeps its own tab index, which is read on every click.
            tab.setOnClickListener(new TabClickListener(i));
        }
        //为了尽快回收，一次性加载，不再全局持有
        NORMAL_ICONS = null;
        SELECTED_ICONS = null;
    }

    /**
     * Decides between refresh and page change by comparing fragment identity, which is why
     * getFragment keeps the array in sync with restored instances.
     */
    public class TabClickListener implements View.OnClickListener {
        public int index;

        public TabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            Fragment fragment = getFragment(index);
            if (currentFragment == fragment) {
                refresh(currentFragment);
            } else {
                changeViewpagerTab(index);
            }
        }
    }


    /**
     * Shared by tab clicks and the change-tab broadcast. It jumps without animation, takes
     * currentFragment from the pager's actual item, then updates the highlight and the presenter.
     */
    private void changeViewpagerTab(int index) {
        if (index == 1) {
            EventReporter.report("100176", "200198");
        }
        viewPager2.setCurrentItem(index, false);
        currentFragment = getFragment(viewPager2.getCurrentItem());
        changeTabUI(index);
        mPresenter.changeMessagePosition(currentFragment, true);
    }

    private void initPager2() {
        viewPager2 = findViewById(R.id.viewPager2);
        // With the limit equal to the page count, every page stays created while off screen.
        viewPager2.setOffscreenPageLimit(getFragmentSize());
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return getFragment(position);
            }

            @Override
            public int getItemCount() {
                return getFragmentSize();
            }
        });
        // Pages change only through tab clicks or the change-tab broadcast.
        viewPager2.setUserInputEnabled(false);
    }

    public int getFragmentSize() {
        return fragments.length;//fragment集合数量
    }

    public Fragment getFragment(int position) {
        // ViewPager2 restores its own pages under the tag "f" + item id after recreation.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("f" + position);
        // After recreation, a page found under "f1" replaces fragments[1], so later identity
        // checks compare against the live instance.
        if (restored != null) {
            fragments[position] = restored;
        }
        return fragments[position];
    }


    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    public MainTabPresenter obtainPresenter() {
        return new MainTabPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause, which resets the position so the repository knows no page is
        // showing.
        mPresenter.changeMessagePosition(currentFragment, true);
        // One-time wish popup: when the stored counter reaches 3 or more, the popup starts and the
        // flag is saved, so later resumes skip the check entirely.
        if (!SharePrefManager.getDefaultSystemInstance(ContextProvider.get().getContext()).getBoolean("is_show_wish_dialog", false)) {
            int wishCount = SharePrefManager.getDefaultSystemInstance(ContextProvider.get().getContext()).getInt("is_pet_detail_cancle_time", 0);
            if (wishCount >= 3) {
                mPopupPetManager.start();
                SharePrefManager.getDefaultSystemInstance(ContextProvider.get().getContext()).putBoolean("is_show_wish_dialog", true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.changeMessagePosition(currentFragment, false);
    }

    /**
     * Uses INVISIBLE rather than GONE for the other tabs, so they keep their layout space.
     */
    @Override
    public void changeTabUI(int position) {
        for (int i = 0; i < selectedTabs.length; i++) {
            selectedTabs[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public boolean feedGoTop = false;
    public boolean petGoTop = false;

    /**
     * Goes through performClick, so a programmatic switch follows the same refresh-or-change path
     * as a user tap. An index past the child count is ignored.
     */
    public void changeTab(int index) {
        if (tabGroups != null && tabGroups.getChildCount() > index) {
            ViewGroup tab = (ViewGroup) tabGroups.getChildAt(index);
            tab.performClick();
        }

    }

    public void feedCanGoTop(boolean canGoTop) {
        if (canGoTop == feedGoTop) {
            return;
        }
    }

    /**
     * Acts only when the state changes. It slides the first tab's selected icon and go-top view
     * together and mirrors the new state into the presenter.
     */
    public void petCanGoTop(boolean canGoTop) {
        if (canGoTop == petGoTop) {
            return;
        }

        View selectedImgNow = findViewById(R.id.layout_tab1);
        startFeedGoTopAnimation(canGoTop, selectedImgNow.findViewById(R.id.selected_img), selectedImgNow.findViewById(R.id.go_top_tab));
        petGoTop = canGoTop;
        mPresenter.petGoTop = canGoTop;
    }


    /**
     * Only the pet and feed pages react, and each scrolls up only when its go-top flag is set;
     * null or other pages do nothing.
     */
    public void refresh(Fragment fragment) {
        if (fragment != null) {
            if (fragment instanceof PetFragment) {
                if (petGoTop) {
                    ((PetFragment) fragment).pageGoTop();
                }
            } else if (fragment instanceof FeedPageFragment) {
                if (feedGoTop) {
                    ((FeedPageFragment) fragment).pageGoTop();
                }
            } else if (fragment instanceof ChatListFragment) {
            } else if (fragment instanceof MySelfFragment) {
            }
        }
    }

    /**
     * Each set is shared by the two views it animates; fillAfter keeps them at the end offset
     * after the 200 ms run.
     */
    public AnimationSet upAnimationSet = new AnimationSet(true);
    public AnimationSet downAnimationSet = new AnimationSet(true);

    private void initAnimation() {
        upAnimationSet.setDuration(200);
        upAnimationSet.setFillAfter(true);
        // Moves up by 40 dp converted to pixels; the down set runs the reverse, from -40 dp back
        // to 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -DensityUtils.dp2px(40));
        upAnimationSet.addAnimation(translateAnimation);

        downAnimationSet.setDuration(200);
        downAnimationSet.setFillAfter(true);
        TranslateAnimation translateDownAnimation = new TranslateAnimation(0, 0, -DensityUtils.dp2px(40), 0);
        downAnimationSet.addAnimation(translateDownAnimation);
    }

    private void startFeedGoTopAnimation(boolean canGoTop, View selectedImg, View goTopTab) {
        if (canGoTop) {
            // 向上滑动，图标隐藏
            selectedImg.startAnimation(upAnimationSet);
            goTopTab.startAnimation(upAnimationSet);
        } else {
            // 向下滑动，图标显示
            selectedImg.startAnimation(downAnimationSet);
            goTopTab.startAnimation(downAnimationSet);
        }
    }


    /**
     * Registered on the local broadcast manager by receiveNotifyMessage; handles the heart,
     * shake-guide and change-tab actions.
     */
    @Deprecated
    public BroadcastReceiver mainMsgNotify = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (ACTION_HEART.equals(action)) {
                    NotifyHeartData heartData = (NotifyHeartData) intent.getSerializableExtra(BD_HEART);
                    if (heartData != null && heartData.apkInfo != null) {
                        // An update prompt needs apkInfo in the payload, no earlier prompt from
                        // this instance, and the stored agreement flag.
                        if (!isTipUpdate && isAgreementService()) {
                            UpdateUtils.update(MainTabActivity.this, heartData.apkInfo);
                            isTipUpdate = true;
                        }
                    }
                } else if (ACTION_SHAKE_GUIDE.equals(action)) {

                } else if (ACTION_CHANGE_TAB.equals(action)) {
                    int tabIndex = intent.getIntExtra(KEY_CHANGE_TAB_INDEX, -1);
                    // The missing-extra default of -1, or any index at or above the title count of
                    // 2, is ignored.
                    if (tabIndex >= 0 && tabIndex < TITLES.length) {
                        changeViewpagerTab(tabIndex);
                    }
                }

            }
        }
    };

    private void receiveNotifyMessage() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_HEART);
        intentFilter.addAction(ACTION_SHAKE_GUIDE);
        intentFilter.addAction(ACTION_CHANGE_TAB);
        // Uses the context from ContextProvider; onDestroy unregisters through the same provider
        // so the pair matches.
        LocalBroadcastManager.getInstance(ContextProvider.get().getContext()).registerReceiver(mainMsgNotify, intentFilter);
    }

    public static final String ACTION_REFRESH_PAGE = "action_refresh_page";
    public static final String ACTION_HEART = "action_heart";
    public static final String BD_HEART = "bd_heart";
    public static final String ACTION_SHAKE_GUIDE = "action_shake_guide";
    public static final String ACTION_CHANGE_TAB = "action_change_tab";

    public boolean isAgreementService() {
        // Defaults to false when the preference has never been written.
        return sharePrefManager.getBoolean("is_agreement_service", false);
    }


    public static void sendRefreshPageMsg(Context context) {
        Intent intent = new Intent(ACTION_REFRESH_PAGE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The data travels as a Serializable extra under BD_HEART, where the receiver reads it back.
     */
    public static void sendNotifyHeartMsg(Context context, NotifyHeartData data) {
        Intent intent = new Intent(ACTION_HEART);
        intent.putExtra(BD_HEART, data);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendShakeGuideMsg(Context context) {
        Intent intent = new Intent(ACTION_SHAKE_GUIDE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * The receiver range-checks the index, so senders may pass any int.
     */
    public static void sendChangeTabMsg(Context context, int tabIndex) {
        Intent intent = new Intent(ACTION_CHANGE_TAB);
        intent.putExtra(KEY_CHANGE_TAB_INDEX, tabIndex);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * A null context is ignored rather than raising an exception.
     */
    public static void start(Context context) {
        if (null != context) {
            context.startActivity(new Intent(context, MainTabActivity.class));
        }
    }

    /**
     * Sets the extra that makes checkNeedToShowPetPopup start the popup; the new-task flag lets a
     * context that is not an activity start this screen.
     */
    public static void startWithNewTask(Context context) {
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra(KEY_SHOW_GET_PET_DIALOG, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i(TAG, "onNewIntent");
        // Replacing the stored intent first lets the check read the new extras instead of those
        // from launch.
        setIntent(intent);
        checkNeedToShowPetPopup();
    }

    @Override
    public void onDestroy() {
        // Undoes the broadcast, EventBus and popup setup done in initData before the base class
        // tears down.
        LocalBroadcastManager.getInstance(ContextProvider.get().getContext()).unregisterReceiver(mainMsgNotify);
        Logger.wtf("小窝置灰>>>>>>>>");
        PetHouseAction.getInstance().petHouseUnSetBroadCast();
        mPopupPetManager.release();
        EventBus.getDefault().unregister(this);
        MainDialogManager.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, "onCreate");
        // Starts the pet config request, queues background work and initialises the message
        // repository once, at creation.
        mPresenter.loadPetConfig();
        LocalPetZipJobService.enqueueWork(this);
        MessageRepository.getInstance().init();
    }
}
