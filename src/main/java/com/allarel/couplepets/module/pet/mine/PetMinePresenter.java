/*
 * Fetches pet lists for the screen and turns each result into view callbacks. getPetMineData loads
 * a whole set, either from the DIY pets API or from PetInfoRepository, and getAllPet pages the
 * full pet list by pid. Each subscription is tied to the view's lifecycle through autoDispose, and
 * one Retrofit instance is created lazily and reused. The loading dialog is shown for whole-set
 * loads and first pages only, so load-more never opens a dialog.
 */
package com.allarel.couplepets.module.pet.mine;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.repostiory.PetInfoRepository;
import com.allarel.couplepets.apiv2.request.BaseRequest;
import com.allarel.couplepets.apiv2.request.PetPageRequest;
import com.allarel.couplepets.apiv2.response.PetsResponse;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.model.PetMineData;

import retrofit2.Retrofit;

public class PetMinePresenter extends BasePresenter<PetMineModel> implements PetMineBusiness.IPetMinePresenter {

    public final PetMineBusiness.IPetMineView view;
    public Retrofit retrofit;

    /**
     * Fetched from RetrofitClient on first use and kept for later calls.
     */
    private Retrofit getRetrofit(){
        if(retrofit==null){
            retrofit= RetrofitClient.getInstance().getRetrofit();
        }
        return retrofit;
    }

    public PetMinePresenter(PetMineBusiness.IPetMineView view) {
        super(new PetMineModel());
        this.view = view;
    }

    @Override
    public void getPetMineData(long ouid, boolean isDIY) {
        // Shown for both branches; each success and failure path below calls hideLoading to close
        // it.
        view.showLoading();
        if (isDIY) {
            getDiyPets();
        } else {
            PetInfoRepository.getInstance().getMinePetData(ouid)
                    .to(autoDispose(view))
                    .subscribe(new BaseIoObserver<PetMineData>() {
                        @Override
                        public void onFailure(int code, String msg) {
                            view.hideLoading();
                            view.showMessage(msg);
                        }

                        @Override
                        public void onSuccess(PetMineData response) {
                            view.hideLoading();
                            // A null or empty pets list becomes the empty view instead of an empty
                            // grid.
                            if (response.pets != null  && response.pets.size() > 0) {
                                view.setPetMineData(response.pets);
                            } else {
                                view.showEmptyView();
                            }
                        }
                    });
        }
    }

    private void getDiyPets() {
        // Sends a plain BaseRequest, so ouid plays no part in this call; observableIO2Main
        // delivers the response on the main thread.
        getRetrofit().create(ApiInterface.class)
                .getDiyPets(new BaseRequest())
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<PetsResponse>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        view.hideLoading();
                        view.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(PetsResponse response) {
                        // Here hideLoading runs after the grid update, while the repository path
                        // calls it first; both end in the same state.
                        if (response.getPets() != null  && response.getPets().size() > 0) {
                            view.setPetMineData(response.getPets());
                        } else {
                            view.showEmptyView();
                        }
                        view.hideLoading();
                    }
                });

    }


    @Override
    public void getAllPet(long ouid, final long pid) {
        // Only the first page opens the dialog; later pages rely on the load-more footer.
        if (pid == 0) {
            view.showLoading();
        }
        PetPageRequest request = new PetPageRequest();
        request.ouid = ouid;
        request.pid = pid;
        // isScript is always sent as 0 from this screen.
        request.isScript = 0;
        getRetrofit().create(ApiInterface.class).queryAllPets(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<PetMineData>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // Mirrors the showLoading above: the dialog is closed only if this call
                        // opened it.
                        if (pid == 0) {
                            view.hideLoading();
                        }
                        view.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(PetMineData data) {
                        if (pid == 0) {
                            view.hideLoading();
                        }
                        // An empty result on the first page means the user has no pets, so the
                        // empty view is shown. On a later page it means paging has reached the
                        // end; for example, afterPid 57 with no pets returned calls setNoDate.
                        if (data.pets != null && data.pets.size() > 0) {
                            view.setPetData(data, pid);
                        } else {
                            if (pid == 0) {
                                view.showEmptyView();
                            } else {
                                view.setNoDate();
                            }
                        }
                    }
                });
    }
}
