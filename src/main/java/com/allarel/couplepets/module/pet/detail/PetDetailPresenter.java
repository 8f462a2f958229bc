/*
 * Drives the pet detail screen by turning view requests into network calls and pushing the results
 * back to the view. Pet info, wall pages, random pet, balance and purchase go through
 * PetDetailModel, whose HttpDefaultListener callbacks first check isUnBind. Rename, delete, gold,
 * haggle and the owned-pet list use Retrofit or a repository with RxJava, tied to the view through
 * autoDispose. Script show info goes to a lazily created ScriptModel that borrows this presenter's
 * view, Retrofit instance and autoDispose. onDestroy drops the Retrofit reference and the script
 * model before the base cleanup.
 */
package com.allarel.couplepets.module.pet.detail;

import autodispose2.AutoDisposeConverter;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.repostiory.PetInfoRepository;
import com.allarel.couplepets.apiv2.request.BuyGoldRequest;
import com.allarel.couplepets.apiv2.request.DiyPetEditRequest;
import com.allarel.couplepets.apiv2.request.HaggleRequest;
import com.allarel.couplepets.apiv2.response.HaggleResponse;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.BuyGetBean;
import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetData;
import com.allarel.couplepets.model.PetMineData;
import com.allarel.couplepets.model.PetWallPageAvatarData;
import com.allarel.couplepets.model.UserBalanceBean;
import com.allarel.couplepets.module.petshow.handle.IScriptView;
import com.allarel.couplepets.module.petshow.handle.ScriptModel;
import com.allarel.couplepets.utils.LogUtils;

import retrofit2.Retrofit;

public class PetDetailPresenter extends BasePresenter<PetDetailModel> implements
        PetDetailBusiness.IPetDetailPresenter {

    public static final String TAG = "PetDetailPresenter";

    /**
     * Taken from RetrofitClient at construction and nulled in onDestroy; the Rx-based methods
     * build ApiInterface from it on every call.
     */
    public Retrofit mRetrofit;
    public PetDetailBusiness.IPetDetailView iPetDetailView;
    /**
     * Null until the first getPetShowInfo call, and again after onDestroy.
     */
    public ScriptModel scriptModel;

    public PetDetailPresenter(PetDetailBusiness.IPetDetailView petDetailView) {
        super(new PetDetailModel());
        iPetDetailView = petDetailView;
        mRetrofit = RetrofitClient.getInstance().getRetrofit();
    }

    @Override
    public void loadRandomPet(boolean isShowLoading) {
        mModel.loadRandomPet(new HttpDefaultListener<PetData>() {
            @Override
            public void onStart() {
                super.onStart();
                if (iPetDetailView.isUnBind()) {
                    return;
                }
                if (isShowLoading) {
                    iPetDetailView.showLoading();
                }
            }

            @Override
            public void onFailure(HttpErrorObject object) {
                super.onFailure(object);
                if (iPetDetailView.isUnBind()) {
                    return;
                }
                if (isShowLoading) {
                    iPetDetailView.hideLoading();
                    iPetDetailView.showMessage(object.getError());
                }
            }

            @Override
            public void onSuccess(PetData petData) {
                super.onSuccess(petData);
                if (iPetDetailView.isUnBind()) {
                    return;
                }
                if (isShowLoading) {
                    iPetDetailView.hideLoading();
                }
                iPetDetailView.onRandomPet(petData);

            }
        });
    }

    public void loadPetInfo(long pid) {
        mModel.loadPetInfo(pid, new HttpDefaultListener<PetData>() {
            @Override
            public void onStart() {
                super.onStart();
                if (iPetDetailView.isUnBind()) {
                    return;
                }
                iPetDetailView.showLoading();
            }

            @Override
            public void onFailure(HttpErrorObject object) {
                super.onFailure(object);
                if (iPetDetailView.isUnBind()) {
                    return;
                }
                iPetDetailView.hideLoading();
                iPetDetailView.showMessage(object.getError());
                iPetDetailView.showRetry();
            }

            @Override
            public void onSuccess(PetData petData) {
                super.onSuccess(petData);
                if (iPetDetailView.isUnBind()) {
                    return;
                }
                // Retry is hidden on any reply, even when the pet list turns out to be empty.
                iPetDetailView.hideRetry();
                // A null reply, a null pets list or an empty one all end here with a fixed message
                // instead of calling onPetInfo.
                if (petData == null || petData.pets == null || petData.pets.size() == 0) {
                    iPetDetailView.hideLoading();
                    iPetDetailView.showMessage("宠物走丢了,请稍后重试");
                    return;
                }

                // Only the first pet decides. When it is obtained with gold the loading indicator
                // stays up, so onPetInfo runs with it still showing; for any other way it is
                // hidden first.
                if (petData.pets.get(0).petGetWay != PetBean.GETWAY_GOLD) {
                    iPetDetailView.hideLoading();
                }

                iPetDetailView.onPetInfo(petData);

            }
        });
    }

    @Override
    public void loadWallPageAndAvatar(long pid) {
        // Only onSuccess is overridden, so this call adds no loading indicator, message or retry
        // of its own.
        mModel.loadWallPageAndAvatar(pid, new HttpDefaultListener<PetWallPageAvatarData>() {
            @Override
            public void onSuccess(PetWallPageAvatarData petData) {
                super.onSuccess(petData);
                if (iPetDetailView.isUnBind()) {
                    return;
                }
                iPetDetailView.onWallPageAndAvatar(petData);
            }
        });
    }

    @Override
    public void loadBalance() {
        mModel.loadBalance(new HttpDefaultListener<UserBalanceBean>() {
            @Override
            public void onStart() {
                super.onStart();
                if (iPetDetailView.isUnBind()) {
                    return;
                }
                iPetDetailView.showLoading();
            }

            @Override
            public void onFailure(HttpErrorObject object) {
                super.onFailure(object);
                if (iPetDetailView.isUnBind()) {
                    return;
                }
                iPetDetailView.hideLoading();
                iPetDetailView.showMessage(object.getError());
            }

            @Override
            public void onSuccess(UserBalanceBean petData) {
                super.onSuccess(petData);
                if (iPetDetailView.isUnBind()) {
                    return;
                }
                iPetDetailView.hideLoading();
                iPetDetailView.onBanlanceSuccess(petData);
            }
        });
    }

    @Override
    public void buyPet(long pid) {
        // The reply string is not read; success alone triggers onBuySuccess.
        mModel.buyPet(pid, new HttpDefaultListener<String>() {
            @Override
            public void onStart() {
                super.onStart();
                if (iPetDetailView.isUnBind()) {
                    return;
                }
                iPetDetailView.showLoading();
            }

            @Override
            public void onFailure(HttpErrorObject object) {
                super.onFailure(object);
                if (iPetDetailView.isUnBind()) {
                    return;
                }
                iPetDetailView.hideLoading();
                iPetDetailView.showMessage(object.getError());
            }

            @Override
            public void onSuccess(String petData) {
                super.onSuccess(petData);
                if (iPetDetailView.isUnBind()) {
                    return;
                }
                iPetDetailView.hideLoading();
                iPetDetailView.onBuySuccess();
            }
        });
    }

    @Override
    public void getPetShowInfo(long scriptId, long suid, int position) {
        // Built once and then reused, so later calls share one model and one adapter until
        // onDestroy clears it.
        if (null == scriptModel) {
            scriptModel = new ScriptModel(new ScriptModelAdapter());
        }
        scriptModel.getPetShowInfo(scriptId, suid, position);
    }

    @Override
    public void updateDiyPetName(String petName, long pid) {
        // Unlike the model-based loads, these Rx callbacks do not check isUnBind; the autoDispose
        // conversion ties each subscription to the view's lifecycle.
        DiyPetEditRequest request = new DiyPetEditRequest();
        request.setPid(pid);
        request.setPetName(petName);
        mRetrofit.create(ApiInterface.class).updatePetName(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(iPetDetailView))
                .subscribe(new BaseIoObserver<Object>() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        iPetDetailView.showMessage(errorMessage);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The name passed to the view is the one sent in the request, since the
                        // reply is typed as Object and not read.
                        iPetDetailView.renameSuccess(petName);
                    }
                });
    }

    @Override
    public void deleteDiyPet(long pid) {
        DiyPetEditRequest request = new DiyPetEditRequest();
        request.setPid(pid);
        mRetrofit.create(ApiInterface.class).deleteDiyPet(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(iPetDetailView))
                .subscribe(new BaseIoObserver<Object>() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        iPetDetailView.showMessage(errorMessage);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        // The pid from the argument, not from the reply, tells the view which pet
                        // was removed.
                        iPetDetailView.deleteDiyPetSuccess(pid);
                    }
                });
    }


    @Override
    public void getBuyGold(boolean isGet, int showType) {
        BuyGoldRequest request = new BuyGoldRequest();
        request.isGet = isGet;
        mRetrofit.create(ApiInterface.class).getBuyGold(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(iPetDetailView))
                .subscribe(new BaseIoObserver<BuyGetBean>() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        iPetDetailView.showMessage(errorMessage);
                    }

                    @Override
                    public void onSuccess(BuyGetBean result) {
                        if (result != null) {
                            iPetDetailView.showGold(result, showType);
                        }
                    }
                });
    }

    /**
     * Reads the presenter's fields at each call instead of copying them, so after onDestroy
     * getRetrofit returns null.
     */
    public class ScriptModelAdapter implements ScriptModel.IScriptModelAdapter {

        @Override
        public IScriptView getView() {
            return PetDetailPresenter.this.iPetDetailView;
        }

        @Override
        public Retrofit getRetrofit() {
            return PetDetailPresenter.this.mRetrofit;
        }

        @Override
        public <T> AutoDisposeConverter<T> autoDispose(IView iView) {
            return PetDetailPresenter.this.autoDispose(iView);
        }
    }

    @Override
    public void onDestroy() {
        // Only this presenter's reference is dropped; the Retrofit object itself came from
        // RetrofitClient.
        if (mRetrofit != null) {
            mRetrofit = null;
        }
        // The script model is destroyed and cleared before the base class cleanup runs.
        if (scriptModel != null) {
            scriptModel.onDestroy();
            scriptModel = null;
        }
        super.onDestroy();
    }

    /**
     * Not part of the presenter interface. It requests PetMineData with a fixed 0L argument and
     * uses pid only to mark the current pet in showChoiceAct. Loading is hidden on both paths,
     * even when a null result or null pets list shows nothing.
     */
    public void getPetInfo(long pid) {
        iPetDetailView.showLoading();
        PetInfoRepository.getInstance().getMinePetData(0L).to(autoDispose(iPetDetailView)).subscribe(
                new BaseIoObserver<PetMineData>() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        iPetDetailView.showMessage(errorMessage);
                        iPetDetailView.hideLoading();
                    }

                    @Override
                    public void onSuccess(PetMineData result) {
                        if (result != null && result.pets != null) {
                            iPetDetailView.showChoiceAct(result.pets, pid);
                        }
                        iPetDetailView.hideLoading();
                    }
                }
        );
    }

    @Override
    public void haggle(long pid, int which) {
        iPetDetailView.showLoading();
        HaggleRequest request = new HaggleRequest(pid, which);
        mRetrofit.create(ApiInterface.class).haggle(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(iPetDetailView)).subscribe(new BaseIoObserver<HaggleResponse>() {

            @Override
            public void onSuccess(HaggleResponse result) {
                iPetDetailView.hideLoading();
                iPetDetailView.onHaggleSuccess(result, which);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                iPetDetailView.hideLoading();
                // The log keeps the error code, pid and option, while the view only shows the
                // message.
                LogUtils.e(TAG, "onFailure: haggle failed, code ==> " + errorCode + "msg ==> " + errorMessage + ", pid ==> " + pid + ", option ==> " + which);
                iPetDetailView.showMessage(errorMessage);
            }
        });
    }


}
