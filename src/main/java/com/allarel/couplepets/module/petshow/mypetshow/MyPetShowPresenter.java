/*
 * Talks to the backend for the pet show pages: each call builds a request object, creates the
 * ApiInterface service from a lazily cached Retrofit, and subscribes with a BaseIoObserver whose
 * callbacks drive the IMyPetShowView. The three paged lists (my pet shows, created scripts and
 * drafts) share a single pageId cursor that holds the id of the last item of the latest non-empty
 * page, and a load-more sends it back. Script details go through a lazily built ScriptModel, which
 * reaches this presenter's Retrofit, lifecycle binding and view through the inner
 * ScripModelAdapter.
 */
package com.allarel.couplepets.module.petshow.mypetshow;

import autodispose2.AutoDisposeConverter;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.MyCreateListRequest;
import com.allarel.couplepets.apiv2.request.MyDraftListRequest;
import com.allarel.couplepets.apiv2.request.PetSearchRequest;
import com.allarel.couplepets.apiv2.request.PetShowListRequest;
import com.allarel.couplepets.apiv2.request.PetShowRenameRequest;
import com.allarel.couplepets.apiv2.request.PopularPetShowRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.MyCreatePetShowListData;
import com.allarel.couplepets.model.MyPetShowListData;
import com.allarel.couplepets.model.PetShowBean;
import com.allarel.couplepets.module.petshow.handle.IScriptView;
import com.allarel.couplepets.module.petshow.handle.ScriptModel;
import com.allarel.couplepets.utils.LogUtils;

import java.util.List;

import retrofit2.Retrofit;

public class MyPetShowPresenter
        extends BasePresenter<ScriptModel>
        implements MyPetShowBusiness.IMyPetShowPresenter {

    public static final String TAG = "MyPetShowPresenter";
    public MyPetShowBusiness.IMyPetShowView view;
    public Retrofit retrofit;

    /**
     * Shared cursor for getMyPetShowList, getMyCreateList and getMyDrafts. A load-more sends
     * whatever the latest successful non-empty page of any of them left here, so a list's first
     * page should be loaded before its load-more.
     */
    public long pageId;

    public MyPetShowPresenter(MyPetShowBusiness.IMyPetShowView view) {
        this.view = view;
    }

    /**
     * Fetched once from the RetrofitClient singleton, then reused for every request and by
     * ScriptModel through the adapter.
     */
    private Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return retrofit;
    }

    @Override
    public void getMyPetShowList(boolean isLoadMore) {
        PetShowListRequest request = new PetShowListRequest();
        // 0 asks for the first page; a load-more sends the cursor. For example, after a page
        // ending with pid 57, the next request carries pid 57.
        request.pid = isLoadMore ? pageId : 0;

        // autoDispose(view) binds the subscription to the view's scope, so callbacks stop once
        // that scope ends.
        getRetrofit()
                .create(ApiInterface.class)
                .getMyScript(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<MyPetShowListData>() {

                    @Override
                    public void onSuccess(MyPetShowListData data) {
                        view.hideLoading();
                        // A load-more page goes straight to the view even when it is empty; only a
                        // first load chooses between the empty state and setting data.
                        if (isLoadMore) {
                            view.loadMoreMyPetShowData(data);
                        } else {
                            if (data.pets == null || data.pets.size() == 0) {
                                view.showEmpty(true);
                            } else {
                                view.showEmpty(false);
                                view.setMyPetShowData(data);
                            }
                        }

                        // The cursor moves only on a non-empty page, so an empty load-more or a
                        // failure leaves it where it was, and a retry asks for the same page.
                        if (data.pets != null && data.pets.size() != 0) {
                            MyPetShowListData.PetShowInfo item =
                                    data.pets.get(data.pets.size() - 1);
                            pageId = item.pid;
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.hideLoading();
                        view.showMessage(msg);
                        LogUtils.d(TAG, "getMyPetShowList failed, code ==> "
                                + code + ", msg ==> " + msg);
                    }
                });
    }

    @Override
    public void getMyCreateList(boolean isLoadMore) {
        MyCreateListRequest request = new MyCreateListRequest();
        // Created scripts page by script id through the sid field, unlike the pid used by the pet
        // show list.
        request.sid = isLoadMore ? pageId : 0;

        getRetrofit()
                .create(ApiInterface.class)
                .getMyCreate(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<MyCreatePetShowListData>() {

                    @Override
                    public void onSuccess(MyCreatePetShowListData data) {
                        view.hideLoading();
                        if (isLoadMore) {
                            view.loadMoreMyCreateData(data);
                        } else {
                            if (data.scripts == null || data.scripts.size() == 0) {
                                view.showEmpty(true);
                            } else {
                                view.showEmpty(false);
                                view.setMyCreateData(data);
                            }
                        }

                        if (data.scripts != null && data.scripts.size() != 0) {
                            PetShowBean item = data.scripts.get(data.scripts.size() - 1);
                            pageId = item.scriptId;
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.hideLoading();
                        view.showMessage(msg);
                        LogUtils.d(TAG, "getMyCreateList failed, code ==> "
                                + code + ", msg ==> " + msg);
                    }
                });
    }

    @Override
    public void getScriptInfo(long scriptId, long suid, int position) {
        // Delegates to ScriptModel, which issues the request and reports to the view it gets from
        // ScripModelAdapter.
        getScriptModel().getPetShowInfo(scriptId, suid, position);
    }

    public ScriptModel getScriptModel() {
        // mModel comes from BasePresenter; it is created on first use so that the adapter, and
        // through it this presenter, is wired in before any request.
        if (mModel == null) {
            mModel = new ScriptModel(new ScripModelAdapter());
        }
        return mModel;
    }

    @Override
    public void rename(long id, String newName) {
        PetShowRenameRequest request = new PetShowRenameRequest();
        request.sid = id;
        request.title = newName;

        getRetrofit()
                .create(ApiInterface.class)
                .renamePetShow(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        view.hideLoading();
                        // Echoes the requested id and title rather than anything from the
                        // response, so the view can update its row in place.
                        view.renameSuccess(id, newName);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed rename only clears the loading state; no message reaches the
                        // user.
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void deletePetShow(long scriptId) {
        // Deletion reuses PopularPetShowRequest and fills only sid.
        PopularPetShowRequest request = new PopularPetShowRequest();
        request.sid = scriptId;

        getRetrofit()
                .create(ApiInterface.class)
                .deleteScript(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<Object>() {
                    // The view is neither told of the outcome nor asked to hide loading, so
                    // removing the item from the list is left to the caller.
                    @Override
                    public void onSuccess(Object data) {
                        // do nothing
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.d(TAG, "delete pet show failed, code ==> "
                                + code + " , msg ==> " + msg + ", scriptId ==> " + scriptId);
                    }
                });
    }

    @Override
    public void searchPet(String key) {
        PetSearchRequest petSearchRequest = new PetSearchRequest();
        petSearchRequest.petName = key;

        getRetrofit()
                .create(ApiInterface.class)
                .searchPet4Script(petSearchRequest)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<MyPetShowListData>() {
                    @Override
                    public void onSuccess(MyPetShowListData data) {
                        // Search results replace the pet show list directly, with no empty-state
                        // check, no loading hidden and no cursor update, so a later load-more
                        // still follows the last paged list.
                        view.setMyPetShowData(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        LogUtils.d(TAG, "search pet failed, code ==> "
                                + code + " , msg ==> " + msg + ", keyword ==> " + key);
                    }
                });
    }

    @Override
    public void getMyDrafts(boolean isLoadMore) {
        // Drafts share the created-script response type and come back through the same
        // setMyCreateData and loadMoreMyCreateData callbacks. They follow the same first-page,
        // empty and cursor rules as getMyCreateList.
        MyDraftListRequest request = new MyDraftListRequest();
        request.sid = isLoadMore ? pageId : 0;

        getRetrofit()
                .create(ApiInterface.class)
                .getMyDraft(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<MyCreatePetShowListData>() {

                    @Override
                    public void onSuccess(MyCreatePetShowListData data) {
                        view.hideLoading();
                        if (isLoadMore) {
                            view.loadMoreMyCreateData(data);
                        } else {
                            if (data.scripts == null || data.scripts.size() == 0) {
                                view.showEmpty(true);
                            } else {
                                view.showEmpty(false);
                                view.setMyCreateData(data);
                            }
                        }

                        if (data.scripts != null && data.scripts.size() != 0) {
                            PetShowBean item = data.scripts.get(data.scripts.size() - 1);
                            pageId = item.scriptId;
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.hideLoading();
                        view.showMessage(msg);
                        LogUtils.d(TAG, "getMyDrafts failed, code ==> "
                                + code + ", msg ==> " + msg);
                    }
                });
    }

    /**
     * An inner, non-static class, so ScriptModel can use this presenter's Retrofit, AutoDispose
     * binding and view without holding them separately.
     */
    public class ScripModelAdapter implements ScriptModel.IScriptModelAdapter {

        @Override
        public <T> AutoDisposeConverter<T> autoDispose(IView view) {
            return MyPetShowPresenter.this.autoDispose(view);
        }

        @Override
        public Retrofit getRetrofit() {
            return MyPetShowPresenter.this.getRetrofit();
        }

        @Override
        public IScriptView getView() {
            // Hands ScriptModel the page view as an IScriptView, the interface that IMyPetShowView
            // extends.
            return view;
        }
    }
}
