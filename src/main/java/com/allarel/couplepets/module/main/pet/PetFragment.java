/*
 * Runs the home pet page: a refreshable, paginated list built from concatenated section adapters,
 * a search bar that fades in as the list scrolls, and two cooldown rewards (coin and chest) with
 * countdown timers. The presenter loads index data, and dataToUI turns it into banner, shortcut,
 * pet-group, gift-entry and ad sections through the shared PetConcatAdapterManager; load-more
 * appends pets to that manager's all-pets group. A reward click may first load an interstitial ad,
 * with the claim parked in mAfterShowTimerAdTask and run from the ad listener, and a reward video
 * can later double the claim according to rewardType. A guide sequence, kept in guideList and
 * walked by currentGuideIndex, is built by createGuideView and shown by playGuide while needGuide
 * is set. The EventBus registration in initView and the local broadcast receiver registered in
 * initData are both released in onDestroy.
 */
package com.allarel.couplepets.module.main.pet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.prisavia.lib_data.local.mmkv.provider.PetGuideRepository;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.bumptech.glide.Glide;
import com.allarel.couplepets.base.BaseFragment;
import com.allarel.couplepets.dialog.RewardChestDialog;
import com.allarel.couplepets.dialog.RewardGoldDialog;
import com.allarel.couplepets.dialog.RewardPetDialog;
import com.allarel.couplepets.event.LocalPetZipUnzipEvent;
import com.allarel.couplepets.event.NoticeEvent;
import com.allarel.couplepets.event.SignEvent;
import com.allarel.couplepets.event.VipEvent;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.model.BannerBean;
import com.allarel.couplepets.model.BasePetEntity;
import com.allarel.couplepets.model.IndexData;
import com.allarel.couplepets.model.PetAdAnimeEntity;
import com.allarel.couplepets.model.PetAdPopularEntity;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetData;
import com.allarel.couplepets.model.PetGroupBean;
import com.allarel.couplepets.model.RewardBean;
import com.allarel.couplepets.model.RewardData;
import com.allarel.couplepets.module.main.MainTabActivity;
import com.allarel.couplepets.module.main.pet.adapter.PetConcatAdapterManager;
import com.allarel.couplepets.module.main.pet.adapter.PetMainAdAdapter;
import com.allarel.couplepets.module.main.pet.adapter.PetMainBannerAdapter;
import com.allarel.couplepets.module.main.pet.adapter.PetMainGiftEnterAdapter;
import com.allarel.couplepets.module.main.pet.adapter.PetMainPetGroupAdapter;
import com.allarel.couplepets.module.main.pet.adapter.PetMainPetGroupHeadAdapter;
import com.allarel.couplepets.module.main.pet.adapter.PetMainPopularAdapter;
import com.allarel.couplepets.module.main.pet.adapter.PetMainShortCutAdapter;
import com.allarel.couplepets.module.main.pet.adapter.model.ShortCutModel;
import com.allarel.couplepets.module.pet.diy.DiyPetActivity;
import com.allarel.couplepets.module.pet.house.PetHouseActivity;
import com.allarel.couplepets.module.pet.search.PetSearchActivity;
import com.allarel.couplepets.module.pet.shake.ShakeActivity;
import com.allarel.couplepets.module.petshow.popular.PopularPetShowActivity;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.couplepets.service.ForbiddenService;
import com.allarel.couplepets.task.TaskManager;
import com.allarel.couplepets.task.TaskType;
import com.allarel.couplepets.utils.AnimationUtils;
import com.allarel.couplepets.utils.BarUtils;
import com.allarel.couplepets.utils.GotSugarToast;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.TimeUtils;
import com.allarel.couplepets.widget.pet.animation.bean.BehaviorConfig;
import com.allarel.couplepets.widget.pet.guideview.Guide;
import com.allarel.couplepets.widget.pet.guideview.GuideBuilder;
import com.allarel.couplepets.widget.pet.guideview.MaskView;
import com.allarel.couplepets.widget.pet.guideview.component.impl.GuidePetComponent;
import com.allarel.couplepets.widget.pet.guideview.component.impl.LeftBottomHandComponent;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.adplatform.IInteractionAdListener;
import com.priteren.atmobad.ad.adplatform.RewardVideoVerifyListener;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.interaction.InteractionAdManager;
import com.priteren.atmobad.ad.manager.video.AbsRewardVideoAdDispatch;
import com.priteren.atmobad.ad.manager.video.RewardVideoAdByTurns;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页宠物
 */
public class PetFragment extends BaseFragment<PetPresenter> implements PetBusiness.IPetView, OnRefreshLoadMoreListener {
    /**
     * Log tag used by every LogUtils call in this class.
     */
    public static final String TAG = PetFragment.class.getSimpleName();
    /**
     * Extra key under which the action_update_local_pet_data broadcast carries the serialized
     * PetBean read in petMsgNotify.
     */
    public static final String BD_PET = "bd_pet";

    /**
     * Single list that shows every home section; its adapter is the shared concat adapter, so what
     * appears here depends on what dataToUI adds to PetConcatAdapterManager.
     */
    public RecyclerView rvPetIndex;

    public FrameLayout layoutPetSearch;
    public RelativeLayout layoutSerachBar;
    public PetMainBannerAdapter petMainBannerAdapter;
    public PetMainShortCutAdapter petMainShortCutAdapter;
    /**
     * Pull-to-refresh and load-more container; its callbacks land in onRefresh and onLoadMore, and
     * the presenter ends them through hideRefresh, hideLoadMore and showMoreOver.
     */
    public SmartRefreshLayout layoutRefresh;

    /**
     * Scroll distance, in pixels, over which the search background goes from transparent to
     * opaque; for example, a total scroll of 300 gives alpha 0.5, and 600 or more gives 1.
     */
    public int maxDistance = 600;
    public final List<BasePetEntity> mEntities = new ArrayList<>();

    /**
     * 宝箱领取
     */
    public RelativeLayout layoutBox;
    public ImageView ivChestOpen;
    public RelativeLayout layoutBoxClose;
    public RelativeLayout layoutBoxOpen;
    public TextView tvBoxTime;
    /**
     * 金币领取
     */
    public RelativeLayout layoutCoin;
    public ImageView ivCoinGet;
    public ImageView ivCoinWait;
    public TextView tvCoinTime;

    /**
     * 金币图标晃动动画
     */
    public Animation shakeAnimation;
    /**
     * 宝箱图片序列帧
     */
    public AnimationDrawable mBoxAnimation;

    /**
     * Interstitial loader used before a coin or chest claim; built in initData and released in
     * onDestroy, so loadGoldIAd must not run before initData.
     */
    public InteractionAdManager mGoldIAdManager;
    /**
     * Running sum of vertical scroll deltas since the view was created, used both for the
     * search-bar fade and for the 6000-pixel back-to-top threshold.
     */
    public int totalScroll = 0;
    /**
     * Remembers the last back-to-top state sent to MainTabActivity so petCanGoTop is called only
     * when the 6000-pixel threshold is crossed, not on every scroll event.
     */
    public boolean isGoTop = false;

    /**
     * 引导控件
     */
    public View pointView;
    public View searchBg;
    public View shadow;

    /**
     * Guides in the order createGuideView added them; currentGuideIndex points at the one
     * playGuide shows next, so the presenter must create guides in the order they are meant to be
     * played.
     */
    public List<Guide> guideList = new ArrayList<>();
    public int currentGuideIndex = 0;
    /**
     * Anchor view for the guides that do not highlight a control (modes 0 and 3 in
     * createGuideView).
     */
    public View replace;
    /**
     * 是否演示引导
     */
    public boolean needGuide = false;
    /**
     * Host activity captured in initData; the search click, dialogs and activity starts use it, so
     * they rely on initData having run.
     */
    public Activity activity;

    /**
     * Reward-video dispatcher used by loadAd to offer a doubled coin or chest reward; created in
     * initData.
     */
    public AbsRewardVideoAdDispatch mRewardVideoAdDispatch;
    // 奖励类型，领取金币为1，开宝箱为2
    public int rewardType;
    /**
     * 领取倒计时，默认一秒回调一次
     */
    public long intervalTime = 1000;
    /**
     * 金币领取倒计时
     */
    public CountDownTimer goldCountDownTimer;
    /**
     * 宝箱倒计时
     */
    public CountDownTimer chestCountDownTimer;

    /**
     * 计时定时器广告展示后回调
     */
    public Runnable mAfterShowTimerAdTask;
    /**
     * Set from the reward-video verify callback and reset when a new video shows; only when it is
     * still true at close does loadAd's listener request the doubled reward.
     */
    public boolean rewardVerify = false;

    public boolean isFirstLoadData = true;

    public PetAdAnimeEntity adAnimeEntity;
    public PetAdPopularEntity adPopularEntity;

    /**
     * Adds one gift-entry section holding a single placeholder item, but only when the global
     * showPetGift switch equals 1. Passing true adds nothing, which dataToUI uses to skip the
     * second entry after the last pet group.
     */
    public void addGiftEnter(boolean isLastPosition) {
        if (isLastPosition) {
            return;
        }
        if (PrisaviaConstants.showPetGift == 1) {
            PetMainGiftEnterAdapter petMainGiftEnterAdapter = new PetMainGiftEnterAdapter(getContext());
            ArrayList<Object> datas = new ArrayList<>();
            datas.add(new Object());
            petMainGiftEnterAdapter.setData(datas);
            PetConcatAdapterManager.getInstance().addAdapter(petMainGiftEnterAdapter);
        }

    }

    @Override
    public PetPresenter obtainPresenter() {
        // Each fragment instance gets its own presenter bound to this view.
        return new PetPresenter(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root.
        final View contentView = inflater.inflate(R.layout.fragment_pet, null);
        rvPetIndex = contentView.findViewById(R.id.rv_pet_index);
        layoutRefresh = contentView.findViewById(R.id.layout_refresh);
        layoutPetSearch = contentView.findViewById(R.id.layout_pet_serach);
        layoutSerachBar = contentView.findViewById(R.id.layout_serach_bar);
        ivCoinWait = contentView.findViewById(R.id.iv_coin_wait);
        tvCoinTime = contentView.findViewById(R.id.tv_coin_time);
        layoutCoin = contentView.findViewById(R.id.layout_coin);
        ivCoinGet = contentView.findViewById(R.id.iv_coin_get);
        ImageView ivBoxClose = contentView.findViewById(R.id.iv_box_close);
        ivChestOpen = contentView.findViewById(R.id.iv_chest_open);
        tvBoxTime = contentView.findViewById(R.id.tv_box_time);

        layoutBox = contentView.findViewById(R.id.layout_box);
        layoutBoxClose = contentView.findViewById(R.id.layout_box_close);
        layoutBoxOpen = contentView.findViewById(R.id.layout_box_open);
        pointView = contentView.findViewById(R.id.point_view);
        replace = contentView.findViewById(R.id.replace);
        searchBg = contentView.findViewById(R.id.search_bg);
        shadow = contentView.findViewById(R.id.shadow);
        // mAfterShowTimerAdTask is still null here, so this call does nothing on first creation.
        runAfterShowTimerAdTask();
        // Must run only once per view, because it adds the status-bar height to the bar height
        // each time it is called.
        setSearchPaddingTop();
        layoutPetSearch.setOnClickListener(v -> {
            EventReporter.report("100184", "200206");
            PetSearchActivity.start(activity);
        });
        // Coin claim: if ForbiddenService reports flag 6, the gold is requested at once with no
        // ad; otherwise the claim Runnable waits behind an interstitial ad when one is being
        // loaded, or runs right away.
        ivCoinGet.setOnClickListener(v -> {
            if (ForbiddenService.getInstance().isForbidden(6)) {
                // rewardType is set before the request so that a later reward-video close in
                // loadAd knows to double the coin reward (1) rather than the chest (2).
                rewardType = 1;
                presenter.getGold(false);
                return;
            }

            // 获取坚果的Runnable
            Runnable nutsRunnable = createGetGoldRunnable();

            // When the ad load starts, the Runnable is stored and later run once from
            // mTimerIAdListener on show, block, close or error, so the claim happens whichever way
            // the ad ends.
            if (loadGoldIAd()) {
                // 广告异步加载
                mAfterShowTimerAdTask = nutsRunnable;
            } else {
                // 不需要广告不需要重定向，直接执行
                mAfterShowTimerAdTask = null;
                nutsRunnable.run();
            }
        });
        // The waiting icon only covers the coin while it is on cooldown; tapping it starts the
        // interstitial load early and stops any leftover shake animation.
        ivCoinWait.setOnClickListener(v -> {
            // 预加载坚果广告
            loadGoldIAd();

            if (ivCoinGet.getAnimation() != null) {
                ivCoinGet.clearAnimation();
            }
        });
        // Chest claim, mirroring the coin path but with rewardType 2 and presenter.getChest, so a
        // later doubled reward goes to the chest.
        ivChestOpen.setOnClickListener(v -> {

            if (ForbiddenService.getInstance().isForbidden(6)) {
                rewardType = 2;
                presenter.getChest(false);
                return;
            }

            // 获取坚果的Runnable
            Runnable nutsRunnable = createBoxOpenRunnable();

            if (loadGoldIAd()) {
                // 广告异步加载
                mAfterShowTimerAdTask = nutsRunnable;
            } else {
                // 不需要广告不需要重定向，直接执行
                mAfterShowTimerAdTask = null;
                nutsRunnable.run();
            }

        });
        // The closed chest is not claimable; tapping it only starts the interstitial load early.
        ivBoxClose.setOnClickListener(v -> {
            // 预加载坚果广告
            loadGoldIAd();
        });
        rvPetIndex.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks the current offset from the top.
                totalScroll += dy;
                float alpha = totalScroll * 1.0f / maxDistance;
                // Alpha is capped at 1 so that scrolling past maxDistance keeps the bar fully
                // opaque.
                alpha = Math.min(alpha, 1);
                // The views are updated only when the value changes, which avoids redundant
                // redraws while fully scrolled.
                if (alpha != searchBg.getAlpha()) {
                    searchBg.setAlpha(alpha);
                    shadow.setAlpha(alpha);
                }

                // Past 6000 pixels the host activity is told it can offer back-to-top; the isGoTop
                // check makes this fire once per crossing, and the else-branch turns it off again
                // once the offset drops back to 6000 or less.
                if (totalScroll > 6000) {
                    if (!isGoTop && getActivity() instanceof MainTabActivity) {
                        isGoTop = true;
                        ((MainTabActivity) getActivity()).petCanGoTop(isGoTop);
                    }
                } else if (totalScroll <= 6000 && isGoTop) {
                    if (getActivity() instanceof MainTabActivity) {
                        isGoTop = false;
                        ((MainTabActivity) getActivity()).petCanGoTop(isGoTop);
                    }
                }
            }
        });
        // Registered here and unregistered in onDestroy; the three @Subscribe methods below
        // receive events only between those two calls.
        EventBus.getDefault().register(this);
        return contentView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Cached before anything else because the click handlers, dialogs and guides below use
        // this field.
        activity = getActivity();
        mRewardVideoAdDispatch = new RewardVideoAdByTurns();
        // Starts listening for local pet broadcasts; petMsgNotify is unregistered in onDestroy.
        receivePetMessage();

        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INDEX);

        // The adapter is attached before loadData so that sections added by dataToUI appear in
        // this list.
        initRecyclerView();

        layoutRefresh.setEnableAutoLoadMore(true);
        layoutRefresh.setOnRefreshLoadMoreListener(this);
        presenter.loadData();

        // Remaining coin cooldown in milliseconds, left at 0 when TaskManager reports the cooldown
        // as over.
        long goldTime = 0;
        if (!TaskManager.getInstance().cdOk(TaskType.Alarm)) {
            goldTime = TaskManager.getInstance().getCoolTime(TaskType.Alarm);
        }
        // A ready coin shakes to draw attention; the timer built below with 0 ms finishes at once,
        // so its onFinish sets up the ready state.
        if (goldTime == 0) {
            if (null == shakeAnimation) {
                shakeAnimation = AnimationUtils.shakeAnimation(20, 6);
            }
            ivCoinGet.startAnimation(shakeAnimation);
        }

        // With a nonzero cooldown, onTick disables the coin and shows the countdown until onFinish
        // re-enables it.
        goldCountDownTimer = getGoldCountDownTimer(goldTime);
        goldCountDownTimer.start();

        long chestTime = 0;
        if (!TaskManager.getInstance().cdOk(TaskType.Chest)) {
            chestTime = TaskManager.getInstance().getCoolTime(TaskType.Chest);
        }
        // The chest image's background must be an AnimationDrawable, or this cast throws; the
        // chest timers start and stop this frame animation.
        mBoxAnimation = (AnimationDrawable) ivChestOpen.getBackground();

        // The chest animation plays only when the chest can be opened; during cooldown the timer's
        // onTick stops it on every tick.
        if (chestTime == 0) {
            mBoxAnimation.start();
        }
        chestCountDownTimer = getChestCountDownTimer(chestTime);
        chestCountDownTimer.start();

        mGoldIAdManager = new InteractionAdManager();

        // The guide is needed until the stored pet_guide_home_page status has been saved, which
        // happens in the guide callbacks or in playGuide.
        needGuide = !PetGuideRepository.getInstance().getStatus("pet_guide_home_page");

        boolean isBlockGold = AdManager.getInstance().queryBlockFuncId(AdFuncId.RewardVideoGold.ordinal());
        // VIP status comes from the current global user; a null vip object counts as not VIP.
        boolean isVip = GlobalData.getInstance().currentUser.user.vip != null && GlobalData.getInstance().currentUser.user.vip.isVipNoExpire();

        // When ads are blocked, the gold reward video is blocked or the user is VIP, both reward
        // buttons are hidden and the search bar's right margin copies its left one so it spans the
        // freed space.
        if (AdManager.getInstance().isAdBlock() || isBlockGold || isVip) {
            layoutCoin.setVisibility(View.GONE);
            layoutBox.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutPetSearch.getLayoutParams();
            layoutParams.rightMargin = layoutParams.leftMargin;
            layoutPetSearch.setLayoutParams(layoutParams);
            // A VIP user never sees the guide, and the saved status keeps it from showing on later
            // launches.
            if (isVip) {
                // VIP用户
                needGuide = false;
                PetGuideRepository.getInstance().saveStatus("pet_guide_home_page");
            }
        } else {
            layoutCoin.setVisibility(View.VISIBLE);
            layoutBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every outcome of the interstitial (shown, blocked, closed, error) runs the parked claim, so
     * the claim does not depend on the ad succeeding.
     */
    public final IInteractionAdListener mTimerIAdListener = new IInteractionAdListener() {
        @Override
        public void onAdShow() {
            LogUtils.i(TAG, "onAdShow");
            runAfterShowTimerAdTask();
        }

        @Override
        public void onAdBlock() {
            LogUtils.i(TAG, "onAdBlock");
            runAfterShowTimerAdTask();
        }

        @Override
        public void onAdClose() {
            LogUtils.i(TAG, "onAdClose");
            runAfterShowTimerAdTask();
        }

        @Override
        public void onError(int code, String message) {
            LogUtils.i(TAG, "onError");
            runAfterShowTimerAdTask();
        }
    };

    /**
     * Runs the parked claim at most once: the field is cleared before the task runs, so a second
     * callback for the same ad, such as onAdShow followed by onAdClose, finds nothing to run.
     */
    private void runAfterShowTimerAdTask() {
        if (null == mAfterShowTimerAdTask) {
            return;
        }

        final Runnable task = this.mAfterShowTimerAdTask;
        this.mAfterShowTimerAdTask = null;
        task.run();
    }

    /**
     * Replaces the reference with a fresh timer and starts it; the previous timer object is not
     * cancelled here.
     */
    private void resetGoldTimer(long time) {
        goldCountDownTimer = getGoldCountDownTimer(time);
        goldCountDownTimer.start();
    }

    private void resetChestTimer(long time) {
        chestCountDownTimer = getChestCountDownTimer(time);
        chestCountDownTimer.start();
    }

    /**
     * Coin cooldown timer ticking every intervalTime ms; each tick shows whole seconds left, for
     * example 65,400 ms becomes 65 seconds passed to TimeUtils.secondToString.
     */
    private CountDownTimer getGoldCountDownTimer(long time) {
        return new CountDownTimer(time, intervalTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);
                String tvTime = TimeUtils.secondToString(time);
                tvCoinTime.setText(tvTime);
                // Each tick keeps the coin unclickable, stops the shake and shows the waiting
                // overlay, so the state stays right even if something else changed it
                // mid-countdown.
                ivCoinGet.setClickable(false);
                if (ivCoinGet.getAnimation() != null) {
                    ivCoinGet.clearAnimation();
                }
                ivCoinWait.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // At zero the coin becomes claimable again: it shows the claim text, accepts
                // clicks, hides the overlay and starts shaking.
                tvCoinTime.setText(R.string.gold_coin_get);
                ivCoinGet.setClickable(true);
                ivCoinWait.setVisibility(View.INVISIBLE);
                if (null == shakeAnimation) {
                    shakeAnimation = AnimationUtils.shakeAnimation(20, 6);
                }
                ivCoinGet.startAnimation(shakeAnimation);
            }
        };
    }

    /**
     * Chest cooldown timer; ticks show the remaining time on the closed chest and keep the frame
     * animation stopped, and finishing switches to the open chest and restarts the animation.
     */
    private CountDownTimer getChestCountDownTimer(long time) {
        return new CountDownTimer(time, intervalTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);
                String tvTime = TimeUtils.secondToString(time);
                tvBoxTime.setText(tvTime);
                showBoxClose();
                mBoxAnimation.stop();
            }

            @Override
            public void onFinish() {
                showBoxOpen();
                mBoxAnimation.start();
            }
        };
    }

    /**
     * Stops both attention animations without touching the timers, so the countdown keeps running
     * while the page is hidden or stopped.
     */
    private void stopAnimation() {
        if (ivCoinGet.getAnimation() != null) {
            ivCoinGet.clearAnimation();
        }
        if (mBoxAnimation != null && mBoxAnimation.isRunning()) {
            mBoxAnimation.stop();
        }
    }

    public void clickPetShow() {
        EventReportManager.getInstance().reportEvent("200245");
        Intent intent = new Intent(activity, PopularPetShowActivity.class);
        startActivity(intent);
    }

    private void clickPetHouse() {
        PetHouseActivity.start(activity);
        UmengClient.event(UmengClient.EVENT_INDEX_SHORTCUT_HOUSE);
        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_INDEX_SHORTCUT_HOUSE);
    }

    /**
     * 领取金币的Runnable
     */
    private Runnable createGetGoldRunnable() {
        return () -> {
            if (TaskManager.getInstance().cdOk(TaskType.Alarm)) {
                rewardType = 1;
                presenter.getGold(false);

                UmengClient.event(UmengClient.EVENT_REWARD_INDEX_TIME_GOLD);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_REWARD_INDEX_TIME_GOLD);
            } else {
                Logger.wtf("金币领取正在cd");
            }
        };
    }

    /**
     * 领取宝箱的Runnable
     */
    private Runnable createBoxOpenRunnable() {
        return () -> {

            if (TaskManager.getInstance().cdOk(TaskType.Chest)) {
                rewardType = 2;
                presenter.getChest(false);
                UmengClient.event(UmengClient.EVENT_REWARD_INDEX_TIME_CHEST);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_REWARD_INDEX_TIME_CHEST);
            } else {
                Logger.wtf("宝箱领取正在cd");
            }
        };
    }

    /**
     * Starts loading the homepage interstitial and returns true only when no guide is pending and
     * at least one of isNotice or isSolution is false; both start true, so before either
     * guide-trigger event has run, false is returned and callers claim directly without an ad.
     */
    private boolean loadGoldIAd() {
        LogUtils.e(TAG, "loadGoldIAd: " + needGuide);
        if ((!isNotice || !isSolution) && !needGuide) {
            mGoldIAdManager.loadAd(AdFuncId.InterstitialHomepage, getActivity(), mTimerIAdListener);
            return true;
        }
        return false;
    }

    /**
     * Offers a reward video for the doubled reward; the result is routed by rewardType, set when
     * the original coin or chest claim was made.
     */
    private void loadAd() {
        mRewardVideoAdDispatch.loadRewardVideo(AdFuncId.RewardVideoGold, getActivity(), new RewardVideoVerifyListener() {
            @Override
            public void noPosition() {
                ToastUtils.show("广告走丢了，请重试");
            }

            @Override
            public void onRewardVerify(boolean verify, int rewardAmount, String errorMsg) {
                // Only a verified reward is reported, with a separate event code for coin and
                // chest.
                rewardVerify = verify;
                if (rewardVerify) {
                    if (rewardType == 1) {
                        EventReportManager.getInstance().reportEvent("200299");
                    } else if (rewardType == 2) {
                        EventReportManager.getInstance().reportEvent("200301");
                    }
                }
            }

            @Override
            public void onAdShow() {
                // Reset on each show so a verification left from an earlier video cannot grant
                // this one.
                rewardVerify = false;
            }

            @Override
            public void onPlayEnd() {

            }

            @Override
            public void onAdClose() {
                // The doubled claim is requested on close, not on verify, and only when this video
                // was verified; getGold(true) or getChest(true) then reaches showGoldSuccess or
                // showChestSuccess with isGetDouble set.
                if (rewardVerify) {
                    if (rewardType == 1) {
                        presenter.getGold(true);
                    } else if (rewardType == 2) {
                        presenter.getChest(true);
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        // One-column layout until dataToUI installs a three-column grid with per-section span
        // sizes.
        GridLayoutManager petIndexManager = new GridLayoutManager(getContext(), 1);
        rvPetIndex.setLayoutManager(petIndexManager);

        // The concat adapter comes from a shared singleton, so its contents outlive this view and
        // are rebuilt by dataToUI.
        rvPetIndex.setAdapter(PetConcatAdapterManager.getInstance().getConcatAdapter());
    }

    private void setSearchPaddingTop() {
        // Grows the search bar by the status-bar height so its content sits below the status bar
        // while the background extends under it.
        ViewGroup.LayoutParams layoutParams = layoutSerachBar.getLayoutParams();
        layoutParams.height += BarUtils.getStatusBarHeight();
        layoutSerachBar.setLayoutParams(layoutParams);
    }

    /**
     * Closed chest visible, open chest hidden; called on each chest timer tick.
     */
    private void showBoxClose() {
        layoutBoxOpen.setVisibility(View.GONE);
        layoutBoxClose.setVisibility(View.VISIBLE);
    }

    private void showBoxOpen() {
        layoutBoxOpen.setVisibility(View.VISIBLE);
        layoutBoxClose.setVisibility(View.GONE);
    }

    @Override
    public void dataToUI(IndexData data) {
        if (data != null) {
            PetConcatAdapterManager.getInstance().clear();
            //banner
            petMainBannerAdapter = new PetMainBannerAdapter(Glide.with(this), requireActivity());
            PetConcatAdapterManager.getInstance().addAdapter(petMainBannerAdapter);

            //快速入口
            petMainShortCutAdapter = new PetMainShortCutAdapter(getContext());
            PetConcatAdapterManager.getInstance().addAdapter(petMainShortCutAdapter);

            // Maps each shortcut type to its screen; unknown types are ignored.
            petMainShortCutAdapter.setShortCutOnClickListener(type -> {
                switch (type) {
                    case ShortCutModel.ShortCutType.PET_SHOW:
                        clickPetShow();
                        break;
                    case ShortCutModel.ShortCutType.PET_HOUSE:
                        clickPetHouse();
                        break;
                    case ShortCutModel.ShortCutType.PET_DIY:
                        DiyPetActivity.start(requireActivity());
                        break;
                    case ShortCutModel.ShortCutType.PET_EMOJI:
                        ShakeActivity.start(requireActivity());
                        break;
                    default:
                        break;
                }
            });

            LogUtils.i(TAG, "indexData.blockGameCenter:" + data.blockGameCenter);

            List<BannerBean> bannerBeans = data.banners;
            // A null banner list leaves the banner adapter empty but still in the list.
            if (bannerBeans != null) {
                petMainBannerAdapter.setData(bannerBeans);
            }

            petMainShortCutAdapter.setData();

            if (data.petGroups != null) {

                // Sections are appended in the order the groups arrive, and that order is the
                // order on screen.
                for (int i = 0; i < data.petGroups.size(); i++) {
                    PetGroupBean petGroupBean = data.petGroups.get(i);

                    PetMainPetGroupHeadAdapter petMainPetGroupHeadAdapter = new PetMainPetGroupHeadAdapter(Glide.with(this), getContext());
                    petMainPetGroupHeadAdapter.setData(petGroupBean, false);

                    PetConcatAdapterManager.getInstance().addAdapter(petMainPetGroupHeadAdapter);

                    PetMainPetGroupAdapter petMainPetGroupAdapter = new PetMainPetGroupAdapter(Glide.with(this), getContext(), petGroupBean);
                    petMainPetGroupAdapter.setData(petGroupBean.pets);
                    PetConcatAdapterManager.getInstance().addAdapter(petMainPetGroupAdapter);

                    // The group with type id 1 is followed, when hot data exists, by a gift entry,
                    // the popular section, a second gift entry unless this is the last group, and
                    // a popular feed ad.
                    if (petGroupBean.petType.id == 1 && data.petHotGroup != null) {
                        //流行款宠物组
                        addGiftEnter(false);
                        PetMainPopularAdapter petMainPopularAdapter = new PetMainPopularAdapter(Glide.with(this), getContext());
                        petMainPopularAdapter.setData(data.petHotGroup);
                        PetConcatAdapterManager.getInstance().addAdapter(petMainPopularAdapter);

                        addGiftEnter(i == data.petGroups.size() - 1);

                        PetMainAdAdapter petMainAdAdapter = new PetMainAdAdapter(getContext());
                        PetConcatAdapterManager.getInstance().addAdapter(petMainAdAdapter);
                        petMainAdAdapter.setData(AdFuncId.FeedPopular);
                    } else if (petGroupBean.petType.id == 19) {
                        addGiftEnter(false);

                        PetMainAdAdapter petMainAdAdapter = new PetMainAdAdapter(getContext());
                        petMainAdAdapter.setData(AdFuncId.FeedAnime);
                        PetConcatAdapterManager.getInstance().addAdapter(petMainAdAdapter);
                    } else if (petGroupBean.petType.id == 0) {
                        List<PetBean> pets = petGroupBean.pets;
                        if (pets != null && !pets.isEmpty()) {
                            PetBean petBean = pets.get(pets.size() - 1);
                            presenter.setLastPid(petBean.pid);
                        }
                    }

                    // Three columns, with each position's span taken from the shared manager so
                    // full-width sections and grid cells can share one list.
                    GridLayoutManager petIndexManager = new GridLayoutManager(getContext(), 3);
                    petIndexManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            return PetConcatAdapterManager.getInstance().getSpanSize(position);
                        }
                    });
                    // Installed inside the loop, so it is set again for each group; with no groups
                    // the one-column manager from initRecyclerView stays.
                    rvPetIndex.setLayoutManager(petIndexManager);
                }
            }
        }
    }

    @Override
    public void refresh() {
        // Reloads everything; the result goes through dataToUI, which clears and rebuilds the
        // sections.
        presenter.loadData();
    }

    @Override
    public void showGoldSuccess(boolean isGetDouble, RewardData rewardData) {
        if (rewardData != null) {
            long current = TimeUtils.getCurrentMills();
            if (current - rewardData.lastAwardTime > TaskManager.getInstance().getCdTime(TaskType.Alarm)) {
                // A doubled claim only shows the gold toast and reports the event; the cooldown
                // was already reset by the first claim.
                if (isGetDouble) {
                    RewardBean awardChest = rewardData.awardChest;
                    if (null != awardChest) {
                        GotSugarToast.show(awardChest.rewardGold);
                        UmengClient.event(UmengClient.EVENT_REWARD_INDEX_TIME_GOLD_DOUBLE);
                        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_REWARD_INDEX_TIME_GOLD_DOUBLE);
                    }
                } else {

                    RewardBean awardChest = rewardData.awardChest;
                    if (null != awardChest) {
                        GotSugarToast.show(awardChest.rewardGold);

                        // The dialog's button starts the reward video for the doubled coin;
                        // closing it moves the guide on while a guide is in progress.
                        RewardGoldDialog dialog = new RewardGoldDialog(activity, rewardData.awardChest.rewardGold);
                        dialog.setOperateListener(v -> loadAd());
                        dialog.setOnDismissListener(dialogInterface -> {
                            if (needGuide) {
                                guideList.get(currentGuideIndex).dismiss();
                                playGuide();
                            }
                        });
                        dialog.show();

                        // The local cooldown starts now and the timer shows the full cooldown.
                        TaskManager.getInstance().resetTime(TaskType.Alarm);
                        resetGoldTimer(TaskManager.getInstance().getCdTime(TaskType.Alarm));
                    }
                }
            } else {
                // Server says it is too early: for example, with a 600,000 ms cooldown and 150,000
                // ms since the last award, the timer restarts at 450,000 ms.
                ToastUtils.show(R.string.gold_coin_get_later);
                long cdTime = TaskManager.getInstance().getCdTime(TaskType.Alarm);
                long lastTime = cdTime - (current - rewardData.lastAwardTime);
                resetGoldTimer(lastTime);
            }
        }
    }

    @Override
    public void showChestSuccess(boolean isGetDouble, RewardData rewardData) {
        if (rewardData != null) {
            long current = TimeUtils.getCurrentMills();
            if (current - rewardData.lastAwardTime > TaskManager.getInstance().getCdTime(TaskType.Chest)) {
                if (isGetDouble) {
                    RewardBean awardChest = rewardData.awardChest;
                    if (null != awardChest) {

                        // A doubled chest pays either a pet, shown in a dialog, or coins, shown as
                        // a toast; other reward types show nothing but still reset the cooldown.
                        if (awardChest.rewardType == RewardData.TYPE_PET) {
                            RewardPetDialog rewardPetDialog = new RewardPetDialog(activity, rewardData.awardChest.rewardPet, 0);
                            EventReporter.report("100179", "200201");
                            rewardPetDialog.show();
                        } else if (awardChest.rewardType == RewardData.TYPE_COIN) {
                            GotSugarToast.show(awardChest.rewardGold);
                            EventReporter.report("100178", "200200");
                        }

                        TaskManager.getInstance().resetTime(TaskType.Chest);
                        resetChestTimer(TaskManager.getInstance().getCdTime(TaskType.Chest));
                    }
                } else {
                    // The first open shows a dialog only when the server sent a next reward,
                    // passing the count lowered by one, so an awardCount of 3 shows as 2.
                    if (rewardData.nextReward != null) {
                        int awardCount = rewardData.awardCount - 1; //领取宝箱后 当前次数-1
                        RewardChestDialog dialog = new RewardChestDialog(activity, rewardData.nextReward, awardCount);
                        dialog.setOnDismissListener(dialogInterface -> {
                            if (needGuide) {
                                guideList.get(currentGuideIndex).dismiss();
                                playGuide();
                            }
                            // Drops any claim still parked for an interstitial, so it cannot run
                            // after this dialog is closed.
                            mAfterShowTimerAdTask = null;
                        });
                        // Doubling the chest goes through the reward video; its close callback
                        // calls getChest(true) because rewardType is 2.
                        dialog.setOperateListener(view -> {
                            //开宝箱双倍领取点击
                            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_REWARD_INDEX_TIME_CHEST_DOUBLE);
                            UmengClient.event(UmengClient.EVENT_REWARD_INDEX_TIME_CHEST_DOUBLE);
                            loadAd();
                        });
                        dialog.show();
                    }
                }
            } else {
                ToastUtils.show(R.string.gold_coin_get_later);
                long cdTime = TaskManager.getInstance().getCdTime(TaskType.Chest);
                long lastTime = cdTime - (current - rewardData.lastAwardTime);
                resetChestTimer(lastTime);
            }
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
    public void showMessage(String msg) {
        toast(msg);
    }

    @Override
    public void hideRefresh(boolean isSuccess) {
        // Guarded because the presenter can report after the view is gone.
        if (layoutRefresh != null)
            layoutRefresh.finishRefresh(isSuccess);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Pull-to-refresh reloads the whole page rather than just the first page of pets.
        refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The presenter pages from the pid stored by setLastPid in dataToUI.
        presenter.loadMore();
    }

    @Override
    public void showMoreData(PetData petData) {
        if (petData != null) {
            List<PetBean> pets = petData.pets;
            if (pets != null && pets.size() > 0) {
                PetMainPetGroupAdapter allPetGroupAdapter = (PetMainPetGroupAdapter) PetConcatAdapterManager.getInstance().getAllPetGroupAdapter();
                if (allPetGroupAdapter != null)
                    allPetGroupAdapter.addAll(petData.pets);
            }
        }
    }

    @Override
    public void hideLoadMore(boolean isSuccess) {
        layoutRefresh.finishLoadMore(isSuccess);
    }

    @Override
    public void showMoreOver() {
        // Stops further load-more calls until setNoMoreData is reset.
        layoutRefresh.setNoMoreData(true);
    }

    @Override
    public boolean isFragmentDetached() {
        // Lets the presenter skip view updates once the fragment is detached.
        return isDetached();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkGuideStatus(LocalPetZipUnzipEvent event) {
        isSolution = true;
        if (isNotice) {
            presenter.checkGuideStatus(needGuide);
            isSolution = false;
        }
    }

    @Override
    public void createGuideView(int mode, long petId, String petName, BehaviorConfig behaviorConfig, int dismissTime) {
        switch (mode) {
            case 0:
                Guide guide = new GuideBuilder().setTargetView(replace)
                        .setAutoDismiss(false)
                        .setAlpha(150)
                        .addComponent(new GuidePetComponent(petId, petName, behaviorConfig))
                        .dismissDelay(dismissTime)
                        .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown(MaskView baseGuideView) {
                                // Saving the status when the first step shows means the guide is
                                // not offered again, even if it is left unfinished.
                                PetGuideRepository.getInstance().saveStatus("pet_guide_home_page");
                            }

                            @Override
                            public void onDismiss() {
                                // This step closes on its own after dismissTime and moves straight
                                // to the next one.
                                currentGuideIndex++;
                                playGuide();
                            }
                        }).createGuide();
                guideList.add(guide);
                break;
            case 1:
                // Highlights the coin button; its dismiss only advances the index, and the next
                // step is played when the coin reward dialog closes in showGoldSuccess.
                Guide goldGuide = new GuideBuilder().setTargetView(ivCoinGet)
                        .setHighTargetGraphStyle(1)
                        .setHighTargetPadding(1)
                        .addComponent(new LeftBottomHandComponent())
                        .setAutoDismiss(false)
                        .setAlpha(150)
                        .addComponent(new GuidePetComponent(petId, petName, behaviorConfig))
                        .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown(MaskView baseGuideView) {

                            }

                            @Override
                            public void onDismiss() {
                                currentGuideIndex++;
                            }
                        })
                        .createGuide();
                guideList.add(goldGuide);
                break;
            case 2:
                // Highlights the chest through pointView with wider padding; the next step is
                // played when the chest dialog closes in showChestSuccess.
                Guide chestGuide = new GuideBuilder().setTargetView(pointView)
                        .setHighTargetGraphStyle(1)
                        .setHighTargetPadding(15)
                        .addComponent(new LeftBottomHandComponent())
                        .setAutoDismiss(false)
                        .setAlpha(150)
                        .addComponent(new GuidePetComponent(petId, petName, behaviorConfig))
                        .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown(MaskView baseGuideView) {

                            }

                            @Override
                            public void onDismiss() {
                                currentGuideIndex++;
                            }
                        })
                        .createGuide();
                guideList.add(chestGuide);
                break;
            case 3:
                // Closing step over the anchor with a nearly transparent mask; when shown it ends
                // the sequence by resetting the index and clearing needGuide, and when dismissed
                // it posts SignEvent.
                Guide signGuide = new GuideBuilder().setTargetView(replace)
                        .setAutoDismiss(false)
                        .setAlpha(1)
                        .addComponent(new GuidePetComponent(petId, petName, behaviorConfig))
                        .dismissDelay(dismissTime)
                        .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown(MaskView baseGuideView) {
                                currentGuideIndex = 0;
                                needGuide = false;
                            }

                            @Override
                            public void onDismiss() {
                                EventBus.getDefault().post(new SignEvent());
                            }
                        }).createGuide();
                guideList.add(signGuide);
                break;
        }
    }

    @Override
    public void playGuide() {
        // Unless ForbiddenService reports flag 4, the guide is skipped and marked done instead of
        // shown.
        if (!ForbiddenService.getInstance().isForbidden(4)) {
            PetGuideRepository.getInstance().saveStatus("pet_guide_home_page");
            return;
        }
        // Throws if currentGuideIndex is past the end of guideList, so steps must be created
        // before they are played.
        Guide guide = guideList.get(currentGuideIndex);
        LogUtils.i(TAG, "当前引导页" + currentGuideIndex);
        guide.show(requireActivity());
        // The guide is shown first and played 100 ms later on the main thread; the subscription is
        // tied to this fragment's lifecycle so it is disposed if the fragment goes away first.
        Observable.timer(100L, TimeUnit.MILLISECONDS)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(aLong -> guide.play(), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 接受宠物管理推送消息
     */
    private void receivePetMessage() {
        // Only these four actions reach petMsgNotify; the close and play actions are received but
        // ignored.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_pet_close");
        filter.addAction("action_pet_play");
        filter.addAction("action_update_local_pet_data");
        filter.addAction("action_refresh_page");
        // Registered on the application context from ContextProvider and unregistered on the same
        // one in onDestroy.
        LocalBroadcastManager.getInstance(ContextProvider.get().getContext()).registerReceiver(petMsgNotify, filter);
    }

    public BroadcastReceiver petMsgNotify = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("action_pet_close".equals(action) || "action_pet_play".equals(action)) {
                    // 这两种消息不做处理
                } else if ("action_update_local_pet_data".equals(action)) {
                    // The extra must be a PetBean serialized under BD_PET, or the cast throws.
                    PetBean pet = (PetBean) intent.getSerializableExtra(BD_PET);
                    updateLocalPetData(pet);
                } else if ("action_refresh_page".equals(action)) {
                    // 广播刷新页面
                    layoutRefresh.autoRefresh();
                }
            }
        }
    };

    private void updateLocalPetData(PetBean data) {
        // The shared manager finds and updates the matching pet inside the sections already shown.
        PetConcatAdapterManager.getInstance().changeOnePetData(data);
    }

    /**
     * Guide-trigger flags set by checkGuideStatus and noticeGuideShow; both start true, so
     * whichever of the two events arrives first runs the guide check at once.
     */
    public boolean isSolution = true;
    public boolean isNotice = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeGuideShow(NoticeEvent event) {
        isNotice = true;
        if (isSolution) {
            presenter.checkGuideStatus(needGuide);
            isNotice = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipUpdateUI(VipEvent event) {
        EventReportManager.getInstance().reportEvent("200329");
        layoutBox.setVisibility(View.GONE);
        layoutCoin.setVisibility(View.GONE);
        if (petMainBannerAdapter != null)
            petMainBannerAdapter.destoryAd();
        presenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same cooldown check as initData; the shake starts after a 1000 ms delay once the page is
        // visible again.
        long goldTime = 0;
        if (!TaskManager.getInstance().cdOk(TaskType.Alarm)) {
            goldTime = TaskManager.getInstance().getCoolTime(TaskType.Alarm);
        }
        if (goldTime == 0) {
            if (null == shakeAnimation) {
                shakeAnimation = AnimationUtils.shakeAnimation(20, 6);
            }
            ivCoinGet.postDelayed(() -> ivCoinGet.startAnimation(shakeAnimation), 1000);
        }

        // The banner resumes here and is paused and freed in onDestroy.
        if (petMainBannerAdapter != null) {
            petMainBannerAdapter.startBanner();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The fragment is shown or hidden as a tab, so the shake is restarted when shown and both
        // animations stop while hidden, with the timers left running.
        if (!hidden) {
            long goldTime = 0;
            if (!TaskManager.getInstance().cdOk(TaskType.Alarm)) {
                goldTime = TaskManager.getInstance().getCoolTime(TaskType.Alarm);
            }
            if (goldTime == 0) {
                if (null == shakeAnimation) {
                    shakeAnimation = AnimationUtils.shakeAnimation(20, 6);
                }
                ivCoinGet.startAnimation(shakeAnimation);
            }
        } else {
            stopAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Animations stop while not visible; onResume restarts the coin shake.
        stopAnimation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers are cancelled so their callbacks cannot touch views after destruction.
        stopAnimation();
        if (goldCountDownTimer != null) {
            goldCountDownTimer.cancel();
        }
        if (chestCountDownTimer != null) {
            chestCountDownTimer.cancel();
        }
        if (petMainBannerAdapter != null) {
            petMainBannerAdapter.pauseBanner();
            petMainBannerAdapter.destoryAd();
        }

        // Undoes the registrations made in initView and receivePetMessage.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(ContextProvider.get().getContext()).unregisterReceiver(petMsgNotify);

        if (null != mGoldIAdManager) {
            mGoldIAdManager.release();
        }
    }

    /**
     * 宠物回顶
     */
    public void pageGoTop() {
        // Any load-more in progress is ended before scrolling, so the footer does not stay stuck
        // while the list goes back to the top.
        layoutRefresh.finishLoadMore();
        rvPetIndex.smoothScrollToPosition(0);
    }
}
