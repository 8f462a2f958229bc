/*
 * Runs the chain of dialogs on the main screen, each step starting the next one when it closes.
 * showAgreementDialog shows the privacy dialog until it is accepted; showNoticeDialog then asks
 * for notification permission if it is off. After that, ForbiddenService and the stored pet guide
 * status decide between posting a NoticeEvent and loading sign-in data. showAppSign may show the
 * sign-in and reward dialogs, and each of its exits ends in showNewYearEventDialog and then
 * showAd, which starts ShareService and loads the home page interstitial. The manager is a
 * process-wide singleton, so its fields outlive any one activity.
 */
package com.allarel.couplepets.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.prisavia.lib_data.local.mmkv.provider.PetGuideRepository;
import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.prisavia.library.base.utils.GlobalParams;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.SignRequest;
import com.allarel.couplepets.dialog.NewYearEventDialog;
import com.allarel.couplepets.dialog.NoticeDialog;
import com.allarel.couplepets.dialog.PrivacyDialog;
import com.allarel.couplepets.dialog.RewardPetDialog;
import com.allarel.couplepets.dialog.RewardPetDialog2;
import com.allarel.couplepets.dialog.SignInDialog;
import com.allarel.couplepets.event.NoticeEvent;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.SignInBean;
import com.allarel.couplepets.service.ForbiddenService;
import com.allarel.couplepets.service.ShareService;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.utils.SharePrefManager;
import com.allarel.couplepets.utils.SystemUtils;
import com.priteren.atmobad.ad.adplatform.IInteractionAdListener;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.interaction.InteractionAdManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * 主界面相关的弹窗判断管理
 *
 */
public class MainDialogManager {

    public static final String TAG = "MainDialogManager";
    public Retrofit mRetrofit;
    public NoticeDialog mNoticeDialog;
    public InteractionAdManager mInteractionAdManager;
    /**
     * Once true, startShareService does not start the service again for the life of this
     * singleton; destroy does not reset it.
     */
    public final AtomicBoolean hasStartService = new AtomicBoolean(false);

    /**
     * 需要时展示新年活动弹窗，之后展示广告
     */
    public void showNewYearEventDialog(Activity activity) {
        // Both branches reach showAd(). The new-year dialog only puts itself in front of the ad,
        // and only when checkNeedShow() passes and prisaviaAppId is 0.
        if (NewYearEventDialog.checkNeedShow() && GlobalParams.getInstance().prisaviaAppId == 0) {
            new NewYearEventDialog(activity, () -> showAd(activity)).show();
        } else {
            showAd(activity);
        }
    }

    public static final class MainDialogManagerHolder {
        /**
         * Created when getInstance first touches the holder class.
         */
        public static MainDialogManager instance = new MainDialogManager();
    }

    public static MainDialogManager getInstance() {
        return MainDialogManagerHolder.instance;
    }

    private void startShareService(Activity activity) {
        if (!hasStartService.get()) {
            hasStartService.set(true);
            activity.startService(new Intent(activity, ShareService.class));
        }
    }

    private MainDialogManager() {
    }


    /**
     * Each call builds a fresh InteractionAdManager, replaces the previous one, and reports to the
     * shared mInteractionAdListener.
     */
    public void showAd(final Activity activity) {
        startShareService(activity);
        mInteractionAdManager = new InteractionAdManager();
        mInteractionAdManager.loadAd(AdFuncId.InterstitialHomepage, activity, mInteractionAdListener);
    }

    private Retrofit getRetrofit() {
        // Built lazily, so the first sign request after destroy gets a client again.
        if (mRetrofit == null) {
            mRetrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return mRetrofit;
    }

    private void showNoticeDialog(final FragmentActivity activity, final FragmentManager fm) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(activity);
        boolean notificationsEnabled = notificationManagerCompat.areNotificationsEnabled();
        // The dialog appears only when notifications are off; otherwise the else branch continues
        // the chain at once.
        if (!notificationsEnabled) {
            mNoticeDialog = new NoticeDialog(activity);
            mNoticeDialog.setOperateListener(new NoticeDialog.OperateListener() {
                @Override
                public void onOpenClick(View view) {
                    // Opening the system settings does not continue the chain; only the close
                    // button leads on to the sign-in or pet guide step.
                    super.onOpenClick(view);
                    Intent intent = new Intent();
                    SystemUtils.startNotice(activity, intent);
                }

                @Override
                public void onCloseClick(View view) {
                    super.onCloseClick(view);
                    // Same split as the else branch below. When isForbidden(4) is false, the pet
                    // guide is marked done and sign-in data is loaded; otherwise noticePetFragment
                    // decides.
                    if (!ForbiddenService.getInstance().isForbidden(4)) {
                        // 保存宠物引导 强制去掉
                        PetGuideRepository.getInstance().saveStatus("pet_guide_home_page");
                        showAppSign(activity, fm);
                    } else {
                        noticePetFragment(activity, fm);
                    }
                }
            });
            mNoticeDialog.show();
        } else {//已经开启权限
            if (ForbiddenService.getInstance().isForbidden(4)) {
                noticePetFragment(activity, fm);
            } else {
                // 保存宠物引导 强制去掉
                PetGuideRepository.getInstance().saveStatus("pet_guide_home_page");
                showAppSign(activity, fm);
            }
        }
    }


    /**
     * Only logs ad events; none of them continues the dialog chain.
     */
    public IInteractionAdListener mInteractionAdListener = new IInteractionAdListener() {
        @Override
        public void onAdShow() {
            LogUtils.i(TAG, "onAdShow");
        }

        @Override
        public void onError(int errorCode, String msg) {
            LogUtils.i(TAG, "onError");
        }

        @Override
        public void onAdClose() {
            LogUtils.i(TAG, "onAdClose");
        }

        @Override
        public void onAdBlock() {
            LogUtils.i(TAG, "onAdBlock");
        }
    };

    /**
     * Drops the references held by the singleton. A later showAd builds a new ad manager but reads
     * mInteractionAdListener as it is left here.
     */
    public void destroy() {
        mRetrofit = null;
        if (null != mNoticeDialog) {
            mNoticeDialog = null;
        }
        mInteractionAdManager = null;
        mInteractionAdListener = null;
    }

    public void noticePetFragment(FragmentActivity activity, FragmentManager fm) {
        // Once the guide status is saved, later calls skip the NoticeEvent and go straight to
        // sign-in.
        boolean hasNoticePet = PetGuideRepository.getInstance().getStatus("pet_guide_home_page");
        if (hasNoticePet) {
            showAppSign(activity, fm);
        } else {
            EventBus.getDefault().post(new NoticeEvent());
        }
    }

    /**
     * 检查隐私权限弹窗 和 系统通知权限弹窗
     */
    public void showAgreementDialog(final FragmentActivity activity, final FragmentManager fm) {
        // The flag is read from the default shared preferences. After the privacy dialog, the
        // chain moves on only through its listener callback.
        boolean isAgreement = SharePrefManager.getDefaultSystemInstance(activity).getBoolean("is_agreement_service", false);
        if (!isAgreement) {
            PrivacyDialog dialog = new PrivacyDialog(activity);
            dialog.setOnPrivacyListener(() -> showNoticeDialog(activity, fm));
            dialog.show();
        } else {
            showNoticeDialog(activity, fm);
        }
    }


    public void showAppSign(final FragmentActivity activity, final FragmentManager fm) {
        // AutoDispose ties the request to the activity lifecycle, so a reply that arrives after
        // the matching end event is dropped and shows no dialog.
        getRetrofit().create(ApiInterface.class).getSignData(new SignRequest(false))
                .compose(RxTransformerHelper.observableIO2Main())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(new BaseIoObserver<SignInBean>() {
                    @Override
                    public void onSuccess(SignInBean signInBean) {
                        if (signInBean != null) {
                            // The sign-in dialog shows only when signedTimes equals indexOfDays,
                            // e.g. 3 and 3. A pair such as 2 and 3 skips straight to the new-year
                            // step.
                            if (signInBean.getSignedTimes() == signInBean.getIndexOfDays()) {
                                EventReportManager.getInstance().reportEvent("200296");
                                SignInDialog dialog = new SignInDialog(activity, signInBean, activity);
                                dialog.setOnSignInListener(new SignInDialog.OnSignInListener() {
                                    @Override
                                    public void showPets(List<PetBean> petBean) {
                                        // A single pet uses RewardPetDialog; any other size, empty
                                        // included, uses RewardPetDialog2. Closing either one
                                        // leads to showNewYearEventDialog.
                                        if (petBean.size() == 1) {
                                            RewardPetDialog rewardPetDialog = new RewardPetDialog(activity, petBean.get(0), 1);
                                            rewardPetDialog.setListener(() -> {
                                                showNewYearEventDialog(activity);
                                            });
                                            rewardPetDialog.show();
                                        } else {
                                            RewardPetDialog2 rewardPetDialog2 = new RewardPetDialog2(activity, petBean, 0);
                                            rewardPetDialog2.setOnRewardPetDialogV2Listener(() -> {
                                                showNewYearEventDialog(activity);
                                            });
                                            rewardPetDialog2.show();
                                        }
                                    }

                                    @Override
                                    public void onClose() {
                                        showNewYearEventDialog(activity);
                                    }
                                });
                                dialog.show();
                            } else {
                                showNewYearEventDialog(activity);
                            }
                        } else {
                            showNewYearEventDialog(activity);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed request does not stop the chain; the new-year step and the ad
                        // still follow.
                        showNewYearEventDialog(activity);
                    }
                });
    }

}
