/*
 * Shows the user's gold balance after a failed purchase and offers a reward video that grants more
 * coins. The constructor fills in the views from a BuyGetBean and starts a countdown if the last
 * award is still cooling down. A tap on the collect button plays the video through
 * RewardVideoAdByTurns. A verified reward calls playCompleteRequest, which claims the coins on the
 * server, updates the balance and tip, and restarts the countdown. dismiss cancels the timer so it
 * stops changing the views.
 */
package com.allarel.couplepets.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.BuyGoldRequest;
import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.listener.OnMultiClickListener;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.model.BuyGetBean;
import com.allarel.couplepets.utils.GotSugarToast;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.adplatform.RewardVideoVerifyListener;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.video.AbsRewardVideoAdDispatch;
import com.priteren.atmobad.ad.manager.video.RewardVideoAdByTurns;

import retrofit2.Retrofit;

public class BuyFailedDialog extends BaseDialog {

    public final ConstraintLayout mClCollectMoney;

    public final TextView mTvPlayTime;

    public final TextView mTvGetTip;

    public final TextView mTvGoldNowNum;

    /**
     * Callers can register a listener with setOperateListener, and onGetCoin does nothing unless a
     * subclass overrides it.
     */
    public static abstract class OperateListener {
        public void onGetCoin(View view) {
        }
    }

    public OperateListener operateListener;

    /**
     * The countdown tick period in milliseconds, so the seconds label updates once per second.
     */
    public final long mIntervalTime = 1000L;

    public CountDownTimer mPlayTimer;

    public Context mContext;

    /**
     * A local copy of the balance. Rewards are added to it here rather than read back from the
     * server.
     */
    public int mBalance;

    public Retrofit mRetrofit;

    public BuyGetBean mBuyGetBean;

    public AbsRewardVideoAdDispatch mRewardVideoAdDispatch;

    @SuppressLint("SetTextI18n")
    public BuyFailedDialog(@NonNull Context context, int balance, BuyGetBean buyGetBean) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.layout_pet_buy_failed);
        mBalance = balance;
        mBuyGetBean = buyGetBean;
        if (context instanceof Activity) {
            // getOwnerActivity stays null unless the context is an Activity, and the collect tap
            // then only shows a failure toast.
            setOwnerActivity((Activity) context);
        }
        mContext = context;
        mTvGoldNowNum = findViewById(R.id.tv_gold_now_num);
        mClCollectMoney = findViewById(R.id.cl_collect_money);
        mTvPlayTime = findViewById(R.id.tv_play_time);
        mTvGetTip = findViewById(R.id.tv_get_tip);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        if (AdManager.getInstance().isAdBlock()) {
            // INVISIBLE hides the collect button while ad blocking is on but keeps its space in
            // the layout.
            mClCollectMoney.setVisibility(View.INVISIBLE);
        } else {
            mClCollectMoney.setVisibility(View.VISIBLE);
        }
        mTvGoldNowNum.setText(context.getString(R.string.gold_coin_now,balance));
        if (mBuyGetBean.nextReward!=null){
            mTvGetTip.setText("领取"+mBuyGetBean.nextReward.rewardGold+"喵喵币");
        }
        // The cooldown is still running when lastAwardTime + coolDown is later than now. For
        // example, an award 20000 ms ago with a 60000 ms cooldown leaves 40000 ms, which is the
        // duration given to the timer.
        if (mBuyGetBean.coolDown + mBuyGetBean.lastAwardTime > System.currentTimeMillis()) {
            mPlayTimer = getPlayTimer(mBuyGetBean.coolDown + mBuyGetBean.lastAwardTime - System.currentTimeMillis());
            mPlayTimer.start();
        }
        findViewById(R.id.iv_buy_failed_close).setOnClickListener(v -> dismiss());
        mClCollectMoney.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                EventReporter.report("100182", "200204");
                if (mRewardVideoAdDispatch == null) {
                    mRewardVideoAdDispatch = new RewardVideoAdByTurns();
                }
                if (getOwnerActivity() == null) {
                    ToastUtils.show("播放视频失败，请稍后重试");
                } else if (mBuyGetBean !=null&&mBuyGetBean.awardCount==mBuyGetBean.totalCount&&  mBuyGetBean.awardChest==null){
                    ToastUtils.show("今天喵喵币已领完了，请明天再来吧");
                }else {
                    mRewardVideoAdDispatch.loadRewardVideo(AdFuncId.RewardVideoGold, getOwnerActivity(), new RewardVideoVerifyListener() {

                        @Override
                        public void noPosition() {
                            ToastUtils.show("广告走丢了，请重试");
                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onRewardVerify(boolean verify, int rewardAmount, String rewardName) {
                            if (verify) {
                                // Coins are only claimed when the ad platform verifies the reward.
                                // An unverified close does nothing.
                                playCompleteRequest();
                            }
                        }

                        @Override
                        public void onAdClose() {

                        }

                        @Override
                        public void onPlayEnd() {

                        }
                    });
                }
            }
        });
    }

    /**
     * While the timer runs, the collect button is disabled and shows the remaining seconds, which
     * integer division truncates (39500 ms gives "(39s)"). onFinish enables the button again and
     * hides the label.
     */
    private CountDownTimer getPlayTimer(long time) {
        return new CountDownTimer(time, mIntervalTime) {
            @Override
            public void onTick(long millisUntilFinished) {
                mClCollectMoney.setEnabled(false);
                mClCollectMoney.setSelected(true);
                int remainingSeconds = (int) (millisUntilFinished / 1000);
                mTvPlayTime.setVisibility(View.VISIBLE);
                mTvPlayTime.setText("(" + remainingSeconds + "s)");
            }

            @Override
            public void onFinish() {
                mClCollectMoney.setEnabled(true);
                mClCollectMoney.setSelected(false);
                mTvPlayTime.setVisibility(View.GONE);
            }
        };
    }

    private void playCompleteRequest() {
        // The Retrofit instance is fetched lazily, and dismiss clears it so the next request
        // fetches it again.
        if (mRetrofit == null) {
            mRetrofit = RetrofitClient.getInstance().getRetrofit();
        }
        BuyGoldRequest buyGoldRequest = new BuyGoldRequest();
        // isGet marks the request as a claim of the reward.
        buyGoldRequest.isGet = true;
        mRetrofit.create(ApiInterface.class)
                .getBuyGold(buyGoldRequest)
                .compose(RxTransformerHelper.observableIO2Main())
                .subscribe(new BaseIoObserver<BuyGetBean>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(BuyGetBean buyGetBean) {
                        if (buyGetBean != null) {
                            mBuyGetBean = buyGetBean;
                            if (mBuyGetBean.awardChest != null) {
                                // A reward adds to the local balance only when the response
                                // carries a chest.
                                mBalance += mBuyGetBean.awardChest.rewardGold;
                                GotSugarToast.show(mBuyGetBean.awardChest.rewardGold);
                            }
                            mTvGoldNowNum.setText(getContext().getString(R.string.gold_coin_now, mBalance));
                            if (buyGetBean.nextReward!=null){
                                mTvGetTip.setText("领取"+buyGetBean.nextReward.rewardGold+"喵喵币");
                            }
                            // After a successful claim the timer restarts with the full coolDown,
                            // without subtracting lastAwardTime as the constructor does.
                            mPlayTimer = getPlayTimer(mBuyGetBean.coolDown);
                            mPlayTimer.start();
                        }
                    }
                });
        // This report is sent as soon as the request is subscribed, before any response arrives.
        EventReporter.report("100183", "200205");
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }

    @Override
    public void dismiss() {
        if (mRetrofit != null) {
            mRetrofit = null;
        }
        if (mPlayTimer != null) {
            // Cancelling the timer keeps onTick and onFinish from updating the views after the
            // dialog is gone.
            mPlayTimer.cancel();
        }
        super.dismiss();
    }
}
