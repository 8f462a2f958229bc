/*
 * Fetches popular pet show pages through Retrofit using a cursor, and fetches show info by two
 * routes. Page and info requests run on IO with results delivered on the main thread and are
 * auto-disposed with the view. The position-less info request returns straight to
 * view.startPetShow. The position-based request is delegated to a lazily built ScriptModel, which
 * borrows this presenter's Retrofit, disposal and view through ScriptModelAdapter.
 */
package com.allarel.couplepets.module.petshow.popular;

import autodispose2.AutoDisposeConverter;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.PetShowInfoRequest;
import com.allarel.couplepets.apiv2.request.PopularPetShowRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.allarel.couplepets.model.PopularPetShowListData;
import com.allarel.couplepets.module.petshow.handle.IScriptView;
import com.allarel.couplepets.module.petshow.handle.ScriptModel;
import com.allarel.couplepets.utils.LogUtils;
import com.hjq.toast.ToastUtils;

import java.util.List;

import retrofit2.Retrofit;

public class PopularPetShowPresenter extends BasePresenter<ScriptModel> implements PopularPetShowBusiness.IPopularPetShowPresenter {

    public static final String TAG = "PopularPetShowPresenter";

    public final PopularPetShowBusiness.IPopularPetShowView view;
    public Retrofit retrofit;
    /**
     * Cursor sent as the request sid: 0 for the first page, then the scriptId of the last item
     * received.
     */
    public long pageId;

    public PopularPetShowPresenter(PopularPetShowBusiness.IPopularPetShowView view) {
        this.view = view;
    }

    /**
     * Takes the shared Retrofit from RetrofitClient once and caches it; ScriptModelAdapter hands
     * out the same instance.
     */
    private Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return retrofit;
    }

    @Override
    public void getPopularPetShow(boolean loadMore) {
        // A refresh restarts from the first page; load-more keeps the cursor from the previous
        // page.
        if (!loadMore) {
            pageId = 0;
        }

        PopularPetShowRequest request = new PopularPetShowRequest();
        request.sid = pageId;
        getRetrofit().create(ApiInterface.class)
                .getPopularPetShow(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<PopularPetShowListData>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        // Hiding the loading state on failure also ends the refresh or load-more
                        // animation on the view.
                        view.hideLoading();
                        LogUtils.d(TAG, "getPopularPetShow failed, code ==> " + code + ", msg ==> " + msg);
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(PopularPetShowListData data) {
                        view.hideLoading();
                        // Load-more passes the page on even when it is empty, leaving the view to
                        // end paging.
                        if (loadMore) {
                            view.loadMorePopularPetShow(data);
                        } else {
                            List<PetShowBean> scripts = data.scripts;
                            // An empty first page shows the empty layout and returns early,
                            // leaving pageId at 0.
                            if (scripts == null || scripts.size() == 0) {
                                view.showEmpty(true);
                                return;
                            } else {
                                view.showEmpty(false);
                            }

                            view.setPopularPetShowData(data);
                        }

                        // the last script id is the cursor for the next page
                        if (data.scripts != null && data.scripts.size() != 0) {
                            // For example, scripts with ids 31, 27 and 12 set pageId to 12, the
                            // sid for the next load-more.
                            pageId = data.scripts.get(data.scripts.size() - 1).scriptId;
                        }
                    }
                });
    }

    @Override
    public void getPetShowInfo(long scriptId, long suid) {
        // On success no hideLoading is called here; dismissing the dialog is left to the view's
        // startPetShow.
        view.showLoading();
        PetShowInfoRequest request = new PetShowInfoRequest();
        request.sid = scriptId;
        request.suid = suid;
        getRetrofit().create(ApiInterface.class)
                .getPetShowInfo(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<PetShowInfoData>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.d(TAG, "getPetShowInfo failed, code ==> " + code + ", msg ==> " + msg);
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(PetShowInfoData data) {
                        // Copies the requested owner uid onto the response so the view's preview
                        // step has it.
                        data.suid = suid;
                        view.startPetShow(data);
                    }
                });
    }


    @Override
    public void getPetShowInfo(long scriptId, long suid, int position) {
        // Unlike the two-argument overload, this path shows no loading dialog here and hands the
        // request to ScriptModel.
        getScriptModel().getPetShowInfo(scriptId, suid, position);
    }


    public ScriptModel getScriptModel() {
        // mModel comes from BasePresenter; it is built on first use with an adapter bound to this
        // presenter.
        if (mModel == null) {
            mModel = new ScriptModel(new ScriptModelAdapter());
        }
        return mModel;
    }

    public class ScriptModelAdapter implements ScriptModel.IScriptModelAdapter {
        private ScriptModelAdapter() {
        }

        @Override
        public <T> AutoDisposeConverter<T> autoDispose(IView view) {
            return PopularPetShowPresenter.this.autoDispose(view);
        }

        @Override
        public Retrofit getRetrofit() {
            return PopularPetShowPresenter.this.getRetrofit();
        }

        @Override
        public IScriptView getView() {
            return view;
        }
    }
}
