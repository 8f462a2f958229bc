/*
 * Shows the user's current coin balance after a failed purchase and offers two ways out: watch a
 * reward video to collect coins, or open the VIP screen. The constructor binds the views, hides
 * the video option when ads are blocked, and starts a cooldown timer if the last award's cooldown
 * has not yet run out. A tap on the collect area loads a reward video. Only a verified reward
 * leads to playCompleteRequest, which fetches a fresh BuyGetBean, adds any chest gold to mBalance,
 * refreshes the text and restarts the cooldown. dismiss cancels the timer. mType, set through
 * setType, chooses which event codes the two buttons report.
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
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.manager.EventReporter;
import com.allarel.couplepets.model.BuyGetBean;
import com.allarel.couplepets.module.vip.VipActivity;
import com.allarel.couplepets.utils.GotSugarToast;
import com.allarel.cppets.R;
import com.hjq.toast.ToastUtils;
import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.adplatform.RewardVideoVerifyListener;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.video.AbsRewardVideoAdDispatch;
import com.priteren.atmobad.ad.manager.video.RewardVideoAdByTurns;

import retrofit2.Retrofit;

public class BuyFailedDialogV2 extends BaseDialog {
    public final TextView mTvGoldNowNum,mTvBecomeVip,mTvPlayTime,mTvGetTip;
    /**
     * Local copy of the balance shown in mTvGoldNowNum; it grows only by chest rewards returned
     * from playCompleteRequest.
     */
    public int mBalance;//金币余额
    /**
     * Award state from the server; the collect click reads its counts, and it is replaced
     * wholesale after each successful claim.
     */
    public BuyGetBean mBuyGetBean;
    public final ConstraintLayout mClCollectMoney;
    /**
     * Tick period in milliseconds, so onTick runs about once per second to match the whole-second
     * countdown text.
     */
    public final long mIntervalTime = 1000;
    public CountDownTimer mPlayTimer;//视频cd
    public OperateListener operateListener;
    public Retrofit mRetrofit;
    public AbsRewardVideoAdDispatch mRewardVideoAdDispatch;
    public Context mContext;
    /**
     * 0 and 1 select different event codes in both click handlers; any other value reports neither
     * of those codes.
     */
    public int mType = 0;
    /**
     * Requires a non-null buyGetBean, since its nextReward, coolDown and lastAwardTime are read
     * directly here.
     */
    @SuppressLint("SetTextI18n")
    public BuyFailedDialogV2(@NonNull Context context, int balance,BuyGetBean buyGetBean) {
        super(context, R.style.PetSettingDialogStyle);
        setContentView(R.layout.layout_pet_buy_failed_v2);
        mBalance = balance;
        mBuyGetBean = buyGetBean;

        // The owner activity is set only for an Activity context; the collect click needs
        // getOwnerActivity to load the ad, so with any other context that click only shows the
        // failure toast.
        Context realContext = null;
        if (context instanceof Activity) {
            realContext = context;
        }
        if (realContext != null) {
            setOwnerActivity((Activity) realContext);
        }

        mContext = context;
        mTvGoldNowNum = findViewById(R.id.tv_gold_now_num);
        mClCollectMoney = findViewById(R.id.cl_collect_money);
        mTvPlayTime = findViewById(R.id.tv_play_time);
        mTvGetTip = findViewById(R.id.tv_get_tip);
        mTvBecomeVip = findViewById(R.id.tv_become_vip);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // INVISIBLE rather than GONE keeps the collect area's space in the layout while hiding it.
        if (AdManager.getInstance().isAdBlock()){
            mClCollectMoney.setVisibility(View.INVISIBLE);
        }else{
            mClCollectMoney.setVisibility(View.VISIBLE);
        }

        mTvGoldNowNum.setText(context.getString(R.string.gold_coin_now,balance));
        // Without nextReward the tip keeps whatever text the layout gives it.
        if (mBuyGetBean.nextReward!=null){
            mTvGetTip.setText("领取"+mBuyGetBean.nextReward.rewardGold+"喵喵币");
        }

        // Remaining cooldown is coolDown + lastAwardTime - now, in milliseconds; e.g.
        // lastAwardTime 1,000,000, coolDown 60,000, now 1,030,000 leaves 30,000 ms, so the timer
        // starts at about (30s). If the sum is not in the future, no timer runs and the collect
        // area stays enabled.
        if (buyGetBean.coolDown + buyGetBean.lastAwardTime > System.currentTimeMillis()) {
            mPlayTimer = getPlayTimer(buyGetBean.coolDown + buyGetBean.lastAwardTime - System.currentTimeMillis());
            mPlayTimer.start();
        }

        findViewById(R.id.iv_buy_failed_close).setOnClickListener(v -> dismiss());

        mClCollectMoney.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mType == 0) {
                    EventReportManager.getInstance().reportEvent("200306");
                }else if (mType == 1){
                    EventReportManager.getInstance().reportEvent("200318");
                }
                EventReporter.report("100182", "200204");
                // The dispatcher is created on the first click and reused for later clicks.
                if (mRewardVideoAdDispatch==null){
                    mRewardVideoAdDispatch = new RewardVideoAdByTurns();
                }
                if (getOwnerActivity() == null) {
                    ToastUtils.show("播放视频失败，请稍后重试");
                    return;
                }
                // Blocks the ad when every award has been used (awardCount equals totalCount) and
                // no chest is pending, so no video is played for nothing.
                if (mBuyGetBean!=null&&mBuyGetBean.awardCount==mBuyGetBean.totalCount&&mBuyGetBean.awardChest==null){
                    ToastUtils.show("今天喵喵币已领完了，请明天再来吧");
                    return;
                }

                mRewardVideoAdDispatch.loadRewardVideo(AdFuncId.RewardVideoGold, getOwnerActivity(), new RewardVideoVerifyListener() {
                    @Override
                    public void noPosition() {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    // Only a verified reward triggers the server claim; every other callback is a
                    // no-op.
                    @Override
                    public void onRewardVerify(boolean verify, int type, String errMsg) {
                        if (verify) {
                            playCompleteRequest();
                        }
                    }

                    @Override
                    public void onPlayEnd() {

                    }
                });
            }
        });



        mTvBecomeVip.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (mType == 0) {
                    EventReportManager.getInstance().reportEvent("200307");
                }else if (mType == 1){
                    EventReportManager.getInstance().reportEvent("200319");
                }
                VipActivity.start(mContext);
                dismiss();
            }
        });

    }

    /**
     * Builds the cooldown timer: each tick keeps the collect area disabled and selected and shows
     * whole seconds left, truncated (29,400 ms shows "(29s)"); onFinish re-enables it and hides
     * the countdown.
     */
    private CountDownTimer getPlayTimer(long coolDown) {
        return new CountDownTimer(coolDown, mIntervalTime) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                mClCollectMoney.setEnabled(false);
                mClCollectMoney.setSelected(true);
                int time = (int) (millisUntilFinished / 1000);
                mTvPlayTime.setVisibility(View.VISIBLE);
                mTvPlayTime.setText("("+time + "s)");
            }

            @Override
            public void onFinish() {
                mClCollectMoney.setEnabled(true);
                mClCollectMoney.setSelected(false);
                mTvPlayTime.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Claims the reward with isGet set to true, then updates the dialog from the returned bean.
     */
    @SuppressLint("SetTextI18n")
    private void playCompleteRequest() {
        // Retrofit is fetched lazily; dismiss clears the field, so the next call fetches it again.
        if (mRetrofit==null){
            mRetrofit = RetrofitClient.getInstance().getRetrofit();
        }
        BuyGoldRequest buyGoldRequest = new BuyGoldRequest();
        buyGoldRequest.isGet = true;
        mRetrofit.create(ApiInterface.class)
                .getBuyGold(buyGoldRequest)
                .compose(RxTransformerHelper.observableIO2Main())
                .subscribe(new BaseIoObserver<BuyGetBean>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(BuyGetBean data) {
                        if (data!=null){
                            mBuyGetBean = data;
                            // Only awardChest adds to the balance; e.g. balance 120 with a chest
                            // of 30 becomes 150 and is shown through gold_coin_now.
                            if (mBuyGetBean.awardChest!=null){
                                mBalance += mBuyGetBean.awardChest.rewardGold;
                                GotSugarToast.show(mBuyGetBean.awardChest.rewardGold);
                            }

                            mTvGoldNowNum.setText(getContext().getString(R.string.gold_coin_now,mBalance));
                            if (data.nextReward!=null){
                                mTvGetTip.setText("领取"+data.nextReward.rewardGold+"喵喵币");
                            }

                            //领取成功后重新开始视频cd
                            mPlayTimer = getPlayTimer(mBuyGetBean.coolDown);
                            // The restart uses the full coolDown from the new bean, not coolDown +
                            // lastAwardTime - now as in the constructor, because the reward was
                            // just granted.
                            mPlayTimer.start();
                        }
                    }
                });

        // Reported as soon as the request is subscribed, before its outcome is known.
        EventReporter.report("100183", "200205");
    }

    /**
     * Cancelling the timer stops its ticks from updating views after the dialog closes.
     */
    @Override
    public void dismiss() {
        if(mRetrofit!=null){
            mRetrofit = null;
        }
        if (mPlayTimer != null) {
            mPlayTimer.cancel();
        }
        super.dismiss();
    }

    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }
    /**
     * Abstract only so callers subclass it; onGetCoin has an empty default.
     */
    public abstract static class OperateListener{
        public void onGetCoin(View view){}
    }

    /**
     * Call before the user taps a button so the matching event codes are reported.
     */
    public void setType(int type){
        this.mType = type;
    }
}
