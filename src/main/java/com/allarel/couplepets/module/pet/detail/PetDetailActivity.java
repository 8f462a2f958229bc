/*
 * Shows one pet's detail page and drives the flow that gets the pet and starts it as a floating
 * pet. The pid from the launching intent goes to the presenter, whose onPetInfo callback fills
 * petBean and runs initPageData; that starts the zip download, the haggle price load, the feed and
 * interstitial ads, and the wallpaper, avatar, pet-show and random-pet sections of one
 * concatenated RecyclerView. The text of tvPetGet serves as shared state: the download, close, get
 * and buy labels are set by the download, preview and broadcast paths and are compared again by
 * the click handler and by petMsgNotify. Presenter results come back through the IPetDetailView
 * callbacks in the lower half, and onDestroy releases every download, timer, ad and receiver
 * started here.
 */
package com.allarel.couplepets.module.pet.detail;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisavia.library.base.file.PrisaviaDir;
import com.prisavia.library.base.file.PrisaviaDirManager;
import com.prisavia.library.base.utils.GlobalParams;
import com.bumptech.glide.Glide;
import com.allarel.couplepets.apiv2.response.HaggleResponse;
import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.dialog.BuyFailedDialog;
import com.allarel.couplepets.dialog.BuyFailedDialogV2;
import com.allarel.couplepets.dialog.BuyTipDialog;
import com.allarel.couplepets.dialog.ConfirmDialog;
import com.allarel.couplepets.dialog.DiyPetOperationDialog;
import com.allarel.couplepets.dialog.HaggleDialog;
import com.allarel.couplepets.dialog.HouseMaxPetDialog;
import com.allarel.couplepets.dialog.HouseOpenBigDialog;
import com.allarel.couplepets.dialog.HouseOpenDialog;
import com.allarel.couplepets.dialog.PetPreviewDialog;
import com.allarel.couplepets.dialog.PetShareDialog;
import com.allarel.couplepets.dialog.PreviewShowDialog;
import com.allarel.couplepets.dialog.ReplacePetDialog;
import com.allarel.couplepets.dialog.VideoOrVipDialog;
import com.allarel.couplepets.event.RefreshMineDiyPetEvent;
import com.allarel.couplepets.event.SPStatusEvent;
import com.allarel.couplepets.event.VipEvent;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.listener.OnMultiClickListener;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.manager.PetDetailInteractionAdCondition;
import com.allarel.couplepets.model.BuyGetBean;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetData;
import com.allarel.couplepets.model.PetReplaceBean;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.model.PetWallPageAvatarData;
import com.allarel.couplepets.model.UserBalanceBean;
import com.allarel.couplepets.model.WallPageBean;
import com.allarel.couplepets.module.pet.FloatPetType;
import com.allarel.couplepets.module.pet.detail.adpater.PetDetailAdAdapter;
import com.allarel.couplepets.module.pet.detail.adpater.PetDetailAvatarListAdapter;
import com.allarel.couplepets.module.pet.detail.adpater.PetDetailAvatarTitleAdapter;
import com.allarel.couplepets.module.pet.detail.adpater.PetDetailConcatAdapterManager;
import com.allarel.couplepets.module.pet.detail.adpater.PetDetailPetPreviewAdapter;
import com.allarel.couplepets.module.pet.detail.adpater.PetDetailPetShowListAdapter;
import com.allarel.couplepets.module.pet.detail.adpater.PetDetailPetShowTitleAdapter;
import com.allarel.couplepets.module.pet.detail.adpater.PetDetailPetsAdapter;
import com.allarel.couplepets.module.pet.detail.adpater.PetDetailPetsTitleAdapter;
import com.allarel.couplepets.module.pet.detail.adpater.PetDetailWallerPageListAdapter;
import com.allarel.couplepets.module.pet.detail.adpater.PetDetailWallerPageTitleAdapter;
import com.allarel.couplepets.module.pet.detail.wallpage.WallPageAllActivity;
import com.allarel.couplepets.module.pet.detail.wallpage.WallPageViewActivity;
import com.allarel.couplepets.module.pet.house.PetHouseActivity;
import com.allarel.couplepets.module.pet.house.widget.PetHouseAction;
import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;
import com.allarel.couplepets.module.petshow.details.PetShowDetailsActivity;
import com.allarel.couplepets.module.petshow.edit.petselect.PetSelectActivity;
import com.allarel.couplepets.module.petshow.handle.DownloadListener;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.sdk.umeng.UmengClient;
import com.allarel.couplepets.service.ForbiddenService;
import com.allarel.couplepets.service.PetStartService;
import com.allarel.couplepets.utils.ApkUtils;
import com.allarel.couplepets.utils.BarUtils;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.PetResDownloadManager;
import com.allarel.couplepets.utils.PetShowPetUtils;
import com.allarel.couplepets.utils.SharePrefManager;
import com.allarel.couplepets.utils.ZipUtils;
import com.allarel.couplepets.utils.permission.FloatPermissionUtils;
import com.allarel.couplepets.utils.permission.callback.IHadAuthorizeListener;
import com.allarel.couplepets.widget.LoadingImage;
import com.allarel.couplepets.widget.pet.message.MessageRepository;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.ActivityPetDetailBinding;
import com.hjq.toast.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.adplatform.IInteractionAdListener;
import com.priteren.atmobad.ad.adplatform.RewardVideoVerifyListener;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.interaction.InteractionAdManager;
import com.priteren.atmobad.ad.manager.video.AbsRewardVideoAdDispatch;
import com.priteren.atmobad.ad.manager.video.RewardVideoAdByTurns;

import java.io.File;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity and presenter view in one; most fields are public and are set lazily by initView,
 * initRv and initPageData, so petBean and the adapters stay null until those have run.
 */
public class PetDetailActivity extends BaseActivity<PetDetailPresenter> implements PetDetailBusiness.IPetDetailView {

    public static final String TAG = PetDetailActivity.class.getSimpleName();
    public static final String BD_PET = "bd_pet";
    public static final String BD_PID = "bd_pid";

    public ActivityPetDetailBinding binding;
    public TextView tvTitle, tvLeft, tvRight;
    public String petZipPath;
    /**
     * Root folder for downloaded pet zips; petZipPath appends the pid to it, the same folder and
     * file name the download task and unZipFile use.
     */
    public String petZipRootPath = PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE);

    public FloatPermissionUtils mFloatPermissionUtils;
    public DownloadTask petDownloadTask;
    public InteractionAdManager mInteractionAdManager;
    public AbsRewardVideoAdDispatch mRewardVideoAdDispatch;

    public PetBean petBean;
    public PetResDownloadManager downloadManager;
    public ViewGroup layoutHead;
    public static final String ACTION_PET_CLOSE = "action_pet_close";
    public static final String ACTION_PET_PLAY = "action_pet_play";
    public static final String ACTION_PET_CLOSE_SP = "action_pet_close_SP";

    public ConfirmDialog removeDialog, renameDialog;
    /**
     * Holds the pid given to showChoiceAct when the pet picker is opened.
     */
    public long currentSelectPid;
    /**
     * Id returned when the pet-show download listener was registered; it is released before a new
     * one is set and again in onDestroy, so each page keeps at most one listener of its own.
     */
    public UUID uuid;
    public HaggleDialog haggleDialog;
    public CountDownTimer timer;
    /**
     * Time of the last accepted haggle tap, used for the 3000 ms guard in the haggle button
     * handler.
     */
    public long lastClickHaggleTime;

    /**
     * Called by the permission helper once the overlay permission is granted after its dialog, so
     * the get flow resumes at realDoNextAction without another tap.
     */
    public final IHadAuthorizeListener mIHadAuthorizeListener = this::realDoNextAction;

    /**
     * Receives the local ACTION_PET_CLOSE broadcast sent by sendPetMsg; only the close action is
     * acted on.
     */
    public final BroadcastReceiver petMsgNotify = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // The label is reset only while it still reads close, so a download or buy label is
            // never overwritten by a pet stopping elsewhere.
            if (ACTION_PET_CLOSE.equals(action)
                    && binding.tvPetGet.getText().toString().equals(getString(R.string.pet_detail_close))) {
                binding.tvPetGet.setText(R.string.pet_detail_get);
            }
        }
    };

    /**
     * Listener for the detail and haggle interstitials; every callback only logs.
     */
    public final IInteractionAdListener mInteractionAdListener = new IInteractionAdListener() {
        @Override
        public void onAdBlock() {
            LogUtils.i(TAG, "onAdBlock");
        }

        @Override
        public void onAdClose() {
            LogUtils.i(TAG, "onAdClose");
        }

        @Override
        public void onAdShow() {
            LogUtils.i(TAG, "onAdShow");
        }

        @Override
        public void onError(int code, String message) {
            LogUtils.i(TAG, "onError");
        }
    };

    /**
     * Counts download attempts for this page and is never reset, so after the first call it is 1
     * and preview retries run while it is at most 3: four attempts in all before the lost-pet
     * toast.
     */
    public int downloadTimes = 0;

    /**
     * Downloads the pet zip with OkDownload; isPreView true fills the preview card when done,
     * false continues the get flow via doNextAction. isAutoDownload stays true until the outcome
     * is settled, which blocks pet-show taps meanwhile.
     */
    private void downloadPetResources(boolean isPreView) {
        isAutoDownload = true;

        String cacheDir = PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE);
        String petZipUrl = petBean.petZip;
        if (cacheDir == null) {
            showMessage("缓存路径为空");
            return;
        }
        // The file is named by pid alone so it lands at petZipPath; passing completed files lets
        // OkDownload end straight with COMPLETED when the zip is already whole, skipping a second
        // fetch.
        petDownloadTask = new DownloadTask.Builder(petZipUrl, cacheDir, petBean.petName + petBean.pid)
                .setFilename(petBean.pid + "")
                .setPassIfAlreadyCompleted(true)
                .build();
        downloadTimes++;
        petDownloadTask.enqueue(new DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                // The page may be gone when the network callback arrives; without this check the
                // views and adapters below would be touched after onDestroy.
                if (isUnBind()) return;
                switch (cause) {
                    // 下载完成后解压
                    case COMPLETED:
                        // The label is recomputed first by hideLoadingView, then switched to close
                        // if the pet is already running.
                        hideLoadingView();
                        updateTvPetGet();
                        boolean isUnZip = unZipFile();
                        if (isUnZip) {
                            if (isPreView) {
                                // Same folder unZipFile extracts into; the preview adapter reads
                                // the pet's files from there.
                                String funPath = PrisaviaDirManager.getDirPath(PrisaviaDir.PET) + "/" + petBean.pid;
                                petDetailPetPreviewAdapter.setPetPathAndShowView(petBean.pid, petBean.petName, funPath);
                            } else {
                                doNextAction();
                            }
                            isAutoDownload = false;
                        } else {
                            ToastUtils.show(R.string.pet_detail_resources_error);
                            // A broken zip is deleted because a completed file would otherwise be
                            // passed again by the next task, and the retry would fail in the same
                            // way.
                            new File(petZipPath).delete();
                            // Only the automatic preview download retries; a failed download after
                            // a tap just shows the toast and waits for another tap.
                            if (isPreView) {
                                if (downloadTimes <= 3) {
                                    downloadPetResources(true);
                                } else {
                                    ToastUtils.show("宠物迷路了，请退出页面重新进入");
                                    isAutoDownload = false;
                                }
                            }
                        }
                        break;
                    // Network failure toast is shown only for unknown-host errors; other errors go
                    // straight to the retry logic.
                    case ERROR:
                        if (realCause instanceof UnknownHostException) {
                            toast(R.string.common_network_error);
                        }
                        // Same retry budget as a broken zip; when it is spent the loading view is
                        // hidden so the button leaves the download label and becomes tappable
                        // again.
                        if (isPreView) {
                            if (downloadTimes <= 3) {
                                downloadPetResources(true);
                            } else {
                                ToastUtils.show("宠物迷路了，请退出页面重新进入");
                                isAutoDownload = false;
                                hideLoadingView();
                                updateTvPetGet();
                            }
                        } else {
                            // A failed tap-driven download resets the button to get so the user
                            // can try once more.
                            isAutoDownload = false;
                            binding.tvPetGet.setText(R.string.pet_detail_get);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * checkPermissionWithShowDialog returns true when overlay permission is already held;
     * otherwise it shows its dialog and realDoNextAction runs later through
     * mIHadAuthorizeListener.
     */
    private void doNextAction() {
        if (mFloatPermissionUtils.checkPermissionWithShowDialog(this, mIHadAuthorizeListener)) {
            realDoNextAction();
        }
    }

    /**
     * Picks the dialog shown before starting the pet. When defaultPetShow is false the preview
     * opens directly; otherwise a support number of zero leads to the house-open dialog, a pet
     * count at or over that number to the full-house dialog, and anything else to the preview.
     */
    private void realDoNextAction() {
        if (PetFloatManagerNew.getInstance().defaultPetShow()) {
            if (PetHouseAction.getInstance().getHouseSupportNum() != 0) {
                int petSize = PetFloatManagerNew.getInstance().getDefaultPetManager().getPetSize();
                int houseSupportNum = PetHouseAction.getInstance().getHouseSupportNum();
                if (houseSupportNum <= petSize) { // 宠物数达上限
                    // canOpenHouse is false only when petSize, houseSupportNum and
                    // houseSupportMaxNum are all equal: with 2 pets, support 2 and max 3 it is
                    // true; with 3, 3 and 3 it is false.
                    int houseSupportMaxNum = PetHouseAction.getInstance().getHouseSupportMaxNum();
                    boolean canOpenHouse = false;
                    if (houseSupportMaxNum != petSize || houseSupportNum != houseSupportMaxNum) {
                        canOpenHouse = true;
                    }
                    // A single running pet gets the replace wording, several get the manage
                    // wording.
                    showHouseMaxPetDialog(petSize == 1 ? "替换当前宠物" : "管理当前宠物", canOpenHouse);
                } else { // 宠物没上限
                    showPetPreviewDialog(false);
                }
            } else { // 未开屋
                showHouseOpenDialog();
            }
        } else {
            showPetPreviewDialog(false);
        }
    }

    /**
     * 解压缩
     */
    private boolean unZipFile() {
        // Both paths end in the pid, matching the download file name and the folder the preview
        // and get paths later check.
        String zipPath = PrisaviaDirManager.getDirPath(PrisaviaDir.AD_CACHE) + "/" + petBean.pid;
        String petPath = PrisaviaDirManager.getDirPath(PrisaviaDir.PET) + "/" + petBean.pid;

        // 内置宠物不需要解压
        if (petBean.petName.equals("小聪") || petBean.petName.equals("小爱")) {
            // The two built-in pets, matched by name, report success without unzipping anything.
            return true;
        } else {
            return ZipUtils.unzip(zipPath, petPath);
        }

    }

    /**
     * Reads the pid that start() stored as a String; a missing or zero pid returns early and the
     * page stays empty, with no retry view shown.
     */
    private void loadData() {
        Serializable data = getIntent().getSerializableExtra(BD_PID);
        if (data == null || Long.parseLong((String) data) == 0L) {
            return;
        }
        petPid = Long.parseLong((String) data);
        mPresenter.loadPetInfo(petPid);
        // Stops the pull-to-refresh indicator; the pet data itself arrives later in onPetInfo.
        binding.layoutRefresh.finishRefresh();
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
    public void showMessage(String message) {
        toast(message);
    }

    @Override
    public void showRetry() {
        // The retry view reloads with the pid saved by loadData and hides itself first, so a
        // second failure can show it again.
        View retryView = findViewById(R.id.retry);
        retryView.setVisibility(View.VISIBLE);
        retryView.setOnClickListener(v -> {
            retryView.setVisibility(View.GONE);
            mPresenter.loadPetInfo(petPid);
        });
    }

    @Override
    public void hideRetry() {
        findViewById(R.id.retry).setVisibility(View.GONE);
    }

    @Override
    public boolean isUnBind() {
        // mIsUnBind comes from BaseActivity; every async callback here checks it before touching
        // views.
        return mIsUnBind;
    }

    /**
     * Runs after each onPetInfo and again after a rename, so it releases the old interstitial
     * manager and keeps the scroll listener from being added twice.
     */
    private void initPageData() {

        PetDetailInteractionAdCondition.getInstance().petActivityOnCreate(petBean.pid);
        if (mInteractionAdManager != null) {
            mInteractionAdManager.release();
        }
        mInteractionAdManager = new InteractionAdManager();
        mRewardVideoAdDispatch = new RewardVideoAdByTurns();
        tvTitle.setText(petBean.petName);
        // 下载的压缩包以 pid 命名
        petZipPath = petZipRootPath + File.separator + petBean.pid;

        // When the gold reward function is blocked or the pet is not bought with gold, the get
        // button shows at once; otherwise the haggle price is loaded with type 0 and rendered by
        // onHaggleSuccess.
        boolean queryAdFree = AdManager.getInstance().queryBlockFuncId(AdFuncId.RewardVideoGold.ordinal());
        if (queryAdFree || petBean.petGetWay != PetBean.GETWAY_GOLD) {
            hideLoading();
            binding.tvPetGet.setVisibility(View.VISIBLE);
        } else {
            // 获取议价数据
            getHaggleInfo(petBean.pid);
        }

        // Blocked gold reward hides the coin purchase block even for gold pets.
        if (queryAdFree) {
            binding.layoutPetCoinGet.setVisibility(View.GONE);
            binding.tvPetGet.setVisibility(View.VISIBLE);
        }
        if (petBean.petGetWay == PetBean.GETWAY_AD) {
            // 如果是广告获取宠物方式，当广告流被屏蔽，默认处理已有宠物的逻辑
            if (AdManager.getInstance().isAdBlock()) {
                petBean.have = true;
            }
        }
        // Owned pets, locally or from the server, skip the purchase UI and show the get label.
        if (petBean.isLocalHave() || petBean.have) {
            binding.tvPetGet.setText(R.string.pet_detail_get);
            binding.layoutPetCoinGet.setVisibility(View.GONE);
            binding.tvPetGet.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(petBean.petAuthor)) {
            petDetailPetPreviewAdapter.setPetAuthor(getString(R.string.pet_detail_from, petBean.petAuthor), 0);
        }

        // 接收宠物消息
        receivePetMessage();
        // 宠物详情页面展示事件，上报后台 宠物id
        EventReportManager.getInstance().reportPetEventStatistics(petBean.pid, EventReportManager.EVENT_PET_SHOW_STATISTICS);
        UmengClient.event(UmengClient.EVENT_PET_SHOW_STATISTICS);

        mPresenter.loadWallPageAndAvatar(petBean.pid);
        mPresenter.loadRandomPet(false);

        loadFeedAd();

        // The header fades from transparent to white as the list scrolls down.
        if (!isScrollListenerAdded) {
            isScrollListenerAdded = true;
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // currentDy sums all scroll deltas and is floored at 0; alpha is currentDy /
                    // 600 clamped to [0, 1], so 300 px gives 0.5 and a header alpha of 127, and
                    // 600 px or more is fully white.
                    currentDy = currentDy + dy;
                    if (currentDy < 0) {
                        currentDy = 0;
                    }
                    float alph = currentDy * 1.0f / 600;
                    if (alph > 1) {
                        alph = 1f;
                    } else if (alph < 0) {
                        alph = 0f;
                    }
                    layoutHead.setBackgroundColor(Color.argb((int) (255 * alph), 255, 255, 255));
                }
            });
        }
        petDetailPetPreviewAdapter.getRange();
        // The preview download starts with every page load; the button reads download until
        // taskEnd hides the loading view.
        showLoadingView();
        downloadPetResources(true);
        // 加载插屏广告
        mInteractionAdManager.loadAd(AdFuncId.InterstitialDetail, this, mInteractionAdListener);

        // The special-pet close button shows only when this pid runs in that mode;
        // spStatusSubScribe toggles it later.
        if (PetFloatManagerNew.getInstance().petIsRunningSp(petBean.pid)) {
            binding.tvPetCloseSp.setVisibility(View.VISIBLE);
        } else {
            binding.tvPetCloseSp.setVisibility(View.GONE);
        }
        // 自己创建的 DIY 宠物才显示更多操作
        if (petBean.creatorUid == GlobalData.getInstance().currentUser.user.uid
                && petBean.petGetWay == 4) {
            binding.diyMoreOperationBtn.setVisibility(View.VISIBLE);
        } else {
            binding.diyMoreOperationBtn.setVisibility(View.GONE);
        }
        // Rename and give-up both dismiss the menu first, then open their own confirm dialog.
        binding.diyMoreOperationBtn.setOnClickListener(v -> {
            DiyPetOperationDialog diyPetOperationDialog = new DiyPetOperationDialog(PetDetailActivity.this);
            diyPetOperationDialog.setOnclickListener(new DiyPetOperationDialog.OnclickListener() {
                @Override
                public void rename(Dialog dialog) {
                    dialog.dismiss();
                    showRenameDialog();
                }

                @Override
                public void giveUp(Dialog dialog) {
                    dialog.dismiss();
                    showRemoveDialog();
                }

                @Override
                public void cancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            diyPetOperationDialog.show();
        });
    }

    /**
     * 获取议价信息
     */
    private void getHaggleInfo(long petPid) {
        if (petBean.have) {
            hideLoading();
        } else {
            mPresenter.haggle(petPid, 0);
        }
    }

    /**
     * Ends the loading state and picks the label: get when the pet is owned or either reward
     * function is blocked, buy otherwise.
     */
    private void hideLoadingView() {
        if (isUnBind()) {
            return;
        }
        if (petDetailPetPreviewAdapter != null) {
            petDetailPetPreviewAdapter.showLoadingView(false);
        }
        if (petBean.have || petBean.isLocalHave()
                || AdManager.getInstance().queryBlockFuncId(AdFuncId.RewardVideoPet.ordinal())
                || AdManager.getInstance().queryBlockFuncId(AdFuncId.RewardVideoGold.ordinal())) {
            binding.tvPetGet.setText(R.string.pet_detail_get);
        } else {
            binding.tvPetGet.setText(R.string.pet_detail_buy);
        }
    }

    /**
     * The download label set here is what the tvPetGet click handler compares against to ignore
     * taps while the zip loads.
     */
    private void showLoadingView() {
        if (petDetailPetPreviewAdapter != null) {
            petDetailPetPreviewAdapter.showLoadingView(true);
        }
        binding.tvPetGet.setText(R.string.pet_detail_download);
    }

    /**
     * Registers petMsgNotify with the local broadcast manager; onDestroy unregisters it.
     */
    private void receivePetMessage() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PET_CLOSE);
        LocalBroadcastManager.getInstance(this).registerReceiver(petMsgNotify, intentFilter);
    }

    /**
     * isReplace true closes the most recently listed running pet before starting this one, keeping
     * the running count unchanged; the label then turns to close, which the click handler reads as
     * stop.
     */
    private void showPetPreviewDialog(boolean isReplace) {
        PetPreviewDialog petPreviewDialog = new PetPreviewDialog(PetDetailActivity.this, petBean);
        petPreviewDialog.setOperateListener(new PetPreviewDialog.OperateListener() {
            @Override
            public void onConfirmClick(View view) {
                super.onConfirmClick(view);
                // 替换最后一只运行中的宠物
                if (isReplace) {
                    List<PetReplaceBean> runningPets = PetFloatManagerNew.getInstance().getRunningPets();
                    if (runningPets != null && !runningPets.isEmpty()) {
                        PetFloatManagerNew.getInstance().closePet(runningPets.get(runningPets.size() - 1).getPid());
                    }
                }
                // Starts this pet as a default floating pet through the start service.
                PetStartService.startPet(true, FloatPetType.PET_TYPE_DEFAULT, petBean.pid, petBean.petName, PetDetailActivity.this, false);
                sendPetPlayMsg();
                binding.tvPetGet.setText(R.string.pet_detail_close);
                // 上报宠物id，使用宠物统计
                EventReportManager.getInstance().reportPetEventStatistics(petBean.pid,
                        EventReportManager.EVENT_PET_USE_STATISTICS);
                UmengClient.event(UmengClient.EVENT_PET_USE_STATISTICS);
                UmengClient.event(UmengClient.EVENT_PET_PREVIEW_CONFIRM);
            }

            @Override
            public void onCloseClick(View view) {
                super.onCloseClick(view);
                petPreviewDialog.dismiss();
            }
        });
        petPreviewDialog.show();

        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_PREVIEW);

        // Runs as the dialog opens, before any confirm, so the label only changes if this pet is
        // already running.
        updateTvPetGet();
    }

    /**
     * 房间空间满展示弹窗
     */
    private void showHouseMaxPetDialog(String replaceTips, boolean canOpenHouse) {
        HouseMaxPetDialog petPreviewDialog = new HouseMaxPetDialog(this, replaceTips, canOpenHouse);
        petPreviewDialog.setOperateListener(new HouseMaxPetDialog.OperateListener() {
            @Override
            public void onReplacePet(View view) {
                super.onReplacePet(view);
                EventReportManager.getInstance().reportEvent("200640");
                // 只有一只宠物
                if (PetFloatManagerNew.getInstance().getPetSize() == 1) {
                    showPetPreviewDialog(true);
                } else { // 展示已运行宠物列表，进行替换
                    showReplaceDialog();
                }
            }
        });
        petPreviewDialog.show();
        if (canOpenHouse) {
            EventReportManager.getInstance().reportEvent("200638");
        } else {
            EventReportManager.getInstance().reportEvent("200641");
        }
    }

    /**
     * 宠物屋未开启展示弹窗
     */
    private void showHouseOpenDialog() {
        HouseOpenDialog houseOpenDialog = new HouseOpenDialog(this);
        houseOpenDialog.setOperateListener(new HouseOpenDialog.OperateListener() {
            @Override
            public void onOpenHouse(View view) {
                super.onOpenHouse(view);
                PetHouseActivity.start(PetDetailActivity.this);
                EventReportManager.getInstance().reportEvent("200636");
            }

            @Override
            public void onReplacePet(View view) {
                super.onReplacePet(view);
                showPetPreviewDialog(true);
                EventReportManager.getInstance().reportEvent("200637");
            }
        });
        houseOpenDialog.show();
        EventReportManager.getInstance().reportEvent("200635");
    }

    /**
     * 展示宠物屋大弹窗
     */
    private void showHouseOpenBigDialog() {
        HouseOpenBigDialog houseOpenDialog = new HouseOpenBigDialog(this);
        houseOpenDialog.setOperateListener(new HouseOpenBigDialog.OperateListener() {
            @Override
            public void onOpenHouse(View view) {
                super.onOpenHouse(view);
                PetHouseActivity.start(PetDetailActivity.this);
            }

            @Override
            public void onReplacePet(View view) {
                super.onReplacePet(view);
                showPetPreviewDialog(false);
            }
        });
        houseOpenDialog.show();
    }

    /**
     * 展示已运行宠物列表，可关闭其中的宠物
     */
    private void showReplaceDialog() {
        new ReplacePetDialog(this, Glide.with(this), new ReplacePetDialog.OnItemClickListener() {
            @Override
            public void onClickClose(PetReplaceBean bean, ReplacePetDialog dialog) {
                if (PetFloatManagerNew.getInstance().closePet(bean.getPid())) {
                    dialog.refreshData();
                }
            }

            @Override
            public void onClickReplace(PetReplaceBean bean, ReplacePetDialog dialog) {
            }
        }).show();
    }

    /**
     * 宠物运行中时按钮显示为关闭
     */
    private void updateTvPetGet() {
        if (petBean != null && PetFloatManagerNew.getInstance().petIsRunning(petBean.pid)) {
            binding.tvPetGet.setText(R.string.pet_detail_close);
        }
    }

    /**
     * Set by any get tap; onDestroy counts leaving the page without one.
     */
    public boolean isClickGet;

    @Override
    public int initView(Bundle savedInstanceState) {

        binding = ActivityPetDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        tvLeft = findViewById(R.id.tv_left);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        layoutHead = findViewById(R.id.layout_head);
        mFloatPermissionUtils = FloatPermissionUtils.getInstance();

        // Registered here and unregistered in onDestroy for the special-pet and vip events.
        EventBus.getDefault().register(PetDetailActivity.this);
        MessageRepository.getInstance().setCurrentPosition("activity_pet_detail");
        initHeadView();
        initRv();
        initClick();
        return 0;
    }

    @Override
    public PetDetailPresenter obtainPresenter() {
        return new PetDetailPresenter(this);
    }

    /**
     * Stretches the header under the status bar: height becomes status bar plus the layout height
     * and the top padding becomes the status bar height, e.g. 132 px plus 72 px gives 204 px with
     * 72 px top padding.
     */
    private void initHeadView() {
        int statusBarHeight = BarUtils.getStatusBarHeight();
        int paddingStart = layoutHead.getPaddingStart();
        int paddingEnd = layoutHead.getPaddingEnd();
        int paddingBottom = layoutHead.getPaddingBottom();
        ViewGroup.LayoutParams layoutParams = layoutHead.getLayoutParams();
        layoutParams.height = statusBarHeight + layoutParams.height;
        layoutHead.setLayoutParams(layoutParams);
        layoutHead.setPadding(paddingStart, statusBarHeight, paddingEnd, paddingBottom);

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        loadData();
    }


    private void initClick() {
        tvLeft.setOnClickListener(v -> finish());
        // Tapping the popup backdrop just closes it.
        binding.layoutPetPopupwindow.setOnClickListener(v -> {
            binding.layoutPetPopupwindow.setVisibility(View.GONE);
        });
        // Popup get button: hides the popup and plays the reward video that grants the pet.
        binding.ivPetPopupGet.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                UmengClient.event(UmengClient.EVENT_PET_LOAD_AD);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_LOAD_AD);
                binding.layoutPetPopupwindow.setVisibility(View.GONE);
                loadRewardAd();
            }
        });
        // Opening the store page counts as the comment, so the pet is granted only when
        // launchAppDetail returns true.
        binding.ivPetPopupAppraise.setOnClickListener(v -> {
            binding.layoutPetPopupwindow.setVisibility(View.GONE);
            if (ApkUtils.launchAppDetail(PetDetailActivity.this, getPackageName(),
                    ApkUtils.getChannelPackageName(GlobalParams.getInstance().channelName))) {
                petBean.have = true;
                binding.tvPetGet.setText(R.string.pet_detail_get);
                EventReportManager.getInstance().reportPetDown(petBean.pid);
                sendLocalPetUpdateMsg(petBean);
                UmengClient.event(UmengClient.EVENT_PET_GETWAY_COMMENT);
                EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_GETWAY_COMMENT);
                // 上报宠物id，获取宠物统计
                EventReportManager.getInstance().reportPetEventStatistics(petBean.pid,
                        EventReportManager.EVENT_PET_GET_STATISTICS);
                UmengClient.event(UmengClient.EVENT_PET_GET_STATISTICS);
            }
        });
        // Reloads the balance; the purchase dialogs follow in onBanlanceSuccess.
        binding.ivPetGet.setOnClickListener(v -> {
            isClickGet = true;
            mPresenter.loadBalance();
        });
        binding.tvPetCloseSp.setOnClickListener(v -> {
            if (PetFloatManagerNew.getInstance().petIsRunning(petBean.pid)) {
                PetStartService.closeSpPet(petBean.petName, petBean.pid);
                binding.tvPetCloseSp.setVisibility(View.GONE);
            }
        });
        // The button text is the state: download ignores the tap, close stops the running pet, and
        // any other label runs the get flow.
        binding.tvPetGet.setOnClickListener(v -> {
            EventReportManager instance = EventReportManager.getInstance();
            // 记录已点击获取
            isClickGet = true;
            // 如果宠物资源正在下载，则屏蔽点击事件
            if (binding.tvPetGet.getText().toString().equals(getString(R.string.pet_detail_download))) {
                toast(R.string.pet_detail_download);
                return;
            } else if (binding.tvPetGet.getText().toString().equals(getString(R.string.pet_detail_close))) {
                // Stops every instance of this pet, then the label goes back to get whether or not
                // it was still running.
                if (PetFloatManagerNew.getInstance().petIsRunning(petBean.pid)) {
                    PetStartService.closeAllPetByName(petBean.petName, petBean.pid);
                }
                binding.tvPetGet.setText(R.string.pet_detail_get);
                UmengClient.event(UmengClient.EVENT_PET_DETAIL_CLOSE);
                instance.reportEvent(EventReportManager.EVENT_PET_DETAIL_CLOSE);
                return;
            }
            boolean isAdFree = AdManager.getInstance().queryBlockFuncId(AdFuncId.RewardVideoPet.ordinal());
            boolean isCoinFree = AdManager.getInstance().queryBlockFuncId(AdFuncId.RewardVideoGold.ordinal());
            // 广告或金币被屏蔽、本地已有或已拥有的宠物直接使用
            if (isAdFree || isCoinFree || petBean.isLocalHave() || petBean.have) {
                String funPath = PrisaviaDirManager.getDirPath(PrisaviaDir.PET) + "/" + petBean.pid;
                File funFile = new File(funPath);
                if (funFile.exists() && funFile.isDirectory()) {
                    doNextAction();
                } else {
                    if (petZipRootPath != null) {
                        File resFile = new File(petZipPath);
                        if (resFile.exists() && resFile.isFile()) {
                            if (unZipFile()) {
                                doNextAction();
                            } else {
                                ToastUtils.show(R.string.pet_detail_resources_error);
                                // The broken zip is removed so the next tap downloads it again
                                // instead of unpacking the same file.
                                resFile.delete();
                            }
                        } else { // 文件不存在，则重新下载
                            downloadPetResources(false);
                            UmengClient.event(UmengClient.EVENT_PET_GET);
                            instance.reportEvent(EventReportManager.EVENT_PET_GET);
                            UmengClient.event(UmengClient.EVENT_PET_ADOPT);
                            instance.reportEvent(EventReportManager.EVENT_PET_ADOPT);
                        }
                    } else {
                        Logger.wtf("注意，当前下载的资源不存在：%s", petBean.petPrice);
                    }
                }
            } else {
                UmengClient.event(UmengClient.EVENT_PET_GET_FIRST);
                // Pets still to be obtained branch on their get way; the gold path continues in
                // onBanlanceSuccess.
                if (petBean.petGetWay == PetBean.GETWAY_GOLD) {
                    mPresenter.loadBalance();
                } else if (petBean.petGetWay == PetBean.GETWAY_COMMENT) { // 评论获取
                    // For comment pets the popup offers the reward-video get when service id 2 is
                    // forbidden and the store review otherwise.
                    if (ForbiddenService.getInstance().isForbidden(2)) {
                        binding.layoutPetPopupwindow.setVisibility(View.VISIBLE);
                        binding.ivPetPopupGet.setVisibility(View.VISIBLE);
                        binding.ivPetPopupAppraise.setVisibility(View.GONE);
                    } else {
                        binding.layoutPetPopupwindow.setVisibility(View.VISIBLE);
                        binding.ivPetPopupGet.setVisibility(View.GONE);
                        binding.ivPetPopupAppraise.setVisibility(View.VISIBLE);
                    }
                } else if (petBean.petGetWay == PetBean.GETWAY_AD) { // 广告获取
                    // For ad pets, with service id 5 forbidden a video-or-vip dialog is shown
                    // whose choice plays the reward video; otherwise the popup with the get button
                    // appears.
                    if (ForbiddenService.getInstance().isForbidden(5)) {
                        EventReportManager.getInstance().reportEvent("200302");
                        mVideoOrDialog = new VideoOrVipDialog();
                        mVideoOrDialog.setType(0);
                        mVideoOrDialog.setListener(() -> loadRewardAd());
                        mVideoOrDialog.show(getSupportFragmentManager(), TAG);
                    } else {
                        binding.layoutPetPopupwindow.setVisibility(View.VISIBLE);
                        binding.ivPetPopupGet.setVisibility(View.VISIBLE);
                        binding.ivPetPopupAppraise.setVisibility(View.GONE);
                    }
                }
            }
        });
        tvRight.setOnClickListener(v -> {
            // 宠物详情页分享
            final String content = "情侣桌面宠物，海量萌宠免费试用，点击下载试试：http://share.example/pet";
            new PetShareDialog(this, content).show();
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_SHARE);
        });

        // Taps closer than 3000 ms apart only show a toast; lastClickHaggleTime moves only on
        // accepted taps.
        binding.haggleBtn.setOnClickListener(v -> {
            EventReportManager.getInstance().reportEvent("200294");
            if (System.currentTimeMillis() - lastClickHaggleTime > 3000) {
                // 标记为需要看广告后再砍价
                if (binding.haggleBtn.getTag() != null && (boolean) binding.haggleBtn.getTag()) {
                    loadHaggleAd();
                } else {
                    mPresenter.haggle(petBean.pid, 1);
                }
                lastClickHaggleTime = System.currentTimeMillis();
            } else {
                ToastUtils.show("点击太快了,休息一下再点吧~");
            }
        });
    }

    /**
     * Starts the first pet returned by the picker as a default floating pet; other results and
     * empty lists are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == PetSelectActivity.RESULT_CODE_PET_SELECTED) {
            EventReportManager.getInstance().reportEvent("200250");
            List<PetBean> serializableExtra = (List<PetBean>) data.getSerializableExtra("key_pet_selected_result");
            if (serializableExtra != null && serializableExtra.size() > 0) {
                PetBean item = serializableExtra.get(0);
                PetFloatManagerNew.getInstance().startRun(FloatPetType.PET_TYPE_DEFAULT, item.pid, item.petName, false);
            }
        }
    }

    /**
     * The pid travels as a String to match the cast in loadData; the new-task flag lets callers
     * outside an activity open the page.
     */
    public static void start(Context context, String pid) {
        Intent intent = new Intent(context, PetDetailActivity.class);
        intent.putExtra(BD_PID, pid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, PetBean petBean) {
        PetDetailActivity.start(context, petBean.pid + "");
    }

    /**
     * Any registered detail page whose button reads close resets it to get.
     */
    public static void sendPetMsg() {
        Intent intent = new Intent(ACTION_PET_CLOSE);
        LocalBroadcastManager.getInstance(ContextProvider.get().getContext()).sendBroadcast(intent);
    }

    /**
     * Local broadcast sent after this page starts a pet.
     */
    public static void sendPetPlayMsg() {
        Intent intent = new Intent(ACTION_PET_PLAY);
        LocalBroadcastManager.getInstance(ContextProvider.get().getContext()).sendBroadcast(intent);
    }

    /**
     * Carries the updated pet under BD_PET after it becomes owned.
     */
    public static void sendLocalPetUpdateMsg(PetBean petBean) {
        Intent intent = new Intent(ACTION_UPDATE_LOCAL_PET_DATA);
        intent.putExtra(BD_PET, petBean);
        LocalBroadcastManager.getInstance(ContextProvider.get().getContext()).sendBroadcast(intent);
    }

    /**
     * A pet may have been started on another screen, so the label is checked again on every
     * return.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateTvPetGet();
    }

    /**
     * Cleanup order: listeners first, then the download task, ads, receiver, download listener,
     * timer and haggle dialog, so no callback reaches a finished page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG, "onDestroy");
        EventBus.getDefault().unregister(this);
        if (mVideoOrDialog != null) {
            mVideoOrDialog = null;
        }
        // The cancel counter starts from a stored default of 1, so the first exit without a get
        // tap writes 2.
        if (!isClickGet) {
            // 未点击获取就离开，累计次数
            int detail_cancle_time = SharePrefManager.getDefaultSystemInstance(PetDetailActivity.this)
                    .getInt("is_pet_detail_cancle_time", 1);
            SharePrefManager.getDefaultSystemInstance(PetDetailActivity.this)
                    .putInt("is_pet_detail_cancle_time", detail_cancle_time + 1);
        }
        petDetailAdAdapter.destroy();
        if (petDownloadTask != null) {
            petDownloadTask.cancel();
            petDownloadTask = null;
        }
        if (mInteractionAdManager != null) {
            mInteractionAdManager.release();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(petMsgNotify);
        petDetailPetPreviewAdapter.onDestroy();
        mFloatPermissionUtils.dismissDialog();
        if (downloadManager != null) {
            downloadManager.release(uuid);
            downloadManager = null;
        }
        // releaseTimer also runs the timer's finish step, putting the haggle button back before
        // the page closes.
        releaseTimer();
        if (haggleDialog != null) {
            haggleDialog.release();
            haggleDialog.dismiss();
            haggleDialog = null;
        }
        MessageRepository.getInstance().setCurrentPosition("none");
        MessageRepository.getInstance().setPetPreStatus(false);
        petDetailConcatAdapterManager.clear();
    }

    /**
     * Adapters are added in display order: preview, feed ad, pet shows, wallpapers, avatars, then
     * random pets; the grid has 3 columns and each row's span comes from the concat manager.
     */
    private void initRv() {
        petDetailConcatAdapterManager = new PetDetailConcatAdapterManager();
        binding.recyclerView.setAdapter(petDetailConcatAdapterManager.getConcatAdapter());
        binding.layoutRefresh.setEnableLoadMore(false);
        // Pull-to-refresh restarts the whole activity rather than reloading in place.
        binding.layoutRefresh.setOnRefreshListener((RefreshLayout refreshLayout) -> reloadPage());

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return petDetailConcatAdapterManager.getSpanSize(position);
            }
        });
        petDetailPetPreviewAdapter = new PetDetailPetPreviewAdapter(this);
        petDetailConcatAdapterManager.addAdapter(petDetailPetPreviewAdapter);

        petDetailAdAdapter = new PetDetailAdAdapter(this);
        petDetailConcatAdapterManager.addAdapter(petDetailAdAdapter);

        petDetailPetShowTitleAdapter = new PetDetailPetShowTitleAdapter(this);
        petDetailConcatAdapterManager.addAdapter(petDetailPetShowTitleAdapter);
        petDetailPetShowTitleAdapter.setOnClickListener((scriptId, suid) -> PetShowDetailsActivity.start(PetDetailActivity.this, scriptId, suid));
        // Pet-show taps are refused while the pet zip loads; the last tapped script id is kept so
        // rapid taps play only the newest one.
        petDetailPetShowListAdapter = new PetDetailPetShowListAdapter(this, (scriptId, suid, position) -> {
            if (isAutoDownload) {
                ToastUtils.show("宠物资源下载中\n请稍后重试~");
                return;
            }
            LoadingImage loadingImage = findLoadingImage(position);
            if (loadingImage != null) {
                loadingImage.start();
            }
            lastClickScriptId = scriptId;
            mPresenter.getPetShowInfo(scriptId, suid, position);
        });
        petDetailConcatAdapterManager.addAdapter(petDetailPetShowListAdapter);

        petDetailWallerPageTitleAdapter = new PetDetailWallerPageTitleAdapter(this);
        petDetailConcatAdapterManager.addAdapter(petDetailWallerPageTitleAdapter);
        petDetailWallerPageTitleAdapter.setOnClickListener(list -> {
            if (list != null) {
                // Opens the full wallpaper list with a copy of the titles' list; the more click is
                // reported even when the list is null.
                WallPageAllActivity.startWallPageAllActivity(PetDetailActivity.this, petBean.pid, REQUEST_CODE_WALL_PAGE, petBean.petName, new ArrayList<>(list));
            }
            reportOnClickMore(REQUEST_CODE_WALL_PAGE);
        });
        petDetailWallerPageListAdapter = new PetDetailWallerPageListAdapter(this);
        petDetailConcatAdapterManager.addAdapter(petDetailWallerPageListAdapter);
        petDetailWallerPageListAdapter.setOnItemClickListener((view, data, position) -> {
            // Item taps read the stored wallpaper list by position, which onWallPageAndAvatar sets
            // before any item exists.
            WallPageViewActivity.startWallPageViewActivity(this, petBean.pid, REQUEST_CODE_WALL_PAGE, position, new ArrayList<>(mPetWallPageAvatarData.getWallpaper()));
            EventReporter.report("100148", "200167");
        });

        petDetailAvatarTitleAdapter = new PetDetailAvatarTitleAdapter(this);
        petDetailConcatAdapterManager.addAdapter(petDetailAvatarTitleAdapter);
        petDetailAvatarTitleAdapter.setOnClickListener(list -> {
            if (list != null) {
                WallPageAllActivity.startWallPageAllActivity(PetDetailActivity.this, petBean.pid, REQUEST_CODE_AVATAR, petBean.petName, new ArrayList<>(list));
            }
            reportOnClickMore(REQUEST_CODE_AVATAR);
        });
        petDetailAvatarListAdapter = new PetDetailAvatarListAdapter(this);
        petDetailConcatAdapterManager.addAdapter(petDetailAvatarListAdapter);
        petDetailAvatarListAdapter.setOnItemClickListener((view, data, position) -> {
            WallPageViewActivity.startWallPageViewActivity(this, petBean.pid, REQUEST_CODE_AVATAR, position, new ArrayList<>(mPetWallPageAvatarData.getIcon()));
            EventReporter.report("100156", "200175");
        });

        petDetailPetsTitleAdapter = new PetDetailPetsTitleAdapter(this);
        petDetailConcatAdapterManager.addAdapter(petDetailPetsTitleAdapter);
        petDetailPetsTitleAdapter.setOnClickListener(() -> {
            mPresenter.loadRandomPet(true);
        });

        petDetailPetsAdapter = new PetDetailPetsAdapter(this);
        petDetailPetsAdapter.setShowFree(true);
        petDetailPetsAdapter.setShowHave(true);
        petDetailConcatAdapterManager.addAdapter(petDetailPetsAdapter);
        petDetailPetsAdapter.setOnItemClickListener((view, data, position) -> {
            // Opening another pet finishes this page so details do not stack up.
            start(PetDetailActivity.this, data);
            finish();
        });

        binding.recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Converts the pet-show position inside its section to the concat adapter position; returns
     * null while that row is not bound.
     */
    private LoadingImage findLoadingImage(int position) {
        RecyclerView.ViewHolder holder = binding.recyclerView.findViewHolderForAdapterPosition(
                petDetailConcatAdapterManager.getRealPetShowPosition(position));
        if (holder != null) {
            return (LoadingImage) holder.itemView.findViewById(R.id.pet_show_cover);
        }
        return null;
    }

    private void reportOnClickMore(int requestCode) {
        if (requestCode == REQUEST_CODE_WALL_PAGE) {
            EventReporter.report("100149", "200168");
        } else {
            EventReporter.report("100157", "200176");
        }
    }

    /**
     * Plays the pet reward video; a verified reward marks the pet owned and broadcasts the update,
     * an unverified one changes nothing.
     */
    private void loadRewardAd() {
        mRewardVideoAdDispatch.loadRewardVideo(AdFuncId.RewardVideoPet, PetDetailActivity.this, new RewardVideoVerifyListener() {
            @Override
            public void onRewardVerify(boolean isVerify, int rewardAmount, String rewardName) {
                Logger.i("verify:" + isVerify + " amount:" + rewardAmount + " name:" + rewardName);
                if (isUnBind()) return;
                if (isVerify) {
                    if (petBean != null) {
                        petBean.have = true;
                        binding.tvPetGet.setText(R.string.pet_detail_get);
                        EventReportManager.getInstance().reportPetDown(petBean.pid);
                        sendLocalPetUpdateMsg(petBean);
                        UmengClient.event(UmengClient.EVENT_PET_GETWAY_AD);
                        EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_GETWAY_AD);
                        // 上报宠物id，获取宠物统计
                        EventReportManager.getInstance().reportPetEventStatistics(petBean.pid,
                                EventReportManager.EVENT_PET_GET_STATISTICS);
                        UmengClient.event(UmengClient.EVENT_PET_GET_STATISTICS);
                    }
                }
            }

            @Override
            public void onAdShow() {
                Log.e(TAG, "onAdShow: -----------------视频展示");
            }

            @Override
            public void onAdClose() {
                Log.e(TAG, "onAdClose: -----------------视频关闭");
            }

            @Override
            public void onPlayEnd() {
            }

            @Override
            public void noPosition() {
                ToastUtils.show("广告走丢了，请重试");
            }
        });
    }

    private void loadFeedAd() {
        petDetailAdAdapter.setData(AdFuncId.FeedPetDetail);
    }

    /**
     * Price is the discount price unless it is 0: price 300 with discount 0 costs 300. A balance
     * of 200 then fails the check and goes to getBuyGold, whose answer arrives in showGold.
     */
    @Override
    public void onBanlanceSuccess(UserBalanceBean bean) {
        if (bean == null) {
            return;
        }
        int price = petBean.petDiscountPrice == 0 ? petBean.petPrice : petBean.petDiscountPrice;
        int imgPrice = bean.balance;
        if (imgPrice >= price) {
            // 金币购买弹框
            BuyTipDialog buyTipDialog = new BuyTipDialog(PetDetailActivity.this, getString(R.string.pet_detail_get_tip, petBean.petName));
            buyTipDialog.setOperateListener(new BuyTipDialog.OperateListener() {
                @Override
                public void onConfirm(View view) {
                    super.onConfirm(view);
                    mPresenter.buyPet(petBean.pid);
                    UmengClient.event(UmengClient.EVENT_PET_ADOPT_CONFIRM);
                    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_ADOPT_CONFIRM);
                }

                @Override
                public void onCancle(View view) {
                    super.onCancle(view);
                    UmengClient.event(UmengClient.EVENT_PET_ADOPT_CANCLE);
                    EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_ADOPT_CANCLE);
                }
            });
            buyTipDialog.show();
        } else {
            // The current balance is passed on so the shortfall dialog can show it.
            mPresenter.getBuyGold(false, imgPrice);
        }
    }

    /**
     * Hides the coin block and marks the pet owned, so the next get tap takes the direct-use path.
     */
    @Override
    public void onBuySuccess() {
        toast(R.string.pet_detail_get_success);
        binding.layoutPetCoinGet.setVisibility(View.GONE);
        binding.tvPetGet.setText(R.string.pet_detail_get);
        binding.tvPetGet.setVisibility(View.VISIBLE);
        petBean.have = true;
        sendLocalPetUpdateMsg(petBean);
        UmengClient.event(UmengClient.EVENT_PET_GETWAY_GOLD);
        EventReportManager instance = EventReportManager.getInstance();
        instance.reportEvent(EventReportManager.EVENT_PET_GETWAY_GOLD);
        instance.reportPetEventStatistics(petBean.pid, EventReportManager.EVENT_PET_GET_STATISTICS);
        UmengClient.event(UmengClient.EVENT_PET_GET_STATISTICS);
    }

    /**
     * Service id 5 forbidden shows the second shortfall dialog with type 0; otherwise the first
     * one is shown and reported.
     */
    @Override
    public void showGold(BuyGetBean bean, int imgPrice) {
        if (ForbiddenService.getInstance().isForbidden(5)) {
            EventReportManager.getInstance().reportEvent("200305");
            BuyFailedDialogV2 dialog = new BuyFailedDialogV2(PetDetailActivity.this, imgPrice, bean);
            dialog.setType(0);
            dialog.show();
        } else {
            // 金币不足提示
            new BuyFailedDialog(PetDetailActivity.this, imgPrice, bean).show();
            UmengClient.event(UmengClient.EVENT_PET_ADOPT_COIN_LITTLE_DIALOG);
            EventReportManager.getInstance().reportEvent(EventReportManager.EVENT_PET_ADOPT_COIN_LITTLE_DIALOG);
        }
    }

    /**
     * One dialog is built on the first user haggle and reused; its callback re-renders the price
     * and, while cuts remain, starts a 10000 ms cooldown and loads the haggle interstitial.
     */
    @Override
    public void onHaggleSuccess(HaggleResponse response, int type) {
        // type 为 1 表示用户主动砍价，0 表示初始加载议价信息
        if (type == 1) {
            if (haggleDialog == null) {
                haggleDialog = new HaggleDialog(haggleResponse -> {
                    renderPrice(haggleResponse, 1);
                    if (haggleResponse != null && haggleResponse.getLimitTimes() - haggleResponse.getUsedCutTime() != 0) {
                        startCoolDown(10000L);
                        mInteractionAdManager.loadAd(AdFuncId.InterstitialHaggle, this, mInteractionAdListener);
                    }
                });
            }
            haggleDialog.setHaggleData(response);
            haggleDialog.show(getSupportFragmentManager(), null);
        } else {
            renderPrice(response, 0);
        }
    }

    /**
     * Shows the haggled price and stores it in petBean.petPrice, which onBanlanceSuccess later
     * charges; null responses are ignored.
     */
    private void renderPrice(HaggleResponse response, int type) {
        if (response == null) {
            return;
        }
        binding.tvPetNewPrice.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/akrobat-bold.ttf"));
        binding.tvPetNewPrice.setText(getString(R.string.pet_detail_price, response.getUpdatedPrice()));
        petBean.petPrice = response.getUpdatedPrice();
        binding.layoutPetCoinGet.setVisibility(View.VISIBLE);
        // limit 3 with used 3 hides the haggle controls and widens the get button; limit 3 with
        // used 2 leaves one cut, which gets the bargain icon and the ad tag.
        if (response.getLimitTimes() == response.getUsedCutTime()) {
            // 砍价次数用完，隐藏砍价按钮
            binding.haggleBtn.setVisibility(View.GONE);
            binding.haggleCooldown.setVisibility(View.GONE);
            binding.ivPetGet.getLayoutParams().width = DensityUtils.dp2px(165.0f);
            binding.ivPetGet.setPadding(DensityUtils.dp2px(42.5f), 0, DensityUtils.dp2px(42.5f), 0);
        } else if (response.getLimitTimes() - response.getUsedCutTime() == 1) {
            // 最后一次砍价需要看广告
            binding.haggleBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,
                    R.drawable.icon_pet_bargain), null, null, null);
            binding.haggleBtn.setCompoundDrawablePadding(DensityUtils.dp2px(3.0f));
            binding.haggleBtn.setGravity(Gravity.CENTER_VERTICAL);
            binding.haggleBtn.setPadding(DensityUtils.dp2px(20.0f), 0, DensityUtils.dp2px(20.0f), 0);
            binding.haggleBtn.setTag(Boolean.TRUE);
        }
        // Initial load resumes a cooldown still running on the server: remain is 10000 minus the
        // time since the last update, so 4000 ms elapsed gives 6000 ms, and 10000 ms or more gives
        // none.
        if (type == 0) {
            long remain = 10000L - (response.getCurrentTime() - response.getUpdateTime());
            if (remain > 0L) {
                startCoolDown(remain);
            }
        }
    }

    /**
     * Cancels any running timer first so one countdown drives the button; ticks every second and
     * truncates, so 5400 ms left shows 5.
     */
    private void startCoolDown(long millis) {
        releaseTimer();
        binding.haggleBtn.setEnabled(false);
        binding.haggleCooldown.setVisibility(View.VISIBLE);
        timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000L);
                binding.haggleCooldown.setText(getResources().getString(R.string.login_code_loading_time, seconds));
            }

            @Override
            public void onFinish() {
                // Re-enables haggling and hides the countdown; releaseTimer calls this step too.
                binding.haggleBtn.setEnabled(true);
                binding.haggleCooldown.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * CountDownTimer.cancel does not call onFinish, so it is called here to restore the button
     * before the timer is dropped.
     */
    private void releaseTimer() {
        if (timer != null) {
            timer.cancel();
            timer.onFinish();
            timer = null;
        }
    }

    /**
     * True while the preview dialog plays; the dialog's close callback clears it, so a second show
     * cannot start on top.
     */
    public boolean isPlayingPetShow = false;
    public PreviewShowDialog mPreviewShowDialog;

    /**
     * 播放已准备好的宠物剧本
     */
    private void startPetShow(long scriptId) {
        PetShowInfoData infoData = new PetShowInfoData();
        infoData.scriptId = scriptId;
        PetShowInfoData data = preparePetShow.get(preparePetShow.indexOf(infoData));
        if (data == null) {
            return;
        }
        if (!isPlayingPetShow
                && data.scriptId == lastClickScriptId // 如果快速点击，只播放最后一次点击的剧本
                && PetShowPetUtils.isPetUp(data)) {
            isPlayingPetShow = true;
            // The dialog is created once and given the new bean on each play.
            if (mPreviewShowDialog == null) {
                mPreviewShowDialog = new PreviewShowDialog(data, () -> isPlayingPetShow = false);
            }
            mPreviewShowDialog.setBean(data);
            mPreviewShowDialog.show(getSupportFragmentManager(), TAG);
        }
    }

    /**
     * Registers a fresh download listener for the script list, dropping the previous one by uuid,
     * then shows the pet-show section; null or empty lists leave the section hidden.
     */
    private void setPetShowData(List<PetShowBean> list) {
        if (list != null && list.size() > 0) {
            downloadManager = PetResDownloadManager.getInstance();
            if (uuid != null) {
                downloadManager.release(uuid);
            }
            DownloadListener listener = new DownloadListener(new DownloadListenerAdapter());
            uuid = downloadManager.setDownloadListener(listener);
            petDetailPetShowTitleAdapter.setShow(true, petPid, 0);
            petDetailPetShowListAdapter.setData(list);
        }
    }

    /**
     * Marks the tapped cover as failed when the info request fails.
     */
    @Override
    public void getPetShowInfoFailed(int position) {
        LoadingImage loadingImage = findLoadingImage(position);
        if (loadingImage != null) {
            loadingImage.error();
        }
    }

    /**
     * Caches the script info by replacing an equal entry or appending, so startPetShow can find it
     * after downloads end.
     */
    @Override
    public void getPetShowInfoSuccess(PetResourceCheckUtils.ResCheckResult result, int position, PetShowInfoData data) {
        if (preparePetShow.contains(data)) {
            preparePetShow.set(preparePetShow.indexOf(data), data);
        } else {
            preparePetShow.add(data);
        }
        LoadingImage loadingImage = findLoadingImage(position);
        // The position may be past the list if its data changed, so showBean is null then.
        PetShowBean showBean = position < petDetailPetShowListAdapter.getData().size() ? petDetailPetShowListAdapter.getData().get(position) : null;
        // Missing resources are downloaded with the cover showing the count; the listener tagged
        // by uuid later calls DownloadListenerAdapter.startPetShow.
        if (result != null && result.getUnExistCount() != 0) {
            // 还有资源未下载，先下载
            if (loadingImage != null) {
                loadingImage.setDownloadCount(result.getUnExistCount());
            }
            PetResDownloadManager.Params params = new PetResDownloadManager.Params()
                    .setPosition(position)
                    .setIsScript(true)
                    .setCheckResult(result)
                    .setScriptId(data.scriptId)
                    .setScriptOwnerUid(data.suid)
                    .setDownloadListenerId(uuid);
            downloadManager.download(params);
        } else {
            if (loadingImage != null) {
                loadingImage.finish();
            }
            if (showBean != null) {
                showBean.isFinish = true;
            }
            // Everything present: the cover finishes and the script plays at once when overlay
            // permission is already held; without it only the permission dialog shows.
            if (FloatPermissionUtils.getInstance().checkPermissionWithShowDialog(this, null)) {
                startPetShow(data.scriptId);
            }
        }
    }

    /**
     * Plays the haggle reward video; the cut request and report follow once the reward callback
     * fires, whatever isVerify holds.
     */
    private void loadHaggleAd() {
        mRewardVideoAdDispatch.loadRewardVideo(AdFuncId.RewardVideoHaggle, PetDetailActivity.this, new RewardVideoVerifyListener() {
            @Override
            public void onRewardVerify(boolean isVerify, int rewardAmount, String rewardName) {
                Logger.i("haggle verify:" + isVerify + " amount:" + rewardAmount + " name:" + rewardName);
                if (mIsUnBind) {
                    return;
                }
                mPresenter.haggle(petBean.pid, 1);
                EventReportManager.getInstance().reportEvent("200295");
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onPlayEnd() {

            }

            @Override
            public void noPosition() {
                ToastUtils.show("广告走丢了，请重试");
            }
        });
    }


    /**
     * Only the first pet in the response is used; null or empty data leaves the page unfilled.
     */
    @Override
    public void onPetInfo(PetData petData) {
        if (petData == null) {
            return;
        }
        if (petData.pets == null || petData.pets.size() == 0) {
            return;
        }
        petBean = petData.pets.get(0);
        initPageData();
    }

    /**
     * Null data hides the random-pet title; an empty list still shows it.
     */
    @Override
    public void onRandomPet(PetData petData) {
        if (petData != null && petData.pets != null) {
            petDetailPetsTitleAdapter.setShow(true);
            petDetailPetsAdapter.setData(petData.pets);
        } else {
            petDetailPetsTitleAdapter.setShow(false);
        }
    }

    /**
     * Scripts are set first; the data object is stored only when wallpapers or icons exist, and
     * item taps read their lists from it.
     */
    @Override
    public void onWallPageAndAvatar(PetWallPageAvatarData petWallPageAvatarData) {
        if (mIsUnBind || petWallPageAvatarData == null) {
            return;
        }
        setPetShowData(petWallPageAvatarData.getScripts());
        List<WallPageBean> wallpaper = petWallPageAvatarData.getWallpaper();
        List<WallPageBean> icon = petWallPageAvatarData.getIcon();
        boolean hasWallpaper = wallpaper != null && wallpaper.size() > 0;
        boolean hasIcon = icon != null && icon.size() > 0;
        if (hasWallpaper || hasIcon) {
            mPetWallPageAvatarData = petWallPageAvatarData;
            if (hasWallpaper) {
                petDetailWallerPageTitleAdapter.setShow(wallpaper);
                petDetailWallerPageListAdapter.setData(wallpaper);
            }
            if (hasIcon) {
                petDetailAvatarTitleAdapter.setShow(icon);
                petDetailAvatarListAdapter.setData(icon);
            }
        }
    }


    /**
     * Prefills the current name; the presenter reports back through renameSuccess.
     */
    final void showRenameDialog() {
        renameDialog = new ConfirmDialog(this, "给宠物取个名字",
                petBean.petName, "保存", newContent -> {
            if (petBean != null) {
                mPresenter.updateDiyPetName(newContent, petBean.pid);
            }
        }, true);
        renameDialog.show();
    }

    /**
     * Reloads the page data, then sets the title to the new name because initPageData writes the
     * old petBean name.
     */
    @Override
    public void renameSuccess(String name) {
        if (renameDialog != null) {
            renameDialog.dismiss();
            initPageData();
            tvTitle.setText(name);
            EventBus.getDefault().post(new RefreshMineDiyPetEvent());
        }
    }

    /**
     * Status 0 for this pet's name shows the special-pet close button, any other status hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void spStatusSubScribe(SPStatusEvent event) {
        if (petBean == null || petBean.petName == null) {
            return;
        }
        if (event.getPetName().equals(petBean.petName)) {
            binding.tvPetCloseSp.setVisibility(event.getStatus() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A vip change can alter prices and ad rules, so the page is rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipSubScribe(VipEvent event) {
        reloadPage();
    }

    /**
     * Restarts with the same intent; zero transitions on both sides hide the swap from the user.
     */
    private void reloadPage() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }


    /**
     * Cancel only dismisses; confirming asks the presenter to delete, and deleteDiyPetSuccess
     * closes the page.
     */
    final void showRemoveDialog() {
        removeDialog = new ConfirmDialog(this, "是否弃养这只宠物", "取消", "弃养", new ConfirmDialog.OnDialogBtnV2Clicked() {

            @Override
            public void onCancel() {
                removeDialog.dismiss();
            }

            @Override
            public void onClick() {
                if (petBean != null) {
                    mPresenter.deleteDiyPet(petBean.pid);
                }
            }
        });
        removeDialog.show();
    }

    /**
     * Tells the own-pets list to refresh, then leaves the page of the deleted pet.
     */
    @Override
    public void deleteDiyPetSuccess(long pid) {
        if (removeDialog != null) {
            removeDialog.dismiss();
            EventBus.getDefault().post(new RefreshMineDiyPetEvent());
            finish();
        }
    }

    /**
     * Opens the picker for one pet; its choice returns in onActivityResult.
     */
    @Override
    public void showChoiceAct(List<PetBean> list, long selectPid) {
        currentSelectPid = selectPid;
        PetSelectActivity.start(this, list, 0, 1);
    }

    /**
     * Action name of the broadcast sent by sendLocalPetUpdateMsg.
     */
    public static final String ACTION_UPDATE_LOCAL_PET_DATA = "action_update_local_pet_data";

    /**
     * Script id of the latest pet-show tap; only that script may start playing.
     */
    public long lastClickScriptId;
    public PetDetailPetPreviewAdapter petDetailPetPreviewAdapter;
    public PetDetailPetShowListAdapter petDetailPetShowListAdapter;
    public PetDetailPetShowTitleAdapter petDetailPetShowTitleAdapter;
    public PetDetailWallerPageListAdapter petDetailWallerPageListAdapter;
    public PetDetailWallerPageTitleAdapter petDetailWallerPageTitleAdapter;
    public PetDetailAvatarListAdapter petDetailAvatarListAdapter;
    public PetDetailAvatarTitleAdapter petDetailAvatarTitleAdapter;
    public PetDetailPetsTitleAdapter petDetailPetsTitleAdapter;
    public PetDetailAdAdapter petDetailAdAdapter;
    public PetDetailPetsAdapter petDetailPetsAdapter;

    /**
     * 场景更多
     **/
    private final static int REQUEST_CODE_WALL_PAGE = 1;

    /**
     * 头像更多
     **/
    private final static int REQUEST_CODE_AVATAR = 2;

    /**
     * Script infos already fetched, keyed by scriptId through list equality.
     */
    public final List<PetShowInfoData> preparePetShow = new ArrayList<>();

    public PetDetailConcatAdapterManager petDetailConcatAdapterManager;
    public PetWallPageAvatarData mPetWallPageAvatarData;

    /**
     * 传入的宠物 pid
     **/
    public long petPid;

    /**
     * True while downloadPetResources runs; pet-show taps are refused until it clears.
     */
    public boolean isAutoDownload = false;
    /**
     * Total vertical scroll of the list, floored at 0, that sets the header alpha.
     */
    public int currentDy = 0;
    private boolean isScrollListenerAdded = false;

    public VideoOrVipDialog mVideoOrDialog;

    /**
     * Gives the pet-show download listener access to the list rows and covers of this page, and
     * plays the script once its resources are present.
     */
    public class DownloadListenerAdapter implements DownloadListener.IDownloadListenerAdapter {
        private DownloadListenerAdapter() {
        }

        @Override
        public PetShowBean getData(int position) {
            // Positions past the current list return null instead of throwing.
            if (position >= petDetailPetShowListAdapter.getData().size()) {
                return null;
            }
            return petDetailPetShowListAdapter.getData().get(position);
        }

        @Override
        public LoadingImage getLoadingImage(int position) {
            return findLoadingImage(position);
        }

        @Override
        public void startPetShow(long scriptId) {
            // Plays only when overlay permission is held; otherwise the permission dialog is shown
            // and nothing plays.
            if (FloatPermissionUtils.getInstance().checkPermissionWithShowDialog(PetDetailActivity.this, null)) {
                PetDetailActivity.this.startPetShow(scriptId);
            }
        }
    }
}
