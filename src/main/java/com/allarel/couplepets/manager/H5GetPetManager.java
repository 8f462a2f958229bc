/*
 * Decides, from the URL of a loaded web page, whether to offer the free pet claim, and hands the
 * claim itself to a PopupPetManager. checkState filters the URL, reports an event and asks the
 * server for the claim state. The answer reaches the host through IH5GetPetListener.showGetPetUi
 * on the UI thread. getPet starts the claim. release sets mHadRelease so a late server reply no
 * longer touches the UI, then releases the popup manager.
 */
package com.allarel.couplepets.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.PopupGetPetRequest;
import com.allarel.couplepets.model.RewardData;
import com.allarel.couplepets.utils.LogUtils;
import com.hjq.toast.ToastUtils;

import retrofit2.Retrofit;

/**
 * H5端触发领取宠物操作(位置:领宠物页面)
 */
public class H5GetPetManager {
    public static final String TAG = "H5GetPetManager";
    public Retrofit mRetrofit;
    public IH5GetPetListener mListener;
    public Activity mHost;
    public boolean mHadRelease;
    public PopupPetManager mPopupPetManager;

    public H5GetPetManager(Activity act, IH5GetPetListener listener) {
        mHost = act;
        mListener = listener;
        mRetrofit = RetrofitClient.getInstance().getRetrofit();
        // The popup manager is built once per instance, with false as its second argument, and
        // getPet and release both act on this same object.
        mPopupPetManager = new PopupPetManager(act, false);
    }

    /**
     * 取领取宠物信息
     */
    private void checkTodayHadGotPet() {
        PopupGetPetRequest request = new PopupGetPetRequest();
        request.isVideo = false;
        request.fromPopup = false;
        // The request runs on an IO thread and reports on the main thread. A failure shows the
        // server message as a toast whether or not release was called, while a success is dropped
        // once mHadRelease is set.
        mRetrofit.create(ApiInterface.class).popupGetPet(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .subscribe(new BaseIoObserver<RewardData>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.i(TAG, "onFailure, tName:" + Thread.currentThread().getName() + ", mHadRelease:" + mHadRelease + " code:" + code + ", msg:" + msg);
                        mHost.runOnUiThread(() -> ToastUtils.show(msg));
                    }

                    @Override
                    public void onSuccess(RewardData rewardData) {
                        LogUtils.i(TAG, "onSuccess, tName:" + Thread.currentThread().getName() + ", mHadRelease: " + mHadRelease);
                        LogUtils.i(TAG, "onSuccess, rewardData:" + rewardData);
                        if (!mHadRelease) {
                            mHost.runOnUiThread(() -> {
                                // A null reward shows the already-claimed toast and never calls
                                // the listener, so the host gets no showGetPetUi call in that
                                // case.
                                if (rewardData == null) {
                                    ToastUtils.show("亲，你已经领过宠物啦~");
                                } else {
                                    boolean valid = checkValid(rewardData);
                                    // The listener is optional; without one, a non-null reward is
                                    // still checked but nothing is shown.
                                    if (mListener != null) {
                                        mListener.showGetPetUi(valid);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * True only for a non-empty URL that contains "pet/free" anywhere, so a match inside a query
     * part also counts; null and "" both give false.
     */
    private boolean checkUrlValid(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains("pet/free")) {
            return true;
        }
        return false;

    }

    /**
     * The claim is offered only while awardCount differs from totalCount: 2 of 3 gives true, 3 of
     * 3 gives false.
     */
    private boolean checkValid(RewardData rewardData) {
        if (rewardData.awardCount == rewardData.totalCount) {
            return false;
        }
        return true;
    }

    /**
     * Both the event report and the server call happen only for a URL accepted by checkUrlValid;
     * any other URL does nothing.
     */
    public void checkState(String url) {
        if (checkUrlValid(url)) {
            EventReporter.report("100180", "200202");
            checkTodayHadGotPet();
        }
    }

    public interface IH5GetPetListener {
        void showGetPetUi(boolean show);
    }

    public void getPet() {
        mPopupPetManager.start();
    }

    /**
     * Call when the host page goes away. The flag is read inside the success callback, so a reply
     * still in flight after this is ignored.
     */
    public void release() {
        mHadRelease = true;
        mPopupPetManager.release();
    }
}
