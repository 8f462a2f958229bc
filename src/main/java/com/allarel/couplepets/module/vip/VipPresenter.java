/*
 * Presenter for VIP purchases that calls the API directly through a lazily created Retrofit.
 * requestVipData fetches goods for showVipView. requestPayOrder builds a trade number, records it
 * in PayQueryRepository and asks the server for a signed order, which it passes to goPay.
 * requestPayQuery polls that order until its status is 3 or 4, or until the retries run out, and
 * reports it through showPayState. mOutTradeNo links an order to later queries, so each query
 * sends the trade number of the last order created.
 */
package com.allarel.couplepets.module.vip;

import android.util.Log;

import com.prisavia.lib_data.local.database.provider.pay.PayQueryRepository;
import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.azhon.appupdate.utils.LogUtil;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.BaseRequest;
import com.allarel.couplepets.apiv2.request.PayOrderRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.model.GoodsBean;
import com.allarel.couplepets.model.PayOrderBean;
import com.allarel.couplepets.module.vip.throwable.QueryThrowable;
import com.allarel.couplepets.utils.TimeUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Retrofit;

public class VipPresenter extends BasePresenter<IModel> implements VipBusiness.IVipPresenter {
    public VipBusiness.IVipView mVipView;
    public Retrofit mRetrofit;
    public static final String TAG = "VipPresenter";
    /**
     * Set by requestPayOrder and read by requestPayQuery and by the local record update. It stays
     * null until an order has been requested.
     */
    public String mOutTradeNo;

    /**
     * Holds the current polling subscription, which is not tied to the view lifecycle. For that
     * reason it is disposed on destroy and before each new query.
     */
    public Disposable disposable;

    public VipPresenter(VipBusiness.IVipView vipView) {
        mVipView = vipView;
    }

    @Override
    public void onDestroy() {
        // Dropping the cached instance makes getRetrofit fetch it again from RetrofitClient if the
        // presenter is used afterwards.
        if (mRetrofit != null) {
            mRetrofit = null;
        }
        if (null != disposable) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return mRetrofit;
    }


    @Override//获取到购买jsonsign后唤起支付
    public void requestPayOrder(int payType, long goodsId) {
        mVipView.showLoading();
        mOutTradeNo = createOutTradeNo(payType);
        PayOrderRequest payOrderRequest = new PayOrderRequest();
        payOrderRequest.payType = payType;
        payOrderRequest.goodsId = goodsId;
        payOrderRequest.outTradeNo = mOutTradeNo;
        //商店类型1vip
        payOrderRequest.goodsType = 1;


        // The local record is written with the new trade number before the network call. Its
        // result is only logged and does not affect the order request.
        PayQueryRepository.getInstance().insert(payType, goodsId, mOutTradeNo, 1, -1).subscribe(aBoolean -> {
            if (aBoolean) {
                Log.e(TAG, "pay insert:----------------> onSuccess");
            } else {
                Log.e(TAG, "pay insert:----------------> onFailure");
            }
        }, Throwable::printStackTrace);

        // Runs on IO and delivers on the main thread, and it is disposed with the view. A null
        // order only hides the loading state.
        getRetrofit().create(ApiInterface.class).requestPayOrder(payOrderRequest)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(mVipView))
                .subscribe(new BaseIoObserver<PayOrderBean>() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mVipView.hideLoading();
                        mVipView.showMessage(errorMsg);
                    }

                    @Override
                    public void onSuccess(PayOrderBean payOrderBean) {
                        mVipView.hideLoading();
                        if (payOrderBean != null) {
                            mVipView.goPay(payOrderBean);
                        }
                    }
                });
    }


    @Override
    public void requestPayQuery(int payType, long goodsId) {
        PayOrderRequest payOrderRequest = new PayOrderRequest();
        payOrderRequest.payType = payType;
        payOrderRequest.goodsId = goodsId;
        payOrderRequest.outTradeNo = mOutTradeNo;
        //商店类型1vip
        payOrderRequest.goodsType = 1;


        // Disposing any earlier chain first keeps a single poll running, for example when an SDK
        // callback and onActivityResult both start a query.
        if (null != disposable) {
            disposable.dispose();
        }
        disposable = (getRetrofit().create(ApiInterface.class).queryPayOrder(payOrderRequest))
                .flatMap(orderBean -> {
                    if (orderBean.getCode() == 0) {
                        PayOrderBean payOrderBean = orderBean.getData();
                        if (payOrderBean != null) {
                            if (payOrderBean.getOrderStatus() == 3 || payOrderBean.getOrderStatus() == 4) {
                                return Observable.just(payOrderBean);
                            } else {
                                return Observable.error(new QueryThrowable());
                            }
                        } else {
                            return Observable.error(new Throwable("未知异常"));
                        }
                    } else {
                        String msg;
                        if (orderBean.getMsg() != null) {
                            msg = orderBean.getMsg();
                        } else {
                            msg = "服务器请求失败";
                        }
                        return Observable.error(new Throwable(msg));
                    }
                }).compose(RxTransformerHelper.observableIO2Main())
                .retryWhen(new PayOrderQueryFun(10, 1000))//轮询
                .subscribe(payOrderBean -> {
                    // Before the state is shown, the local record for mOutTradeNo is updated with
                    // the final status.
                    mVipView.hideLoading();
                    if (payOrderBean != null) {
                        PayQueryRepository.getInstance().update(mOutTradeNo, payOrderBean.getOrderStatus()).subscribe(aBoolean -> {
                            if (aBoolean) {
                                Log.e(TAG, "pay update:----------------> onSuccess");
                            } else {
                                Log.e(TAG, "pay update:----------------> onFailure");
                            }
                        }, Throwable::printStackTrace);

                        mVipView.showPayState(payOrderBean);
                    } else {
                        LogUtil.e(TAG, "orderBean is null");
                    }
                }, throwable -> {
                    // Every error that is not retried, including the one after the last retry,
                    // hides the loading state and shows the error message.
                    mVipView.hideLoading();
                    mVipView.showMessage(throwable.getMessage());
                });
    }

    @Override
    public void requestVipData() {
        // Sends an empty BaseRequest. Failures show the error message, and a null body is ignored.
        getRetrofit()
                .create(ApiInterface.class).getGoodsDate(new BaseRequest())
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(mVipView))
                .subscribe(new BaseIoObserver<GoodsBean>() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        mVipView.showMessage(errorMsg);
                    }

                    @Override
                    public void onSuccess(GoodsBean t) {
                        if (t != null) {
                            mVipView.showVipView(t);
                        }
                    }
                });
    }

    /**
     * Joins with underscores a 14-digit local timestamp, the pay type, the user id (empty when no
     * user is loaded) and a six-digit random number.
     */
    private String createOutTradeNo(int payType) {
        String payTime = TimeUtils.date2String(new Date(),
                new SimpleDateFormat("yyyyMMddHHmmss"));
        String uid = "";
        if (GlobalData.getInstance().currentUser != null
                && GlobalData.getInstance().currentUser.user != null) {
            uid = String.valueOf(GlobalData.getInstance().currentUser.user.uid);
        }
        // For r in [0,1), (int)((r*9+1)*100000) gives 100000 at r=0 and 999999 as r nears 1.
        int randomNum = (int) ((Math.random() * 9 + 1) * 100000);
        //支付时间 + 支付类型 + uid + 六位数随机数
        return payTime + "_" + payType + "_" + uid + "_" + randomNum;
    }

}
