/*
 * Shows a swipeable full-screen pager of the WallPageBean images handed over in the launching
 * Intent, with a lock on each image and the title showing the page position. An image is unlocked
 * after a verified reward video, or straight away when the video ad function is blocked or the
 * user has removed ads. Unlocks are kept by resource URL in UnlockWallPager. The index of the
 * current page, mCurIndex, is written by the page callback and read by every click handler, so
 * each action applies to the visible image. Saving goes through a storage permission request and
 * then an okdownload task. An interstitial ad may load on open, and any VipEvent closes the
 * screen.
 */
package com.allarel.couplepets.module.pet.detail.wallpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.allarel.couplepets.base.BaseActivity;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.dialog.SetWallPageDialog;
import com.allarel.couplepets.dialog.VideoOrVipDialog;
import com.allarel.couplepets.event.VipEvent;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.listener.OnMultiClickListener;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.manager.PetDetailInteractionAdCondition;
import com.allarel.couplepets.manager.UnlockWallPager;
import com.allarel.couplepets.manager.WallPageAvatarManager;
import com.allarel.couplepets.model.WallPageBean;
import com.allarel.couplepets.service.ForbiddenService;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.UrlUtils;
import com.allarel.couplepets.utils.Utils;
import com.allarel.cppets.R;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.orhanobut.logger.Logger;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.adplatform.IInteractionAdListener;
import com.priteren.atmobad.ad.adplatform.RewardVideoVerifyListener;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.interaction.InteractionAdManager;
import com.priteren.atmobad.ad.manager.video.AbsRewardVideoAdDispatch;
import com.priteren.atmobad.ad.manager.video.RewardVideoAdByTurns;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallPageViewActivity extends BaseActivity {
    public static final String TAG = WallPageViewActivity.class.getSimpleName();
    public static final String KEY_PID = "key_pid";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_INDEX = "key_index";
    public static final String KEY_WALL_PAGE_DATA = "key_wall_page_data";

    public ViewGroup layoutHead;
    public TextView tv_left;
    public TextView tv_title;
    public ImageView img_wallpaper_save;
    public ImageView img_wallpaper_set;
    public ImageView img_unlock_avatar;

    public ViewPager2 mViewPager;
    public ImageView img_state_lock;
    public LinearLayout ll_unlock_wall_page;

    public WallPageViewAdapter mAdapter;

    /**
     * Pet id from the Intent, 0 when absent; it keys both UnlockWallPager and the interstitial
     * show condition.
     */
    public long mPid;

    /**
     * Read from the Intent, default 0. A value of 1 selects the wallpaper lock icon, the
     * ll_unlock_wall_page bar and its event ids; any other value selects the avatar lock icon and
     * the img_unlock_avatar button.
     */
    public int mType;

    /**
     * Index into mDatas of the page shown. It starts from the Intent and is then set in
     * onPageSelected.
     */
    public int mCurIndex;
    public ArrayList<WallPageBean> mDatas;

    /**
     * Holds only the latest download, so onDestroy can cancel it; a new save tap replaces the
     * reference.
     */
    public DownloadTask mDownloadTask;

    public VideoOrVipDialog mVideoOrDialog;
    public SetWallPageDialog mSetWallPageDialog;

    public UnlockWallPager mUnlockWallPager;

    public PetDetailInteractionAdCondition mInteractionAdCondition;
    public InteractionAdManager mInteractionAdManager;
    /**
     * onAdShow marks this pet id in the shared PetDetailInteractionAdCondition, which is what
     * shouldShowAd(mPid) consults on later opens; the other callbacks only log.
     */
    public IInteractionAdListener mInteractionAdListener = new IInteractionAdListener() {
        @Override
        public void onAdShow() {
            LogUtils.i(TAG, "onAdShow");
            mInteractionAdCondition.setHadShowAd(mPid);
        }

        @Override
        public void onAdClose() {
            LogUtils.i(TAG, "onAdClose");
        }

        @Override
        public void onError(int code, String message) {
            LogUtils.i(TAG, "onError");
        }

        @Override
        public void onAdBlock() {
            LogUtils.i(TAG, "onAdBlock");
        }
    };

    /**
     * Created at the end of initData and used only by loadRewardAd.
     */
    public AbsRewardVideoAdDispatch mRewardVideoAdDispatch;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_wall_page_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering before the early finish gives the unregister in onDestroy a matching
        // registration even when the screen closes at once.
        EventBus.getDefault().register(this);
        // Everything after this line indexes mDatas, so a null or empty list ends the screen here.
        if (!initDataFromIntent()) {
            finish();
            return;
        }
        // The unlock list must be loaded before initView, because initStateView reaches isUnlock,
        // which queries mUnlockWallPager.
        mUnlockWallPager = new UnlockWallPager(mPid, mType);
        mUnlockWallPager.loadUnlockWallPagers();
        initView();
        // Runs after initView so the pager already has its adapter when it is moved to the
        // starting index.
        scrollToPosition();

        mInteractionAdCondition = PetDetailInteractionAdCondition.getInstance();
        mInteractionAdManager = new InteractionAdManager();
        // The interstitial is only requested when the shared condition allows it for this pet id.
        if (mInteractionAdCondition.shouldShowAd(mPid)) {
            mInteractionAdManager.loadAd(AdFuncId.InterstitialRes, this, mInteractionAdListener);
        }

        mRewardVideoAdDispatch = new RewardVideoAdByTurns();
    }

    private void initView() {
        layoutHead = findViewById(R.id.layout_head);
        tv_left = findViewById(R.id.tv_left);
        tv_title = findViewById(R.id.tv_title);
        mViewPager = findViewById(R.id.viewpager2);
        img_state_lock = findViewById(R.id.img_state_lock);
        ll_unlock_wall_page = findViewById(R.id.ll_unlock_wall_page);
        img_wallpaper_save = findViewById(R.id.img_wallpaper_save);
        img_wallpaper_set = findViewById(R.id.img_wallpaper_set);
        img_unlock_avatar = findViewById(R.id.img_unlock_avatar);
        ImmersionBar.setTitleBar(this, layoutHead);
        initTitleView();
        initStateView();
        initViewPage();
        initClick();
    }

    private void initStateView() {
        if (mType == 1) {
            img_state_lock.setBackgroundResource(R.drawable.icon_wallpaper_lock);
        } else {
            img_state_lock.setBackgroundResource(R.drawable.icon_avatar_lock);
        }
        updateStateView();
    }

    private void initClick() {
        // When the reward video function is blocked, only the image at the starting index is
        // unlocked, with no video. The lock icon then gets no click listener at all.
        if (AdManager.getInstance().queryBlockFuncId(AdFuncId.RewardVideoRes.ordinal())) {
            //开关关闭视频广告
            hadWatchAdVideo(mCurIndex);
        } else {//开关打开视频广告
            img_state_lock.setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // An ad-free user unlocks the image on the current page without a video.
                    if (AdManager.getInstance().isAdBlock()) {
                        //用户去广告了，采用免费解锁
                        hadWatchAdVideo(mCurIndex);
                    } else {
                        //使用服务端的功能关闭
                        if (!ForbiddenService.getInstance().isForbidden(5)) {
                            // When not forbidden, the reward video loads directly. Otherwise a
                            // VideoOrVipDialog opens first: its type is 2 for mType 1 and 1
                            // otherwise, and choosing the video in it starts the same reward flow.
                            loadRewardAd(mCurIndex);
                        } else {
                            mVideoOrDialog = new VideoOrVipDialog();
                            if (mType == 1) {
                                //桌面背景点击统计
                                mVideoOrDialog.setType(2);
                                EventReportManager.getInstance().reportEvent("200311");
                            } else {
                                //头像点击统计
                                mVideoOrDialog.setType(1);
                                EventReportManager.getInstance().reportEvent("200308");
                            }
                            mVideoOrDialog.setListener(() -> {
                                //点击看视频统计
                                if (mType == 1) {
                                    EventReportManager.getInstance().reportEvent("200312");
                                } else {
                                    EventReportManager.getInstance().reportEvent("200309");
                                }
                                loadRewardAd(mCurIndex);
                            });
                            mVideoOrDialog.show(getSupportFragmentManager(), TAG);
                        }
                    }
                    // Reported on every lock tap, whichever branch ran, so it counts tap attempts
                    // rather than finished unlocks.
                    reportClickAdToUnlock();
                }
            });
        }
        // The save button and the avatar button run the same permission-then-download path; they
        // differ only in the event ids they report.
        img_wallpaper_save.setOnClickListener((v) -> {
            clickDownloadPic();
            EventReporter.report("100152", "200171");
        });

        img_wallpaper_set.setOnClickListener(v -> showSetWallPageDialog());

        img_unlock_avatar.setOnClickListener(v -> {
            clickDownloadPic();
            EventReporter.report("100160", "200179");
        });
    }

    private void showSetWallPageDialog() {
        // Passes the URL of the page shown now.
        String resUrl = mDatas.get(mCurIndex).getResUrl();
        mSetWallPageDialog = new SetWallPageDialog(this, resUrl, false);
        mSetWallPageDialog.show();
    }

    private void clickDownloadPic() {
        checkPermissions();
    }

    private void checkPermissions() {
        XXPermissions.with(this)
                .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Two permissions are requested, so a size of at least two means both were
                        // granted. Anything less shows a dialog that cannot be cancelled, whose
                        // button calls checkPermissions again; this loops until both are granted.
                        if (permissions.size() >= 2) {
                            downloadPic();
                        } else {
                            new AlertDialog.Builder(WallPageViewActivity.this)
                                    .setMessage(R.string.dynamic_base_permission)
                                    .setCancelable(false)
                                    .setPositiveButton("确定", (di, i) -> {
                                        checkPermissions();
                                        di.dismiss();
                                    }).create().show();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial fails every new request at once, so it is not asked
                        // again; the user is told to grant it in the settings instead.
                        if (never) {
                            ToastUtils.show("获取权限失败,请前往应用权限管理页面授权");
                            return;
                        }
                        // A denial that is not permanent shows the same dialog that cannot be
                        // cancelled, whose button requests again.
                        new AlertDialog.Builder(WallPageViewActivity.this)
                                .setMessage(R.string.dynamic_base_permission)
                                .setCancelable(false)
                                .setPositiveButton("确定", (di, i) -> {
                                    checkPermissions();
                                    di.dismiss();
                                }).create().show();
                    }
                });
    }

    private void downloadPic() {
        // Always downloads the image on the current page.
        downloadPic(mDatas.get(mCurIndex).getResUrl());
    }

    private void downloadPic(String url) {
        // The target folder comes from WallPageAvatarManager and the file name from the URL, so
        // the same URL always maps to the same file. setPassIfAlreadyCompleted(true) lets
        // okdownload treat an already finished file as completed instead of fetching it again.
        String wallPath = WallPageAvatarManager.getPicParentPath();
        String filename = UrlUtils.getFileNameFromUrl(url);
        mDownloadTask = new DownloadTask.Builder(url, wallPath, filename)
                .setFilename(filename)
                .setPassIfAlreadyCompleted(true)
                .build();
        mDownloadTask.enqueue(new DownloadListener2() {
            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                LogUtils.i(TAG, "taskEnd");
                // Hidden on every end cause, to balance the showLoadingDialog call in taskStart.
                hideLoadingDialog();
                switch (cause) {
                    //下载完成
                    case COMPLETED:
                        File file = task.getFile();
                        // With no file there is neither a toast nor a media scan call.
                        if (file == null) return;
                        Toast.makeText(WallPageViewActivity.this, "下载成功", Toast.LENGTH_LONG).show();
                        // Passes the saved file's absolute path to Utils.notifyMediaScan.
                        Utils.notifyMediaScan(WallPageViewActivity.this, file.getAbsolutePath());
                        break;
                    //下载失败
                    case ERROR: {
                        Toast.makeText(WallPageViewActivity.this, "下载失败", Toast.LENGTH_LONG).show();
                        break;
                    }
                    // Other causes end silently, such as CANCELED when onDestroy cancels the task.
                    default:
                        break;
                }
            }

            @Override
            public void taskStart(@NonNull DownloadTask task) {
                LogUtils.i(TAG, "taskStart");
                showLoadingDialog();
            }
        });
    }

    private boolean initDataFromIntent() {
        Intent intent = getIntent();
        // Missing extras fall back to pid 0, type 0 and index 0. The index is not range-checked
        // against the list here.
        mPid = intent.getLongExtra(KEY_PID, 0L);
        mType = intent.getIntExtra(KEY_TYPE, 0);
        mCurIndex = intent.getIntExtra(KEY_INDEX, 0);
        // Unchecked cast from the Serializable extra. The result is true only for a non-null,
        // non-empty list.
        mDatas = (ArrayList<WallPageBean>) intent.getSerializableExtra(KEY_WALL_PAGE_DATA);
        return mDatas != null && mDatas.size() > 0;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    private void initTitleView() {
        tv_left.setOnClickListener(v -> {
            finish();
        });
    }

    private void initViewPage() {
        mAdapter = new WallPageViewAdapter(this, mDatas);
        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side bound, so a neighbouring image loads before it is swiped to.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                LogUtils.i(TAG, "position:" + position);
                // mCurIndex must be set before the two update calls, because updateStateView reads
                // it through isUnlock.
                mCurIndex = position;
                updateTitle(position);
                updateStateView();
            }
        });
    }

    /**
     * 根据参数滑动到对应位置
     */
    private void scrollToPosition() {
        // Index 0 is the pager's starting page, so only other indexes need a move, made without
        // animation. The title is set either way.
        if (mCurIndex > 0) {
            mViewPager.setCurrentItem(mCurIndex, false);
        }
        updateTitle(mCurIndex);
    }

    private void updateTitle(int position) {
        // Integer addition runs before string concatenation, so index 2 of 5 images shows "3/5".
        String content = position + 1 + "/" + mDatas.size();
        tv_title.setText(content);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only the reference is dropped; the dialog itself is not dismissed here.
        if (mVideoOrDialog != null) {
            mVideoOrDialog = null;
        }
        if (mSetWallPageDialog != null) {
            // The set-wallpaper dialog is released first, then dismissed if it is still on screen.
            mSetWallPageDialog.release();
            if (mSetWallPageDialog.isShowing()) {
                mSetWallPageDialog.dismiss();
            }
        }
        if (mDownloadTask != null) {
            // Cancelling ends the task with a cause that taskEnd ignores, so no toast appears
            // after the screen is gone.
            mDownloadTask.cancel();
            mDownloadTask = null;
        }
        if (mInteractionAdManager != null) {
            mInteractionAdManager.release();
        }
    }

    /**
     * Any VipEvent closes the screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipSubScribe(VipEvent vipEvent) {
        this.finish();
    }

    /**
     * The data list must be non-null and non-empty, or the activity finishes right away; curIndex
     * is expected to be a valid index into it.
     */
    public static void startWallPageViewActivity(Context context, long pid, int type, int curIndex,
                                                 ArrayList<WallPageBean> data) {
        Intent intent = new Intent(context, WallPageViewActivity.class);
        intent.putExtra(KEY_PID, pid);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_INDEX, curIndex);
        intent.putExtra(KEY_WALL_PAGE_DATA, data);
        context.startActivity(intent);
    }

    /**
     * 根据当前查看的图片，更新现在的加锁状态
     */
    private void updateStateView() {
        // The image counts as open when its URL is unlocked or the current user has a vip entry
        // whose isVipNoExpire returns true. When open, the lock is hidden and either the bar (type
        // 1) or the avatar button (other types) is shown; when locked, both are hidden and only
        // the lock is shown.
        if (isUnlock() || (GlobalData.getInstance().currentUser.user.vip != null && GlobalData.getInstance().currentUser.user.vip.isVipNoExpire())) {
            img_state_lock.setVisibility(View.GONE);
            if (mType == 1) {
                ll_unlock_wall_page.setVisibility(View.VISIBLE);
                img_unlock_avatar.setVisibility(View.GONE);
            } else {
                ll_unlock_wall_page.setVisibility(View.GONE);
                img_unlock_avatar.setVisibility(View.VISIBLE);
            }
        } else {
            img_state_lock.setVisibility(View.VISIBLE);
            ll_unlock_wall_page.setVisibility(View.GONE);
            img_unlock_avatar.setVisibility(View.GONE);
        }
    }

    /**
     * 根据当前指定的图片，检查解锁状态
     */
    private boolean isUnlock() {
        // The check is keyed by resource URL, not by position, so equal URLs at two positions
        // share one unlock state.
        WallPageBean wallPageBean = mDatas.get(mCurIndex);
        String url = wallPageBean.getResUrl();
        return mUnlockWallPager.isUnlock(url);
    }

    private void loadRewardAd(int position) {
        // The position is taken when the video is requested, so the unlock goes to the image that
        // was tapped even if the user swiped during the video.
        mRewardVideoAdDispatch.loadRewardVideo(AdFuncId.RewardVideoRes, this, new RewardVideoVerifyListener() {
            @Override
            public void noPosition() {
                // No ad was available; the image stays locked, and only a toast is shown.
                ToastUtils.show("广告走丢了，请重试");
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
            public void onRewardVerify(boolean verify, int amount, String rewardName) {
                Logger.i("verify:" + verify + " amount:" + amount + " name:" + rewardName);
                // Only a verified reward unlocks; an unverified callback leaves the image locked.
                if (verify) {
                    hadWatchAdVideo(position);
                }
            }
        });
    }

    private void hadWatchAdVideo(int position) {
        String url = mDatas.get(position).getResUrl();
        // The URL of the given position is recorded. The refresh that follows reflects mCurIndex,
        // which can be a different page from that position.
        mUnlockWallPager.addLockWallPager(url);
        updateStateView();
    }

    private void reportClickAdToUnlock() {
        // Each mType reports its own pair of event ids.
        if (mType == 1) {
            //统计-观看广告解锁次数
            EventReporter.report("100151", "200170");
        } else {
            //统计-观看广告解锁次数
            EventReporter.report("100159", "200178");
        }
    }
}
