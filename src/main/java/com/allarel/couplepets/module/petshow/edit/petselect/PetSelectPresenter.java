/*
 * Loads pets for the selection screen: getNewPets pages through all pets by pid, doSearch looks
 * them up by name, and both deliver results to the view given at construction. A pid of 0 marks
 * the first page. Only then is the loading indicator shown and hidden, and an empty result
 * reported through setNoDate; later pages with no pets produce no callback. Both requests use one
 * lazily created Retrofit instance and are bound to the view with autoDispose.
 */
package com.allarel.couplepets.module.petshow.edit.petselect;

import android.util.Log;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.PetPageRequest;
import com.allarel.couplepets.apiv2.request.PetSearchRequest;
import com.allarel.couplepets.apiv2.response.PetsResponse;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.model.PetMineData;

import retrofit2.Retrofit;

public class PetSelectPresenter extends BasePresenter<IModel> implements PetSelectBusiness.IPetSelectPresenter {
    public final static String TAG = "PetSelectPresenter";

    public Retrofit retrofit;
    public PetSelectBusiness.IPetSelectView selectView;

    public PetSelectPresenter(PetSelectBusiness.IPetSelectView selectView) {
        this.selectView = selectView;
    }

    /**
     * Creates the Retrofit instance from RetrofitClient on first use and reuses it afterwards.
     */
    private Retrofit getRetrofit() {
        if (retrofit == null)
            retrofit = RetrofitClient.getInstance().getRetrofit();
        return retrofit;
    }

    @Override
    public void doSearch(String petName) {
        PetSearchRequest request = new PetSearchRequest();
        request.petName = petName;
        // The search request always sets haveFilter to 1.
        request.haveFilter = 1;

        getRetrofit().create(ApiInterface.class)
                .searchPet(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(selectView))
                .subscribe(new BaseIoObserver<PetsResponse>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        Log.d(TAG, "onFailure: do search failed, code ==> " + code + ", msg ==> " + msg);
                        // Every failure shows the same fixed network message; code and msg go only
                        // to the log.
                        selectView.showMessage("网络连接失败,请检查网络设置后重试");
                    }

                    @Override
                    public void onSuccess(PetsResponse response) {
                        // A null response reaches the view as a null list, so onSearchResult must
                        // accept null.
                        selectView.onSearchResult(response != null ? response.getPets() : null);
                    }
                });
    }

    @Override
    public void getNewPets(long pid, boolean showNew) {

        if (pid == 0) {
            selectView.showLoading();
        }
        PetPageRequest petPageReq = new PetPageRequest();
        // The page request fixes ouid at 0 and isScript at 1; only pid changes between calls.
        petPageReq.ouid = 0;
        petPageReq.pid = pid;
        petPageReq.isScript = 1;

        // Same lazy setup as getRetrofit, done inline.
        if (retrofit == null) {
            retrofit = RetrofitClient.getInstance().getRetrofit();
        }

        ApiInterface api = retrofit.create(ApiInterface.class);
        api.queryAllPets(petPageReq)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(selectView))
                .subscribe(new BaseIoObserver<PetMineData>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        if (pid == 0) {
                            selectView.hideLoading();
                        }
                        // The server's failure text is shown as is, on any page.
                        selectView.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(PetMineData petMinResp) {
                        if (pid == 0) {
                            selectView.hideLoading();
                        }

                        if (petMinResp.pets != null && petMinResp.pets.size() > 0) {
                            // pid and showNew are handed back so the view can tell which request
                            // this page answers.
                            selectView.showList(petMinResp.pets, pid, showNew);

                        } else {
                            if (pid == 0) {
                                selectView.setNoDate();
                            }
                        }
                    }
                });
    }

    @Override
    public void getUserPets() {
        // Only shows the loading indicator; no request is made and nothing here hides it.
        selectView.showLoading();
    }
}
