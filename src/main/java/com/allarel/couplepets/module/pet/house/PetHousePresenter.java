/*
 * Drives the house list screen: it asks PetHouseModel for pages of houses, the user balance and
 * house purchases, and hands each result to the view. It also sends a gold request straight
 * through Retrofit. Paging state is the single field hid, which load and loadMore send and then
 * move to the id of the last house returned; refresh sets it back to 0 first. Every model callback
 * returns early when the view reports it is destroyed, so no UI call reaches a torn-down view.
 * After onDestroy, mRetrofit is null and getBuyGold does nothing.
 */
package com.allarel.couplepets.module.pet.house;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.BuyGoldRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.BuyGetBean;
import com.allarel.couplepets.model.HouseBean;
import com.allarel.couplepets.model.HouseData;
import com.allarel.couplepets.model.UserBalanceBean;

import java.util.List;

import retrofit2.Retrofit;

public class PetHousePresenter extends BasePresenter<PetHouseModel>
        implements PetHouseBusiness.IPetHousePresenter {

    public PetHouseBusiness.IPetHouseView iPetHouseView;
    // 第一次加载hid为0，后面加载以“房屋配置”中的最后一条房屋配置id，作为下一次加载的hid
    public long hid = 0;
    /**
     * Taken once from the shared RetrofitClient. onDestroy sets it to null, and getBuyGold checks
     * for that to skip its request.
     */
    public Retrofit mRetrofit;

    public PetHousePresenter(PetHouseBusiness.IPetHouseView view) {
        super(new PetHouseModel());
        iPetHouseView = view;
        mRetrofit = RetrofitClient.getInstance().getRetrofit();
    }

    @Override
    public void load() {
        mModel.load(hid, new HttpDefaultListener<HouseData>() {

            @Override
            public void onStart() {
                super.onStart();
                if (iPetHouseView.isDestroy()) {
                    return;
                }
                // Clears the view before the response arrives. This runs for both the first load
                // and refresh.
                iPetHouseView.resetUI();
            }

            @Override
            public void onFailure(HttpErrorObject errorObj) {
                super.onFailure(errorObj);
                if (iPetHouseView.isDestroy()) {
                    return;
                }
                iPetHouseView.hideRefresh();
                iPetHouseView.showMessage(errorObj.getError());
            }

            @Override
            public void onSuccess(HouseData data) {
                super.onSuccess(data);
                if (iPetHouseView.isDestroy()) {
                    return;
                }
                iPetHouseView.hideRefresh();
                // 获取最后一条数据的id
                List<HouseBean> houseBeans = data.houses;
                // A missing or empty list leaves hid unchanged. For example, a first load that
                // returns nothing keeps hid at 0, so the next loadMore asks for the first page
                // again.
                if (houseBeans != null && houseBeans.size() > 0) {
                    hid = houseBeans.get(houseBeans.size() - 1).id;
                }
                iPetHouseView.dataToUI(data);
            }
        });
    }

    @Override
    public void loadMore() {
        mModel.load(hid, new HttpDefaultListener<HouseData>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpErrorObject errorObj) {
                super.onFailure(errorObj);
                if (iPetHouseView.isDestroy()) {
                    return;
                }
                iPetHouseView.hideLoadMore(false);
                iPetHouseView.showMessage(errorObj.getError());
            }

            @Override
            public void onSuccess(HouseData data) {
                super.onSuccess(data);
                if (iPetHouseView.isDestroy()) {
                    return;
                }
                iPetHouseView.hideLoadMore(true);
                List<HouseBean> houseBeans = data.houses;
                // Example: houses with ids 12, 15 and 20 move hid to 20 for the next call. An
                // empty list means no further pages, so showMoreOver is called, but loadMore(data)
                // still runs and the view receives the empty page.
                if (houseBeans != null && houseBeans.size() > 0) {
                    hid = data.houses.get(data.houses.size() - 1).id;
                } else {
                    iPetHouseView.showMoreOver();
                }
                iPetHouseView.loadMore(data);
            }
        });
    }

    @Override
    public void refresh() {
        // Resetting the cursor before load makes the request fetch the first page.
        hid = 0;
        load();
    }

    @Override
    public void onDestroy() {
        // Clearing this makes any later getBuyGold call a no-op.
        if (mRetrofit != null) {
            mRetrofit = null;
        }
        super.onDestroy();
    }

    @Override
    public void loadBalance() {
        // onStart shows a loading state, and both failure and success hide it before reporting.
        mModel.loadBalance(new HttpDefaultListener<UserBalanceBean>() {

            @Override
            public void onStart() {
                super.onStart();
                if (iPetHouseView.isDestroy()) {
                    return;
                }
                iPetHouseView.showLoading();
            }

            @Override
            public void onFailure(HttpErrorObject errorObj) {
                super.onFailure(errorObj);
                if (iPetHouseView.isDestroy()) {
                    return;
                }
                iPetHouseView.hideLoading();
                iPetHouseView.showMessage(errorObj.getError());
            }

            @Override
            public void onSuccess(UserBalanceBean data) {
                super.onSuccess(data);
                if (iPetHouseView.isDestroy()) {
                    return;
                }
                iPetHouseView.hideLoading();
                iPetHouseView.onBanlanceSuccess(data);
            }
        });
    }

    @Override
    public void buyHouse(long hid) {
        mModel.buyHouse(hid, new HttpDefaultListener<String>() {
            @Override
            public void onStart() {
                super.onStart();
                if (iPetHouseView.isDestroy()) {
                    return;
                }
                iPetHouseView.showLoading();
            }

            @Override
            public void onFailure(HttpErrorObject errorObj) {
                super.onFailure(errorObj);
                if (iPetHouseView.isDestroy()) {
                    return;
                }
                iPetHouseView.hideLoading();
                iPetHouseView.showMessage(errorObj.getError());
            }

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                if (iPetHouseView.isDestroy()) {
                    return;
                }
                iPetHouseView.hideLoading();
                iPetHouseView.onBuySuccess();
            }
        });
    }

    @Override
    public void getBuyGold(boolean isGet, int num) {
        // num is not put into the request. It only travels through to showGold together with the
        // response.
        BuyGoldRequest buyGoldRequest = new BuyGoldRequest();
        buyGoldRequest.isGet = isGet;
        if (mRetrofit != null) {
            // The response is switched to the main thread before the observer runs, and the chain
            // is bound to the view with autoDispose.
            mRetrofit.create(ApiInterface.class)
                    .getBuyGold(buyGoldRequest)
                    .compose(RxTransformerHelper.observableIO2Main())
                    .to(autoDispose(iPetHouseView))
                    .subscribe(new BaseIoObserver<BuyGetBean>() {
                        // These handlers do not check isDestroy the way the model callbacks do.
                        @Override
                        public void onFailure(int code, String msg) {
                            iPetHouseView.showMessage(msg);
                        }

                        @Override
                        public void onSuccess(BuyGetBean baseBean) {
                            // A null body is ignored without any message.
                            if (baseBean != null) {
                                iPetHouseView.showGold(baseBean, num);
                            }
                        }
                    });
        }
    }
}
