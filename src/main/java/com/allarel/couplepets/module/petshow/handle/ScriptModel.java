/*
 * Requests a show's info by show id and user id, then reports to the view whether it arrived and
 * which pet resources are missing. Cached archives are unpacked in doOnNext before the result is
 * switched to the main thread. On the main thread the missing set is computed and passed on
 * together with the caller's index. The adapter supplies the Retrofit instance, the view and the
 * AutoDispose scope, and onDestroy clears it.
 */
package com.allarel.couplepets.module.petshow.handle;

import autodispose2.AutoDisposeConverter;
import autodispose2.ObservableSubscribeProxy;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.PetShowInfoRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.utils.LogUtils;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Retrofit;

public class ScriptModel implements IModel {
    public static final String TAG = ScriptModel.class.getSimpleName();
    public IScriptModelAdapter adapter;

    public ScriptModel(IScriptModelAdapter adapter) {
        this.adapter = adapter;
    }

    public void getPetShowInfo(long sid, long suid, int index) {
        PetShowInfoRequest req = new PetShowInfoRequest();
        req.sid = sid;
        req.suid = suid;
        // The subscription is bound to the view's AutoDispose scope, so it is disposed when that
        // scope ends.
        Observable observable = adapter.getRetrofit().create(ApiInterface.class).getPetShowInfo(req)
                .doOnNext(PetResourceCheckUtils::unpackCachedPets)
                .compose(RxTransformerHelper.observableIO2Main());
        ((ObservableSubscribeProxy) observable.to(adapter.autoDispose(adapter.getView()))).subscribe(new BaseIoObserver<PetShowInfoData>() {
            @Override
            public void onSuccess(PetShowInfoData petShowInfo) {
                // A null body or a null pet list goes through onFailure with code -1, so the view
                // gets the same failure callback as for a failed request.
                if (petShowInfo == null || petShowInfo.getPets() == null) {
                    onFailure(-1, "pets is null");
                } else {
                    // The resource check runs before the view is notified. Cached archives are
                    // already unpacked above, so it only finds what is still missing.
                    adapter.getView().getPetShowInfoSuccess(PetResourceCheckUtils.checkPetResourceExist(
                            petShowInfo.getPets()), index, petShowInfo);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                adapter.getView().getPetShowInfoFailed(index);
                LogUtils.d(TAG, "getPetShowInfo failed, code ==> " + errorCode + ", msg ==> " + errorMsg);
            }
        });
    }


    @Override
    public void onDestroy() {
        adapter = null;
    }

    public interface IScriptModelAdapter {
        IScriptView getView();

        Retrofit getRetrofit();

        <T> AutoDisposeConverter<T> autoDispose(IView view);
    }
}
