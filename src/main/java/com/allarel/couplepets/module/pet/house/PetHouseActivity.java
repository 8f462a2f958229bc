/*
 * Shows the pet houses as a refreshable, pageable list and lets the user obtain or use one.
 * Tapping a row's action button either gets a locked house, by a gold purchase (balance check,
 * confirm dialog, buy) or by a rewarded video ad, or, for an owned house, downloads its image and
 * stores it as the current house through the PetHouseAction singleton, possibly pinning a
 * home-screen widget. The houseBean field holds the last tapped house and is read by every later
 * async callback. A local broadcast clears the current house, and a VIP EventBus event reloads the
 * list; both are registered in initData and released in onDestroy.
 */
package com.allarel.couplepets.module.pet.house;

import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisavia.glide.ImageLoader;
import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.base.adapter.recyclerView.wrapper.HeaderAndFooterWrapper;
import com.allarel.couplepets.dialog.BuyFailedDialog;
import com.allarel.couplepets.dialog.BuyFailedDialogV2;
import com.allarel.couplepets.dialog.BuyTipDialog;
import com.allarel.couplepets.dialog.HouseHelpDialog;
import com.allarel.couplepets.dialog.VideoOrVipDialog;
import com.allarel.couplepets.event.VipEvent;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.BuyGetBean;
import com.allarel.couplepets.model.HouseBean;
import com.allarel.couplepets.model.HouseData;
import com.allarel.couplepets.model.UserBalanceBean;
import com.allarel.couplepets.module.browser.BrowserActivity;
import com.allarel.couplepets.module.pet.house.widget.PetHouseAction;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.couplepets.service.ForbiddenService;
import com.allarel.couplepets.utils.SharePrefManager;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.adplatform.RewardVideoVerifyListener;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.video.AbsRewardVideoAdDispatch;
import com.priteren.atmobad.ad.manager.video.RewardVideoAdByTurns;

import java.net.UnknownHostException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 宠物小窝
 */
public class PetHouseActivity extends BaseActivity<PetHousePresenter> implements
        PetHouseBusiness.IPetHouseView, OnRefreshLoadMoreListener {
    /**
     * Also used as the fragment tag when the video-or-VIP dialog is shown.
     */
    public static final String TAG = PetHouseActivity.class.getSimpleName();
    public Context context = this;
    public TextView tvLeft;
    public TextView tvTitle;
    public TextView tvRight;
    public RecyclerView rvPetHouse;
    public SmartRefreshLayout layoutRefresh;
    public PetHouseAdapter petHouseAdapter;
    public HeaderAndFooterWrapper footerWrapper;
    public PetHouseAction petHouseAction = PetHouseAction.getInstance();
    public RelativeLayout layoutHouseGet;
    public ImageView ivHouseGetCover;
    public TextView tvHouseGetName;
    public ImageView ivHouseGetClose;
    public VideoOrVipDialog mVideoOrDialog;
    public ViewGroup layoutHead;
    /**
     * Sent by sendHouseUpdateMsg and matched by houseMsgNotify; it is static but not final.
     */
    public static String ACTION_HOUSE_REMOVE = "action_house_remove";
    /**
     * On the remove action it stores -1 as the current house id, so no row matches getHouseId in
     * the adapter and the in-use icon disappears after the redraw; the wrapper is null-checked
     * because a broadcast may arrive before it is built.
     */
    public BroadcastReceiver houseMsgNotify = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (ACTION_HOUSE_REMOVE.equals(action)) {
                petHouseAction.putHouseId(-1);
                if (footerWrapper != null) {
                    footerWrapper.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Starts at 1 and is raised in dataToUI to the largest capacity in the list; it is never
     * reset, so after a refresh it keeps the largest value seen while this activity has lived, and
     * doShowPetHouse saves it for the widget.
     */
    public int   maxPetNum     = 1;
    /**
     * The house tapped last; the balance, buy, ad reward and download callbacks all read this
     * field when they finish, so they act on whichever house was tapped most recently.
     */
    public HouseBean houseBean;
    /**
     * May be null, in which case doShowPetHouse does nothing at all.
     */
    public final String housePath = PrisaviaDirManager.getDirPath(PrisaviaDir.HOUSE);
    public AbsRewardVideoAdDispatch mRewardVideoAdDispatch;

    /**
     * The adapter puts the row's HouseBean in the view tag before calling this; placeholder rows
     * have id 0 and are ignored.
     */
    public final View.OnClickListener onHouseClickListener = view -> {
        houseBean = (HouseBean) view.getTag();
        if (houseBean == null || houseBean.id == 0) {
            return;
        }

        // With ads blocked the house counts as owned, so it goes straight to the use path. A house
        // is also treated as unlocked when the "NameHouseUnlock" prefs, keyed by house name, hold
        // this house's id.
        if (AdManager.getInstance().isAdBlock()) {
            houseBean.have = true;
        }

        //判断宠物屋是否已解锁
        long houseId = SharePrefManager.getInstance(context, "NameHouseUnlock", false)
                .getLong(houseBean.name, 0L);

        // Shadows the field but is the same singleton.
        PetHouseAction petHouseAction = PetHouseAction.getInstance();
        // Locked only when neither the prefs nor the have flag show it unlocked.
        if (houseId != houseBean.id && !houseBean.have) {
            // Gold houses first fetch the balance; the answer arrives in onBanlanceSuccess.
            if (houseBean.getWay == HouseBean.GETWAY_GOLD) {
                //gold
                mPresenter.loadBalance();
            } else {
                //广告
                if (ForbiddenService.getInstance().isForbidden(5)) {
                    // When this flag is set, the ad runs only after the user picks it in the
                    // VideoOrVipDialog; otherwise the ad loads at once. The reward is handled in
                    // loadAd.
                    EventReportManager.getInstance().reportEvent("200314");
                    mVideoOrDialog = new VideoOrVipDialog();
                    mVideoOrDialog.setType(3);
                    mVideoOrDialog.setListener(() -> {
                        EventReportManager.getInstance().reportEvent("200315");
                        loadAd();
                    });
                    mVideoOrDialog.show(getSupportFragmentManager(), TAG);
                } else {
                    loadAd();
                    UmengClient.event(UmengClient.EVENT_HOUSE_AD);
                    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_HOUSE_AD);
                }
            }
        } else {
            // Defaults to true; this class reads the key but never writes it.
            boolean isFirstShow = SharePrefManager.getDefaultSystemInstance(PetHouseActivity.this)
                    .getBoolean("is_first_show_house_help", true);

            boolean canWidget = petHouseAction.isSupportToHomeScreen();

            boolean tryToHomeScreen = petHouseAction.isCreateHouse();

            // Order matters: if widgets can be added, download and pin; else on first use show the
            // help dialog; else if a house widget already exists, download without pinning;
            // otherwise only show a toast.
            if (canWidget) {
                //使用
                doShowPetHouse(true);
            } else if (isFirstShow) {
                new HouseHelpDialog(this).show();
            } else {
                if (tryToHomeScreen) {
                    ToastUtils.show(R.string.pet_house_in_setup);
                    doShowPetHouse(false);
                } else {
                    //帮助去开启
                    toast("需要去开启桌面小部件");
                }
            }
        }
    };

    //显示宠物模块
    private void doShowPetHouse(boolean canWidget) {
        // Downloads the house image to housePath/name, and setPassIfAlreadyCompleted skips a file
        // that is already complete. The loading dialog is shown in taskStart and hidden in
        // taskEnd, whatever the outcome.
        UmengClient.event(UmengClient.EVENT_HOUSE_USE);
        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_HOUSE_USE);
        if (housePath != null) {
            new DownloadTask.Builder(houseBean.image, housePath, houseBean.name)
                    .setFilename(houseBean.name).setPassIfAlreadyCompleted(true)
                    .build().enqueue(new DownloadListener2() {
                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                                    @Nullable Exception realCause) {
                    hideLoadingDialog();
                    switch (cause) {
                        case COMPLETED:
                            // A widget is pinned only when no house widget exists yet and the
                            // caller allowed it; the first provider in the list is used.
                            if (!petHouseAction.isCreateHouse() && canWidget) {
                                //添加到桌面
                                List<AppWidgetProviderInfo> list = petHouseAction.getAppWidgetProviderInfoList();
                                if (list.size() != 0) {
                                    petHouseAction.appWidgetToHomeScreen(list.get(0));
                                    list.clear();
                                }
                            }

                            //这里添加小窝通知广播
                            petHouseAction.addPetHouseBroadCast();

                            // Saves everything the widget needs: id, double support, capacity, the
                            // list-wide max capacity and the full image path. The redraw then
                            // marks this row as in use.
                            petHouseAction.putHouseId(houseBean.id);
                            petHouseAction.putHouseSupportDouble(houseBean.supportDouble);
                            petHouseAction.putHouseSupportNum(houseBean.capacity);
                            petHouseAction.putHouseSupportMaxNum(maxPetNum);
                            petHouseAction.putNowHousePath(housePath + "/" + houseBean.name);
                            footerWrapper.notifyDataSetChanged();

                            break;
                        // An UnknownHostException gets the generic network message; any other
                        // cause shows its own message. Other end causes only hide the loading
                        // dialog.
                        case ERROR:
                            if (realCause instanceof UnknownHostException) {
                                ToastUtils.show(R.string.common_network_error);
                                break;
                            }

                            if (realCause != null) {
                                ToastUtils.show(realCause.getMessage());
                            }
                            break;
                    }
                }

                @Override
                public void taskStart(@NonNull DownloadTask task) {
                    showLoadingDialog();
                }
            });
        }
    }

    /**
     * Returns the layout resource for this screen.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pet_house;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; vipSubScribe is the subscriber.
        EventBus.getDefault().register(this);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        rvPetHouse = (RecyclerView) findViewById(R.id.rv_pet_house);
        layoutHead = (ViewGroup) findViewById(R.id.layout_head);
        layoutRefresh = (SmartRefreshLayout) findViewById(R.id.layout_refresh);
        ivHouseGetCover = (ImageView) findViewById(R.id.iv_house_get_cover);
        tvHouseGetName = (TextView) findViewById(R.id.tv_house_get_name);
        ivHouseGetClose = (ImageView) findViewById(R.id.iv_house_get_close);
        layoutHouseGet = (RelativeLayout) findViewById(R.id.layout_house_get);
        //接收小窝通知
        receiveHouseMessage();

        tvTitle.setText(R.string.pet_house_title);

        tvRight.setText(R.string.pet_house_help);
        tvRight.setTextColor(getResources().getColor(R.color.pet_house_txt_1));
        tvRight.setTypeface(Typeface.DEFAULT_BOLD);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_pet_home_tutorial);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon has no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRight.setCompoundDrawables(drawable, null, null, null);

        layoutRefresh.setOnRefreshLoadMoreListener(this);
        rvPetHouse.setLayoutManager(new LinearLayoutManager(context));
        petHouseAdapter = new PetHouseAdapter(context);
        // The RecyclerView holds the wrapper, not the adapter, so every data change in this class
        // calls notifyDataSetChanged on footerWrapper.
        footerWrapper = new HeaderAndFooterWrapper(petHouseAdapter);
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_house_foot, null);
        footerWrapper.addFootView(footerView);
        rvPetHouse.setAdapter(footerWrapper);
        petHouseAdapter.setOnHouseClickListener(onHouseClickListener);

        // Created before any tap can reach loadAd.
        mRewardVideoAdDispatch = new RewardVideoAdByTurns();

        // The first page comes back through dataToUI.
        mPresenter.load();
        initClick();
    }

    @Override
    public PetHousePresenter obtainPresenter() {
        return new PetHousePresenter(this);
    }

    private void initClick() {
        tvLeft.setOnClickListener(v -> finish());

        tvRight.setOnClickListener(v -> {
            BrowserActivity.start(PetHouseActivity.this, PrisaviaConstants.webhost + PrisaviaConstants.URL_HOUSE_HELP, null);
            UmengClient.event(UmengClient.EVENT_HOUSE_HELP);
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_HOUSE_HELP);
        });

        ivHouseGetClose.setOnClickListener(v -> layoutHouseGet.setVisibility(View.GONE));
    }

    //加载广告
    private void loadAd() {
        // Only a verified reward with a current house unlocks it, through petHouseGetSuccess;
        // noPosition shows a retry toast, and the other callbacks do nothing.
        mRewardVideoAdDispatch.loadRewardVideo(AdFuncId.RewardVideoPet, this, new RewardVideoVerifyListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                Logger.i("verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                if (rewardVerify && houseBean != null) {
                   petHouseGetSuccess();
                }
            }

            @Override
            public void onPlayEnd() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void noPosition() {
                ToastUtils.show("广告走丢了，请重试");
            }
        });
    }

    //小窝获得成功
    private void petHouseGetSuccess() {
        // Skipped once the view is unbound. It shows the "got it" banner and sets have to true on
        // the in-memory bean, so the row turns to the use icon on redraw. Closing the banner is
        // handled in initClick.
        if (!isDestroy()) {
            ImageLoader.with(PetHouseActivity.this).load(houseBean.cover)
                    .into(ivHouseGetCover);
            tvHouseGetName.setText(houseBean.name);
            layoutHouseGet.setVisibility(View.VISIBLE);
            houseBean.have = true;

            EventReportManager.getInstance().reportHouseDown(houseBean.id);
            // The adapter and the wrapper are created together in initData, so this check also
            // covers the wrapper.
            if (petHouseAdapter != null) {
                footerWrapper.notifyDataSetChanged();
            }
        }
    }

    //接收小窝消息
    private void receiveHouseMessage() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_HOUSE_REMOVE);
        // LocalBroadcastManager.getInstance works on the application context, so this registration
        // and the unregister in onDestroy, which passes the activity, reach the same manager.
        LocalBroadcastManager.getInstance(ContextProvider.get().getContext()).registerReceiver(houseMsgNotify, intentFilter);
    }

    //更新小窝显示
    public static void sendHouseUpdateMsg(Context context) {
        // Any caller can clear the current house this way; the receiver stores -1 and redraws.
        Intent intent = new Intent(ACTION_HOUSE_REMOVE);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void start(Context context) {
        // A null context is ignored.
        if (context != null) {
            Intent intent = new Intent(context, PetHouseActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void dataToUI(HouseData houseData) {
        // Replaces the list with the first page and pads it with blank HouseBeans (id 0), which
        // the adapter draws as placeholders. With 1 house, both checks pass and 2 blanks are
        // added, 3 rows in all; with 2 houses, 1 blank; with 0 houses, 2 blanks; with 3 or more,
        // none.
        if (houseData != null && houseData.houses != null) {
            petHouseAdapter.clear();

            for (HouseBean houseBean : houseData.houses) {
                maxPetNum = Math.max(maxPetNum, houseBean.capacity);
            }
            petHouseAdapter.addAll(houseData.houses);
            if (houseData.houses.size() < 3) {
                petHouseAdapter.add(new HouseBean());
            }
            if (houseData.houses.size() < 2) {
                petHouseAdapter.add(new HouseBean());
            }
            if (footerWrapper != null) {
                footerWrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        toast(msg);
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
    public void hideRefresh() {
        if (layoutRefresh != null) {
            // Always reports the refresh as successful.
            layoutRefresh.finishRefresh(true);
        }
    }

    @Override
    public void resetUI() {
        // Turns load-more back on after showMoreOver has turned it off.
        layoutRefresh.setEnableLoadMore(true);
    }

    @Override
    public void showMoreOver() {
        // Shows the no-more-data footer and stops further load-more calls.
        layoutRefresh.finishLoadMoreWithNoMoreData();
        layoutRefresh.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    @Override
    public void loadMore(HouseData houseData) {
        // Appends a page without touching maxPetNum, so capacities on later pages do not raise it.
        if (!(houseData == null || houseData.houses == null)) {
            petHouseAdapter.addAll(houseData.houses);
            if (footerWrapper != null) {
                footerWrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void hideLoadMore(boolean success) {
        layoutRefresh.finishLoadMore(success);
    }

    @Override
    public boolean isDestroy() {
        // Reads the unbind flag kept by BaseActivity.
        return mIsUnBind;
    }

    @Override
    public void onBanlanceSuccess(UserBalanceBean userBalanceBean) {
        // Compares the balance with the current house's price. With a balance of 100 and a price
        // of 80, the confirm dialog opens, and confirming calls buyHouse, which leads to
        // onBuySuccess. With a balance of 50, getBuyGold(false, 50) is called, and its answer
        // comes back through showGold.
        if (userBalanceBean != null) {
            int balance = userBalanceBean.balance;
            if (balance >= houseBean.price) {
                BuyTipDialog dialog = new BuyTipDialog(this,
                        getString(R.string.pet_house_get_tip, houseBean.name));
                dialog.setOperateListener(new BuyTipDialog.OperateListener(){
                    @Override
                    public void onCancle(View view) {
                        super.onCancle(view);
                        UmengClient.event(UmengClient.EVENT_PET_HOUSE_BUY_CANCLE);
                        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_HOUSE_BUY_CANCLE);
                    }

                    @Override
                    public void onConfirm(View view) {
                        super.onConfirm(view);
                        mPresenter.buyHouse(houseBean.id);
                        UmengClient.event(UmengClient.EVENT_PET_HOUSE_BUY_CONFIRM);
                        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_HOUSE_BUY_CONFIRM);
                    }
                });
                dialog.show();
            } else {
                mPresenter.getBuyGold(false, balance);
            }
        }
    }

    @Override
    public void showGold(BuyGetBean buyGetBean, int ogGold) {
        // The same flag as in the click handler chooses between the two failure dialogs; the V2
        // dialog is given type 1.
        if (ForbiddenService.getInstance().isForbidden(5)) {
            EventReportManager.getInstance().reportEvent("200317");
            BuyFailedDialogV2 dialogV2 = new BuyFailedDialogV2(this, ogGold, buyGetBean);
            dialogV2.setType(1);
            dialogV2.show();
        } else {
            new BuyFailedDialog(this, ogGold, buyGetBean).show();
        }
    }

    @Override
    public void onBuySuccess() {
        // Uses the same unlock path as a verified ad reward.
        petHouseGetSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipSubScribe(VipEvent vipEvent) {

        mPresenter.refresh();
    }

    @Override
    public void onDestroy() {
        // Both registrations from initData are released before the base class tears down.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(houseMsgNotify);
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }
}
