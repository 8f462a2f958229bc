/*
 * Sends three kinds of requests through one Retrofit instance and forwards each result to the
 * details view: pet show info, script removal and script info. Every request is built from the
 * shared instance and passed through the IO-to-main transformer. It is bound to the view with
 * autoDispose, so results reach the view only through these observers. onDestroy clears the
 * instance; after that the two script calls return without sending anything. getScriptId is a
 * separate helper that joins script ids into one string.
 */
package com.allarel.couplepets.module.petshow.details;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.PetShowInfoRequest;
import com.allarel.couplepets.apiv2.request.RemoveScriptRequest;
import com.allarel.couplepets.apiv2.request.ScriptInfoRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.model.PetScriptInfoBean;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.module.petshow.handle.PetResourceCheckUtils;
import com.allarel.couplepets.module.petshow.handle.ScriptModel;
import com.allarel.couplepets.utils.LogUtils;

import java.util.List;

import retrofit2.Retrofit;

public class PetShowDetailsPresenter extends BasePresenter<ScriptModel>
        implements PetShowDetailsBusiness.IPetShowDetailsPresenter {

    public static final String TAG = PetShowDetailsPresenter.class.getSimpleName();

    /**
     * Set once in the constructor from the shared client and cleared in onDestroy, which is why
     * the script calls check it for null.
     */
    public Retrofit mRetrofit;
    public PetShowDetailsBusiness.IPetShowDetailsView mDetailsView;

    public PetShowDetailsPresenter(PetShowDetailsBusiness.IPetShowDetailsView detailsView) {
        mDetailsView = detailsView;
        mRetrofit = RetrofitClient.getInstance().getRetrofit();
    }

    @Override
    public void getPetShowInfo(long sid, long suid, final int position
            , final int listType) {
        PetShowInfoRequest request = new PetShowInfoRequest();
        request.sid = sid;
        request.suid = suid;
        // The doOnNext step comes before the transformer, so cached pets are unpacked on each
        // response before delivery is switched to the view's thread.
        mRetrofit.create(ApiInterface.class)
                .getPetShowInfo(request)
                .doOnNext(PetResourceCheckUtils::unpackCachedPets)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(mDetailsView))
                .subscribe(new BaseIoObserver<PetShowInfoData>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // The caller's position and listType are passed back unchanged, so the
                        // view can match the failure to the item that asked for it.
                        mDetailsView.getPetShowInfoFailed(position, listType);
                        LogUtils.d(TAG, "getPetShowInfo failed, code ==> " + code
                                + ", msg ==> " + msg);
                    }

                    @Override
                    public void onSuccess(PetShowInfoData data) {
                        // A null body or a null pet list is turned into a failure with code -1.
                        // The view then gets the same callback as for a network error.
                        if (null != data && null != data.getPets()) {
                            // The pet list given to the view is the one returned by
                            // checkPetResourceExist, not data.getPets() itself; the full data
                            // object is passed alongside it.
                            mDetailsView.getPetShowInfoSuccess(
                                    PetResourceCheckUtils.checkPetResourceExist(data.getPets())
                                    , position, data, listType);
                        } else {
                            onFailure(-1, "pets is null");
                        }
                    }
                });
    }

    /**
     * Joins the scriptId of each bean with "|" and adds no trailing separator. For example, ids 5,
     * 9 and 12 give "5|9|12", one bean gives just its id, and an empty list gives an empty string.
     */
    public String getScriptId(List<PetShowBean> list) {
        StringBuilder sbId = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sbId.append(list.get(i).scriptId);
            if (i != list.size() - 1) {
                sbId.append("|");
            }
        }
        return sbId.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the instance cleared, later removeScript and requestPetScriptInfo calls skip their
        // request entirely.
        mRetrofit = null;
    }

    @Override
    public void removeScript(long pid, String sids) {
        if (mRetrofit != null) {

            RemoveScriptRequest request = new RemoveScriptRequest();
            request.pid = pid;
            request.sids = sids;
            mRetrofit.create(ApiInterface.class)
                    .removeScript(request)
                    .compose(RxTransformerHelper.observableIO2Main())
                    .to(autoDispose(mDetailsView))
                    .subscribe(new BaseIoObserver<Object>() {
                        @Override
                        public void onFailure(int code, String msg) {
                            // On failure the view only shows the message; removeScriptSuccess is
                            // not called.
                            mDetailsView.showMessage(msg);
                        }

                        @Override
                        public void onSuccess(Object t) {
                            mDetailsView.removeScriptSuccess();
                        }
                    });
        }
    }

    @Override
    public void requestPetScriptInfo(long pid, long sid, boolean isLoadMore) {
        if (mRetrofit != null) {

            ScriptInfoRequest request = new ScriptInfoRequest();
            request.pid = pid;
            request.sid = sid;
            mRetrofit.create(ApiInterface.class)
                    .scriptInfo(request)
                    .compose(RxTransformerHelper.observableIO2Main())
                    .to(autoDispose(mDetailsView))
                    .subscribe(new BaseIoObserver<PetScriptInfoBean>() {
                        @Override
                        public void onFailure(int code, String msg) {
                            mDetailsView.showMessage(msg);
                        }

                        @Override
                        public void onSuccess(PetScriptInfoBean petScriptInfoBean) {
                            // The same bean goes to one of two view callbacks, chosen by the flag
                            // the caller passed in with the request.
                            if (isLoadMore) {
                                mDetailsView.onLoadMoreFinish(petScriptInfoBean);
                            } else {
                                mDetailsView.showPetScriptInfo(petScriptInfoBean);
                            }
                        }
                    });
        }
    }
}
