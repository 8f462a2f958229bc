/*
 * Daily sign-in dialog that shows a seven-day reward calendar from a SignInBean and lets the user
 * sign in for today. init marks past and current days in the reward list, fills a three-column
 * grid with days one to six and a separate panel for day seven, and sets the button to signed or
 * unsigned; show then sizes the window to dialogWidth. Tapping the button either plays a reward
 * video first or goes straight to requestSign. The server reply decides whether the listener hears
 * onClose or showPets before the dialog closes.
 */
package com.allarel.couplepets.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.SignRequest;
import com.allarel.couplepets.base.BaseDialog;
import com.allarel.couplepets.listener.OnMultiClickListener;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.SignInBean;
import com.allarel.couplepets.module.main.sign.SignInAdapter;
import com.allarel.couplepets.service.ForbiddenService;
import com.allarel.couplepets.utils.DensityUtils;
import com.allarel.couplepets.utils.GotSugarToast;
import com.allarel.couplepets.utils.ScreenUtils;
import com.allarel.cppets.R;
import com.allarel.cppets.databinding.DialogSignInBinding;
import com.hjq.toast.ToastUtils;
import com.priteren.atmobad.ad.adplatform.RewardVideoVerifyListener;
import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.video.AbsRewardVideoAdDispatch;
import com.priteren.atmobad.ad.manager.video.RewardVideoAdByTurns;

import java.util.List;

import retrofit2.Retrofit;

public class SignInDialog extends BaseDialog {

    public static final String TAG = SignInDialog.class.getSimpleName();

    public DialogSignInBinding signInBinding;
    /**
     * Set by the ad's reward callback and cleared when an ad shows; onAdClose signs in only when
     * it is true.
     */
    public boolean rewardVerify = false;
    public final LifecycleOwner lifecycleOwner;

    public OnSignInListener onSignInListener;
    public AbsRewardVideoAdDispatch mRewardVideoAdDispatch;

    public SignInBean mBean;
    public Retrofit mRetrofit;
    /**
     * Starts as screen width minus 60dp, and the constructor then caps it at 440dp. Example at
     * density 3 on a 1080px screen: 1080 - 180 = 900, and 440dp is 1320px, so the width stays 900.
     */
    public int dialogWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(60);

    public SignInDialog(Context context, SignInBean bean, LifecycleOwner lifecycleOwner) {
        super(context, R.style.PetSettingDialogStyle);
        mBean = bean;
        this.lifecycleOwner = lifecycleOwner;
        signInBinding = DialogSignInBinding.inflate(getLayoutInflater());
        setContentView(signInBinding.getRoot());
        dialogWidth = Math.min(dialogWidth, DensityUtils.dp2px(440));

        init();
    }

    /**
     * Fetched once from RetrofitClient and cached for later sign requests.
     */
    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return mRetrofit;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void init(){
        //未签到
        if (mBean.getSignedTimes() == mBean.getIndexOfDays()){
            if (ForbiddenService.getInstance().isForbidden(3)){
                ImageSpan span = new ImageSpan(getContext(), R.drawable.ad_video);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("  立即签到");
                // The ImageSpan covers the first of the two leading spaces, so the icon replaces
                // it and one space separates it from the text.
                builder.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                signInBinding.btSign.setText(builder);
            }else {
                signInBinding.btSign.setText("立即签到");
            }
        }else {
            signInBinding.btSign.setText("已签到");
            signInBinding.btSign.setBackground(getContext().getResources().getDrawable(R.drawable.bg_haggle_cooldown));
            // The selected state is what the click handler checks to refuse a second sign-in.
            signInBinding.btSign.setSelected(true);
        }

        //7天area
        if (mBean.getRewardList() != null && mBean.getRewardList().size() > 0){
            // The first getSignedTimes() entries become signed, and the entry at getIndexOfDays()
            // becomes today, so the list must hold those indexes.
            for (int index = 0; index < mBean.getSignedTimes(); index++){
                mBean.getRewardList().get(index).setSign(true);
            }

            mBean.getRewardList().get(mBean.getIndexOfDays()).setToday(true);
            //前6日
            SignInAdapter signInAdapter = new SignInAdapter(mBean.getRewardList().subList(0, 6));
            signInAdapter.setDialogWidth(dialogWidth);
            signInBinding.rvDay.setLayoutManager(new GridLayoutManager(getContext(), 3));
            signInBinding.rvDay.setAdapter(signInAdapter);

            //第七日
            if (mBean.getRewardList() != null && mBean.getRewardList().get(6) != null){
                if (mBean.getRewardList().get(6).isToday()){
                    signInBinding.tvDay7Title.setTextColor(getContext().getResources().getColor(R.color.white));
                    signInBinding.sign7dayContainer.setBackgroundResource(R.drawable.bg_shape_42_ff4d9d);
                }
                // Reward type 1 shows the sugar icon and any other type the pet icon, while the
                // label below always uses the pet count.
                if (mBean.getRewardList().get(6).getRewardType() == 1){
                    signInBinding.ivContent7Icon.setBackgroundResource(R.drawable.icon_sign_in_sugar_small);
                }else {
                    signInBinding.ivContent7Icon.setBackgroundResource(R.drawable.icon_sign_in_pet_small);
                }
                signInBinding.tvDay7Reward.setText(mBean.getRewardList().get(6).getRewardPetNum() + "只热门宠物");
            }
        }

        init7DayHeight();
        initClick();
    }

    private void init7DayHeight(){
        ViewGroup.LayoutParams layoutParams = signInBinding.sign7dayContainer.getLayoutParams();
        // One third of the dialog width left after taking off 80dp; with dialogWidth 900 at
        // density 3: (900 - 240) / 3 = 220px.
        layoutParams.height = (dialogWidth - DensityUtils.dp2px(80)) / 3;
        signInBinding.sign7dayContainer.setLayoutParams(layoutParams);
    }

    private void initClick(){
        signInBinding.btSign.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                EventReportManager.getInstance().reportEvent("200298");
                // A tap on an already-signed button only shows a toast; otherwise
                // ForbiddenService's answer for 3 decides between the reward video and a direct
                // sign request.
                if (signInBinding.btSign.isSelected()){
                    ToastUtils.show("亲，你今天签到过了~");
                }else {
                    if (ForbiddenService.getInstance().isForbidden(3)){
                        loadAd();
                    }else {
                        requestSign();
                    }
                }
            }
        });

        // The listener hears onClose before the dialog dismisses.
        signInBinding.close.setOnClickListener(v -> {
            if (onSignInListener != null){
                onSignInListener.onClose();
            }
            dismiss();
        });
    }

    private void loadAd(){
        // A new dispatcher is created on each call; sign-in follows only if the reward was
        // verified before the ad closed.
        mRewardVideoAdDispatch = new RewardVideoAdByTurns();
        mRewardVideoAdDispatch.loadRewardVideo(AdFuncId.RewardVideoSign, getOwnerActivity(), new RewardVideoVerifyListener() {
            @Override
            public void noPosition() {
                ToastUtils.show("广告走丢了，请重试");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                SignInDialog.this.rewardVerify = rewardVerify;
            }

            @Override
            public void onAdShow() {
                // Clears any earlier verification so a true left over from a previous ad cannot
                // trigger sign-in.
                rewardVerify = false;
            }

            @Override
            public void onPlayEnd() {
            }

            @Override
            public void onAdClose() {
                if (rewardVerify) {
                    requestSign();
                }
            }
        });
    }

    private void requestSign(){
        // The reply is delivered on the main thread through observableIO2Main, and AutoDispose
        // ends the subscription when lifecycleOwner reaches its matching end event.
        getRetrofit().create(ApiInterface.class).getSignData(new SignRequest(true))
                .compose(RxTransformerHelper.observableIO2Main())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
                .subscribe(new BaseIoObserver<SignInBean>() {
                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onSuccess(SignInBean bean) {
                        // A reply without an award chest leaves the dialog open; with one it
                        // always dismisses. Type 1 with gold above 0 shows the sugar toast and
                        // calls onClose; type 2 with a non-empty pet list calls showPets instead,
                        // without onClose.
                        if (bean != null && bean.getAwardChest() != null){
                            if (bean.getAwardChest().getRewardGold() > 0 && bean.getAwardChest().getRewardType() == 1){
                                GotSugarToast.show(bean.getAwardChest().getRewardGold());
                                if (onSignInListener != null) {
                                    onSignInListener.onClose();
                                }
                            }else if (bean.getAwardChest().getRewardType() == 2 && bean.getAwardChest().getRewardPets() != null && bean.getAwardChest().getRewardPets().size() > 0){
                                if (onSignInListener != null) {
                                    onSignInListener.showPets(bean.getAwardChest().getRewardPets());
                                }
                            }
                            dismiss();
                        }
                    }
                });
    }

    public interface OnSignInListener {
        void onClose();
        void showPets(List<PetBean> data);
    }

    public void setOnSignInListener(OnSignInListener onSignInListener) {
        this.onSignInListener = onSignInListener;
    }

    @Override
    public void show() {
        // Window size is set after super.show() on each showing: width dialogWidth, height
        // wrap-content, centred.
        super.show();
        Window window = SignInDialog.this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dialogWidth;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }
}
