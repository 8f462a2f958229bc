/*
 * Presenter for the main tab screen. It maps the visible page to a position key in
 * MessageRepository and copies server pet config into global constants. It also rechecks payment
 * orders stored locally: each row from PayQueryRepository starts a query that is filtered,
 * resubscribed through PayOrderQueryFun and, on success, reported as an event and written back to
 * the local store. All payment subscriptions gather in payDisposables, and onDestroy releases
 * them.
 */
package com.allarel.couplepets.module.main;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.prisavia.lib_data.local.database.data.PayQueryData;
import com.prisavia.lib_data.local.database.provider.pay.PayQueryRepository;
import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.PayOrderRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.manager.EventReportManager;
import com.allarel.couplepets.model.PayOrderBean;
import com.allarel.couplepets.model.PetConfigResponse;
import com.allarel.couplepets.model.PetRequestBean;
import com.allarel.couplepets.module.main.feed.FeedPageFragment;
import com.allarel.couplepets.module.main.my.MySelfFragment;
import com.allarel.couplepets.module.vip.PayOrderQueryFun;
import com.allarel.couplepets.module.vip.throwable.QueryThrowable;
import com.allarel.couplepets.utils.LogUtils;
import com.allarel.couplepets.widget.pet.message.MessageRepository;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import retrofit2.Retrofit;

public class MainTabPresenter extends BasePresenter<MainTabModel>
        implements MainTabBusiness.IMainTabPresenter {

    /**
     * Created lazily by getRetrofit and cleared in onDestroy.
     */
    public Retrofit mRetrofit;  //用于支付的网络请求
    /**
     * Holds only the most recent payment query; every query is also added to payDisposables.
     */
    public Disposable disposable ;  //用于检测支付的取消
    private final CompositeDisposable payDisposables = new CompositeDisposable();
    public boolean feedGoTop = false;
    public boolean petGoTop = false;
    public MainTabBusiness.IMainTabView mainTabView;

    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return mRetrofit;
    }

    public MainTabPresenter(MainTabBusiness.IMainTabView view) {
        super(new MainTabModel());
        this.mainTabView = view;
    }

    @Override
    public void changeMessagePosition(Fragment fragment, boolean resume) {
        if (!resume) {
            MessageRepository.getInstance().setCurrentPosition("none");
            return;
        }
        if (fragment instanceof FeedPageFragment) {
            MessageRepository.getInstance().setCurrentPosition("fragment_feed_page");
        } else if (fragment instanceof MySelfFragment) {
            MessageRepository.getInstance().setCurrentPosition("fragment_my_self");
        } else {
            MessageRepository.getInstance().setCurrentPosition("none");
        }
    }

    /**
     * On success, stores the hide-after-separate and gift-entry settings from the server config. A
     * failure is only logged.
     */
    @Override
    public void loadPetConfig() {
        RetrofitClient.getInstance().getRetrofit()
                .create(ApiInterface.class)
                .getPetConfig(new PetRequestBean())
                .compose(RxTransformerHelper.observableIO2Main())
                .subscribe(new BaseIoObserver<PetConfigResponse>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.e("getPetConfig", msg);
                    }

                    @Override
                    public void onSuccess(PetConfigResponse data) {
                        PrisaviaConstants.setHideAfterSeparate(data.getHideAfterSeparate());
                        PrisaviaConstants.showPetGift = data.showPetGift;
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (mRetrofit != null) {
            mRetrofit = null;
        }

        if (disposable != null) {
            disposable.dispose();
        }
        payDisposables.clear();

        super.onDestroy();
    }

    @Override
    public void queryPayNoStatus() {
        LogUtils.e("pay", "queryPayNoStatus: ----------> 查询数据");
        PayQueryRepository.getInstance().getPayQueryNo().subscribe(payQueryDataList -> {
            LogUtils.e("pay", "queryPayNoStatus: ----------> 没有支付状态的订单数量" + payQueryDataList.size());
            if (payQueryDataList != null && payQueryDataList.size() > 0) {
                for (int i = 0; i < payQueryDataList.size(); i++) {
                    requestPayQuery(payQueryDataList.get(i));
                }
            }
        });
    }

    /**
     * Copies pay type, goods id, trade number and goods type from the stored row into the request.
     */
    public void requestPayQuery(PayQueryData data) {
        Log.e("pay", "requestPayQuery: >>>>>>> 查询   " + data.toString());
        PayOrderRequest request = new PayOrderRequest();
        request.payType = data.getPayType();
        request.goodsId = data.getGoodsId();
        request.outTradeNo = data.getOutTradeNo();
        request.goodsType = data.getGoodsType();

        disposable = getRetrofit()
                .create(ApiInterface.class)
                .queryPayOrder(request)
                .flatMap(t -> {
                    if (t.getCode() == 0) {
                        PayOrderBean orderBean = t.getData();
                        if (orderBean != null) {
                            if (orderBean.getOrderStatus() == 3 || orderBean.getOrderStatus() == 4) {
                                return Observable.just(orderBean);
                            } else {
                                return Observable.error(new QueryThrowable());
                            }
                        } else {
                            return Observable.error(new Throwable("未知异常"));
                        }
                    } else {
                        String message = t.getMsg() != null ? t.getMsg() : "服务器请求失败";
                        return Observable.error(new Throwable(message));
                    }
                })
                //线程调度
                .compose(RxTransformerHelper.<PayOrderBean>observableIO2Main())
                .retryWhen(new PayOrderQueryFun(10, 1000))
                //子订阅者

                .subscribe(b -> {
                    if (b != null) {
                        // Because the filter above emits only statuses 3 and 4, only the first two
                        // branches can run here. A status of 1 would skip the store update.
                        if (b.getOrderStatus() == 4) {
                            EventReportManager.getInstance().reportEvent("200328");
                        } else if (b.getOrderStatus() == 3 || b.getOrderStatus() == 2) {
                            EventReportManager.getInstance().reportEvent("200329");
                        } else if (b.getOrderStatus() == 1) {
                            return;
                        }
                        // Saves the final status under the trade number; the boolean result is
                        // only logged.
                        PayQueryRepository.getInstance().update(b.getOutTradeNo(), b.getOrderStatus()).subscribe(b2->{
                            if(b2){
                                Log.e("pay:", "pay update:----------------> onSuccess");
                            }else {
                                Log.e("pay:", "pay update:----------------> onFailure");
                            }
                        }, Throwable::printStackTrace);
                    } else {
                        LogUtils.e("orderBean is null");
                    }
                }, throwable -> {
                    // Once retries stop, the error is only logged and the stored row is left
                    // unchanged.
                    LogUtils.e(throwable.getMessage());
                })
        ;
        // Tracking every query lets onDestroy cancel all of them, not just the one in disposable.
        payDisposables.add(disposable);
    }
}
