/*
 * Presenter for the recommend screen. moreScript calls the scripts API directly through Retrofit,
 * binds the subscription to the view through autoDispose, and forwards only non-empty pages.
 * getPetShowInfo is delegated to a ScriptModel created on first use. That model gets Retrofit,
 * autoDispose and the view through ScriptModelAdapter, so its results reach the activity through
 * the IScriptView callbacks.
 */
package com.allarel.couplepets.module.petshow.recommend;

import autodispose2.AutoDisposeConverter;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.MoreScriptRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.MoreScriptBean;
import com.allarel.couplepets.module.petshow.handle.IScriptView;
import com.allarel.couplepets.module.petshow.handle.ScriptModel;

import retrofit2.Retrofit;

public class PetShowRecommendPresenter extends BasePresenter<ScriptModel>
        implements PetShowRecommendBusiness.IPetShowRecommendPresenter {

    public PetShowRecommendBusiness.IPetShowRecommendView mRecommendView;

    public long id;

    public Retrofit mRetrofit;

    public PetShowRecommendPresenter(PetShowRecommendBusiness.IPetShowRecommendView recommendView) {
        mRecommendView = recommendView;
        mRetrofit = RetrofitClient.getInstance().getRetrofit();
    }

    /**
     * Fetches the client again if the field is null; the model reaches Retrofit through this
     * method, while moreScript reads the field directly.
     */
    private Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return mRetrofit;
    }

    @Override
    public void moreScript(long pid, long sid) {
        // When no Retrofit client is held, the page request is skipped and the view gets no
        // callback.
        if (mRetrofit != null) {
            final MoreScriptRequest request = new MoreScriptRequest();
            request.pid = pid;
            request.sid = sid;
            // The request carries pid and sid, is composed with RxTransformerHelper's IO-to-main
            // transformer, and is bound to the view's lifecycle through autoDispose.
            mRetrofit
                    .create(ApiInterface.class)
                    .moreScript(request)
                    .compose(RxTransformerHelper.observableIO2Main())
                    .to(autoDispose(mRecommendView))
                    .subscribe(new BaseIoObserver<MoreScriptBean>() {
                        @Override
                        public void onSuccess(MoreScriptBean bean) {
                            // Only pages with at least one script reach the view, so a refresh
                            // that returns nothing leaves the cleared grid empty; for example, sid
                            // 57 with an empty list gives no page and one message.
                            if (bean != null) {
                                if (bean.scripts != null && bean.scripts.size() > 0) {
                                    mRecommendView.moreScript(bean);
                                }
                            }
                            // The "all scripts loaded" message appears only for follow-up pages
                            // (sid not 0) that return no bean or no scripts, never for the first page.
                            if (sid != 0 && (bean == null || bean.scripts == null || bean.scripts.size() == 0)) {
                                mRecommendView.showMessage("已经是全部剧本啦~");
                            }
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            // The server's failure message is shown to the user; the activity
                            // displays it as a toast.
                            mRecommendView.showMessage(message);
                        }
                    });
        }
    }

    @Override
    public void getPetShowInfo(long scriptId, long suid, int position) {
        getScriptModel().getPetShowInfo(scriptId, suid, position);
    }

    /**
     * Created once and reused, so every info request goes through the same model and adapter.
     */
    public ScriptModel getScriptModel() {
        if (mModel == null) {
            mModel = new ScriptModel(new ScriptModelAdapter());
        }
        return mModel;
    }

    /**
     * Lends the presenter's Retrofit, autoDispose and view to ScriptModel without the model
     * depending on the presenter.
     */
    public class ScriptModelAdapter implements ScriptModel.IScriptModelAdapter {

        private ScriptModelAdapter() {
        }

        @Override
        public Retrofit getRetrofit() {
            return PetShowRecommendPresenter.this.getRetrofit();
        }

        @Override
        public <T> AutoDisposeConverter<T> autoDispose(IView view) {
            return PetShowRecommendPresenter.this.autoDispose(view);
        }

        @Override
        public IScriptView getView() {
            return mRecommendView;
        }
    }

}
