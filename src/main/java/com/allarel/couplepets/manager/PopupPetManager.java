/*
 * Runs a give-a-pet flow inside a host Activity. start shows GetPetByAdDialog unless the free-pet
 * reward video function is blocked. A click then either claims directly for users whose VIP has
 * not expired or plays a rewarded video, and only a verified reward triggers the claim. The claim
 * posts popupGetPet, marks the returned pets as owned and broadcasts them, then on the UI thread
 * hides the loading dialog and shows either the reward dialog or a toast. release sets mHadRelease
 * and dismisses the dialogs, after which a successful response is ignored.
 */
package com.allarel.couplepets.manager;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.PopupGetPetRequest;
import com.allarel.couplepets.dialog.GetPetByAdDialog;
import com.allarel.couplepets.dialog.RewardPetDialog2;
import com.allarel.couplepets.dialog.WaitDialog;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.RewardBean;
import com.allarel.couplepets.model.RewardData;
import com.allarel.couplepets.module.pet.detail.PetDetailActivity;
import com.allarel.couplepets.utils.ClickUtil;
import com.allarel.couplepets.utils.LogUtils;
import com.hjq.toast.ToastUtils;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.adplatform.RewardVideoVerifyListener;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.video.AbsRewardVideoAdDispatch;
import com.priteren.atmobad.ad.manager.video.RewardVideoAdByTurns;

import java.util.List;

import retrofit2.Retrofit;

/**
 * @description 弹窗赠送宠物管理类
 */
public class PopupPetManager {

    public static final String TAG = PopupPetManager.class.getSimpleName();

    // 等待Dialog
    public WaitDialog mWaitDialog;
    /**
     * Both constructors create this as RewardVideoAdByTurns, and loadRewardAd depends on it being
     * set.
     */
    public AbsRewardVideoAdDispatch mRewardVideoAdDispatch;
    public final Retrofit mRetrofit;
    /**
     * Only the claim's success callback checks this flag; the failure callback still hides the
     * loading dialog and shows its message after release.
     */
    public boolean mHadRelease;//是否释放
    /**
     * 0 selects the free-pet reward video and any other value selects the pet-show edit video. The
     * value is also passed to RewardPetDialog2.
     */
    public int startType = 0;

    // 赠送宠物弹窗
    public GetPetByAdDialog mGiveDialog;
    // 展示宠物弹窗
    public RewardPetDialog2 mRewardPetDialog;
    public Activity mHost;
    //是否是弹窗赠送宠物
    public boolean mFromPopup;

    /**
     * 开启赠送宠物流程
     */
    public void start() {
        //激励广告功能被屏蔽时不展示
        if (AdManager.getInstance().queryBlockFuncId(AdFuncId.RewardVideoFreePet.ordinal())) {
            // The block check uses the RewardVideoFreePet id regardless of startType.
            return;
        }
        showGiveDialog();
    }

    /**
     * 展示赠送宠物弹窗
     */
    private void showGiveDialog() {
        // A dialog that is still showing is kept, so repeated start calls don't stack dialogs; a
        // dismissed one is replaced by a new instance.
        if (mGiveDialog != null && mGiveDialog.isShowing()) {
            return;
        }
        mGiveDialog = new GetPetByAdDialog(mHost, mGiveListener);
        mGiveDialog.show();
        EventReporter.report("100173", "200192");//赠送弹窗展示(激励广告)
    }

    /**
     * 赠送宠物回调
     */
    public final GetPetByAdDialog.OperateListener mGiveListener = view -> {
        // The click proceeds only when ClickUtil.isFastClick() returns true; otherwise it is
        // dropped.
        if (!ClickUtil.isFastClick()) {
            return;
        }
        // Users with a non-expired VIP skip the video and claim directly, and no click event is
        // reported for them. This line requires currentUser and its user to be set.
        if (GlobalData.getInstance().currentUser.user.vip != null && GlobalData.getInstance().currentUser.user.vip.isVipNoExpire()) {
            hadWatchAdVideo();
            return;
        }
        loadRewardAd();
        EventReporter.report("100174", "200193");//赠送弹窗点击
    };

    /**
     * 加载激励广告
     */
    private void loadRewardAd() {

        AdFuncId funcId = startType == 0 ? AdFuncId.RewardVideoFreePet : AdFuncId.PetShowEditRewardVideo;

        mRewardVideoAdDispatch.loadRewardVideo(funcId, mHost, new RewardVideoVerifyListener() {
            @Override
            public void noPosition() {
                // When no ad is available, the user only gets a toast and can tap again.
                ToastUtils.show("广告走丢了，请重试");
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
            public void onRewardVerify(boolean verify, int rewardAmount, String rewardName) {
                LogUtils.i(TAG, "verify:" + verify + " amount:" + rewardAmount + " name:" + rewardName);
                // Only a verified reward leads to the claim; closing the ad without verification
                // does nothing further.
                if (verify) {
                    hadWatchAdVideo();
                }
            }

            @Override
            public void onPlayEnd() {

            }
        });
    }

    /**
     * 观看激励和视频日志上报 允许领取
     */
    private void hadWatchAdVideo() {
        // The loading dialog stays up until one of the two callbacks hides it.
        showLoadingDialog();
        PopupGetPetRequest param = new PopupGetPetRequest();
        // isVideo is sent as true on both the VIP path and the ad path.
        param.isVideo = true;
        param.fromPopup = mFromPopup;
        mRetrofit.create(ApiInterface.class)
                .popupGetPet(param)
                .compose(RxTransformerHelper.observableIO2Main())
                .subscribe(new BaseIoObserver<RewardData>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.i(TAG, "onFailure, tName:" + Thread.currentThread().getName() + ", mHadRelease:" + mHadRelease
                                + " code:" + code + ", msg:" + msg);
                        // runOnUiThread runs the block at once when already on the UI thread and
                        // posts it otherwise, so the dialog and toast are touched only from the UI
                        // thread whichever thread delivers the callback.
                        mHost.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 隐藏等待Dialog
                                hideLoadingDialog();
                                ToastUtils.show(msg);
                            }
                        });
                    }

                    @Override
                    public void onSuccess(RewardData rewardData) {
                        LogUtils.i(TAG, "onSuccess, tName:" + Thread.currentThread().getName() + ", mHadRelease" + mHadRelease);
                        LogUtils.i(TAG, "onSuccess, rewardData:" + rewardData);
                        if (mHadRelease) {
                            return;
                        }

                        // Pet ownership is updated on the callback thread, before the UI post.
                        if (checkDataValid(rewardData)) {
                            // 本地全局宠物更新
                            notifyUiPetUpdate(rewardData.awardChest.rewardPets);
                        }

                        //回主线程更新
                        mHost.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 隐藏等待Dialog
                                hideLoadingDialog();
                                // Validity decides between showing the pets and showing a toast,
                                // so a missing or empty pet list is reported as already claimed.
                                if (checkDataValid(rewardData)) {
                                    showPetDetailDialog(rewardData.awardChest.rewardPets);
                                } else {
                                    LogUtils.i(TAG, "onSuccess,发生错误-1");
                                    ToastUtils.show("亲，你已经领取过宠物了！");
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 展示宠物详情
     */
    private void showPetDetailDialog(List<PetBean> reward) {
        LogUtils.i(TAG, "showPetDetailDialog");
        if (mRewardPetDialog != null && mRewardPetDialog.isShowing()) {
            return;
        }
        mRewardPetDialog = new RewardPetDialog2(mHost, reward,startType);
        mRewardPetDialog.show();
    }

    /**
     * 本地宠物数据更新
     */
    private void notifyUiPetUpdate(@NonNull List<PetBean> petIds) {
        EventReporter.report("100175", "200194");//赠送宠物(激励广告)
        int size = petIds.size();
        for (int i = 0; i < size; i++) {
            PetBean petId = petIds.get(i);
            petId.have = true;
            PetDetailActivity.sendLocalPetUpdateMsg(petId);
        }
    }

    /**
     * 校验数据的有效性
     */
    private boolean checkDataValid(RewardData rewardData) {
        // Valid means a non-null response, a non-null awardChest and at least one reward pet.
        if (rewardData == null) {
            return false;
        }
        RewardBean awardChest = rewardData.awardChest;
        if (awardChest == null) {
            return false;
        }
        if (awardChest.rewardPets == null || awardChest.rewardPets.size() <= 0) {
            return false;
        }
        return true;
    }


    /**
     * 释放所有资源
     */
    public void release() {
        // Setting the flag first makes a response that arrives during or after teardown skip its
        // pet update and dialog.
        mHadRelease = true;
        hideGivePetDialog();
        hideLoadingDialog();

        closeDialog(mRewardPetDialog);
    }

    /**
     * 隐藏赠送宠物弹窗
     */
    private void hideGivePetDialog() {
        closeDialog(mGiveDialog);
    }

    /**
     * 隐藏Loading弹窗
     */
    private void hideLoadingDialog() {
        closeDialog(mWaitDialog);
    }

    /**
     * 展示Loading弹窗
     */
    private void showLoadingDialog() {
        // One WaitDialog is created on first use and reused for every later claim.
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(mHost);
        }
        mWaitDialog.show();
    }

    /**
     * 关闭弹窗Dialog
     */
    private void closeDialog(Dialog dialog) {
        // Only dialogs that are showing are dismissed; null or hidden ones are ignored.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Leaves startType at 0, which selects the free-pet video.
     */
    public PopupPetManager(Activity host, boolean fromPopup) {
        mHost = host;
        mRewardVideoAdDispatch = new RewardVideoAdByTurns();
        mRetrofit = RetrofitClient.getInstance().getRetrofit();
        mFromPopup = fromPopup;
    }

    public PopupPetManager(Activity host, boolean fromPopup,int type) {
        mHost = host;
        mRewardVideoAdDispatch = new RewardVideoAdByTurns();
        mRetrofit = RetrofitClient.getInstance().getRetrofit();
        mFromPopup = fromPopup;
        startType=type;
    }
}
