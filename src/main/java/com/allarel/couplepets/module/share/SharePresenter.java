/*
 * Requests the invite detail through the ApiInterface built from a lazily cached Retrofit, and
 * reports the outcome to the IShareView given at construction. The view shows a loading state
 * before the request and hides it on both success and failure. On success the response goes to
 * onInviteDetailDataFetched; on failure the user sees a toast and the code and message are logged.
 */
package com.allarel.couplepets.module.share;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.BaseRequest;
import com.allarel.couplepets.apiv2.response.InviteDetailResponse;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.utils.LogUtils;
import com.hjq.toast.ToastUtils;

import retrofit2.Retrofit;

public class SharePresenter extends BasePresenter<IModel> implements ShareBusiness.ISharePresenter {
    public static final String TAG = "SharePresenter";
    public final BaseRequest baseRequest = new BaseRequest();
    public Retrofit retrofit;
    public ShareBusiness.IShareView view;

    public SharePresenter(ShareBusiness.IShareView v) {
        view = v;
    }

    /**
     * Built on first use and cleared in onDestroy, so a call after destroy fetches the client from
     * RetrofitClient again.
     */
    private Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return retrofit;
    }

    @Override
    public void fetchInviteDetailData() {
        view.showLoading();
        // Every call sends the same baseRequest instance. The transformer moves the result to the
        // main thread, and autoDispose ties the subscription to the view's lifecycle.
        getRetrofit().create(ApiInterface.class).fetchInviteDetailData(baseRequest)
                .compose(RxTransformerHelper.observableIO2Main()).to(autoDispose(view)).subscribe(new BaseIoObserver<InviteDetailResponse>() {
                    @Override
                    public void onFailure(int code, String error) {
                        // Loading is hidden on both paths, so the spinner never stays up after a
                        // failed request.
                        view.hideLoading();
                        ToastUtils.show("加载失败,请检查网络设置后重试");
                        LogUtils.e(TAG, "fetch invite detail data failed, code ==> " + code + ", msg ==> " + error);
                    }

                    @Override
                    public void onSuccess(InviteDetailResponse json) {
                        view.hideLoading();
                        view.onInviteDetailDataFetched(json);
                    }
                });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        retrofit = null;
    }
}
