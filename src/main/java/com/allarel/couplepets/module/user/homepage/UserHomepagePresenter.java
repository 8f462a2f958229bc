/*
 * Drives the user homepage by asking the model for the profile and feed pages and pushing the
 * results to the view. Between the first load and later load-more calls it keeps a fid-based
 * paging cursor. Likes go straight through a lazily created Retrofit client bound to the view with
 * AutoDispose. Pet-show info is delegated to a lazily built ScriptModel, whose adapter shares this
 * presenter's Retrofit instance and view. onDestroy calls the base class and then destroys the
 * ScriptModel.
 */
package com.allarel.couplepets.module.user.homepage;

import autodispose2.AutoDisposeConverter;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.FeedLikeRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.model.UserDetailData;
import com.allarel.couplepets.module.main.feed.FeedAdapter;
import com.allarel.couplepets.module.petshow.handle.IScriptView;
import com.allarel.couplepets.module.petshow.handle.ScriptModel;

import retrofit2.Retrofit;

public class UserHomepagePresenter extends BasePresenter<UserHomepageModel> implements UserHomepageBusiness.IUserHomepagePresenter {

    public UserHomepageBusiness.IUserHomepageView view;

    /**
     * Paging cursor: 0 for the first page, then the fid of the last feed of the last loaded page.
     */
    public long pageId = 0;

    public Retrofit retrofit;

    public ScriptModel scriptModel;

    public UserHomepagePresenter(UserHomepageBusiness.IUserHomepageView view) {
        super(new UserHomepageModel());
        this.view = view;
    }

    /**
     * Exposes this presenter's Retrofit, view and AutoDispose hook to ScriptModel. getRetrofit
     * fills the shared retrofit field, so feedLike and the script calls reuse one instance.
     */
    public class ScriptModelAdapter implements ScriptModel.IScriptModelAdapter {

        @Override
        public Retrofit getRetrofit() {
            if (retrofit == null) {
                retrofit = RetrofitClient.getInstance().getRetrofit();
            }
            return retrofit;
        }

        @Override
        public IScriptView getView() {
            return view;
        }

        @Override
        public <T> AutoDisposeConverter<T> autoDispose(IView view) {
            return UserHomepagePresenter.this.autoDispose(view);
        }
    }


    @Override
    public void getUserDetail(long memberId) {
        // Resets the cursor so a refresh always starts from the first page, even after earlier
        // load-more calls have moved it.
        pageId = 0;
        mModel.getUserDetail(memberId, pageId, new HttpDefaultListener<UserDetailData>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(UserDetailData data) {
                super.onSuccess(data);
                view.hideLoading();

                if (data.feeds != null && data.feeds.size() != 0) {
                    //第一页有数据
                    view.setFeedListData(data);

                    int size = data.feeds.size();
                    // The cursor becomes the fid of the last feed shown; for example, a page
                    // ending in fid 5123 makes the next loadMoreFeeds request start from 5123.
                    pageId = data.feeds.get(size - 1).feed.fid;

                    // A first page with fewer than 20 feeds is treated as the whole list, so the
                    // view stops offering load-more.
                    if (size < 20) {
                        view.showMoreOver();
                    }
                } else {
                    //第一页显示空主页
                    view.setFeedListData(data);
                    // Empty feeds still pass the data to the view first, and only then switch to
                    // the empty-page state.
                    view.showEmptyView();
                }
            }

            @Override
            public void onFailure(HttpErrorObject object) {
                super.onFailure(object);
                view.hideLoading();
                view.showEmptyView();
                view.showMessage(object.getError());
            }
        });
    }

    @Override
    public void loadMoreFeeds(long memberId) {
        mModel.getUserDetail(memberId, pageId, new HttpDefaultListener<UserDetailData>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(UserDetailData data) {
                super.onSuccess(data);
                view.hideLoadMore();
                // An empty page marks the end. The cursor stays where it is, so a further call
                // would ask for the same position again.
                if (data.feeds == null || data.feeds.size() == 0) {
                    view.showMoreOver();
                } else {
                    view.loadMore(data);
                    pageId = data.feeds.get(data.feeds.size() - 1).feed.fid;
                }
            }

            @Override
            public void onFailure(HttpErrorObject object) {
                super.onFailure(object);
                view.hideLoadMore();
                view.showMessage(object.getError());
            }
        });
    }

    @Override
    public void feedLike(FeedListData.Feed feed) {
        if (retrofit == null) {
            retrofit = RetrofitClient.getInstance().getRetrofit();
        }
        FeedLikeRequest request;
        // The first request argument is 1 when the feed is currently unliked and 2 when it is
        // liked; fid identifies the feed.
        if (feed.statistics.isLiked == 0) {
            request = new FeedLikeRequest(1, feed.feed.fid, 0, 1);
        } else {
            request = new FeedLikeRequest(2, feed.feed.fid, 0, 1);
        }
        // The feed's liked flag and count are flipped locally before the request is sent, so the
        // list can redraw at once.
        feed.statistics.isLiked = feed.statistics.isLiked == 0 ? 1 : 0;
        feed.statistics.likeNum = feed.statistics.isLiked == 1 ? FeedAdapter.addLikeNum(feed.statistics.likeNum) : FeedAdapter.minusLikeNum(feed.statistics.likeNum);
        retrofit.create(ApiInterface.class)
                .feedLike(request)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(view))
                .subscribe(new BaseIoObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {

                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ScriptModel only exists once getPetShowInfo has been called, hence the null check;
        // clearing the field lets a later call rebuild it.
        if (scriptModel != null) {
            scriptModel.onDestroy();
        }
        scriptModel = null;
    }

    /**
     * The outcome is shown only as a fixed toast text. Unlike the other requests, the base
     * listener callbacks are not invoked here.
     */
    public void report(int targetId, int resourcesId, long memberId) {
        mModel.report(targetId, resourcesId, memberId, new HttpDefaultListener<String>() {
            @Override
            public void onFailure(HttpErrorObject object) {
                view.showMessage("网络异常,举报失败!");
            }

            @Override
            public void onSuccess(String s) {
                view.showMessage("举报成功!");
            }
        });
    }

    @Override
    public void follow(long memberId, int operate) {
        mModel.follow(memberId, operate, new HttpDefaultListener<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // The captured operate value is handed to the view unchanged.
                view.followSuccess(operate);
            }

            @Override
            public void onFailure(HttpErrorObject object) {
                super.onFailure(object);
                view.showMessage(object.getError());
            }
        });
    }

    @Override
    public void getPetShowInfo(long scriptId, long suid, int position) {
        // Created on first use and reused for later positions.
        if (scriptModel == null) {
            scriptModel = new ScriptModel(new ScriptModelAdapter());
        }
        scriptModel.getPetShowInfo(scriptId, suid, position);
    }

}
