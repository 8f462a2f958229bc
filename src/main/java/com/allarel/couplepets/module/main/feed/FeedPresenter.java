/*
 * Drives the feed views through FeedModel. It loads and pages the feed list with a local cursor
 * and a server index, toggles likes, fetches user info and pet show data, and filters incoming
 * message ids for the red dot. Most calls first check which view interface the attached view
 * implements and do nothing when it does not match. One Retrofit instance is created lazily and
 * shared by feedLike and the ScriptModel adapter, and the ScriptModel is also created on first use
 * and released in onDestroy.
 */
package com.allarel.couplepets.module.main.feed;

import autodispose2.AutoDisposeConverter;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.FeedLikeRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.global.data.GlobalData;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.model.UserInfo;
import com.allarel.couplepets.module.petshow.handle.IScriptView;
import com.allarel.couplepets.module.petshow.handle.ScriptModel;

import retrofit2.Retrofit;

public class FeedPresenter extends BasePresenter<FeedModel> implements FeedBusiness.IFeedPresenter {

    public IView view;
    public static final String TAG = "FeedPresenter";
    /**
     * Cursor for load more: the fid of the last feed received, reset to 0 when the list reloads.
     */
    public long pageId = 0;//游标，本地维护
    /**
     * Index returned by the server on a reload and sent back with every list request. Only a
     * non-empty reload updates it, and it is never reset to 0.
     */
    public int  indexId =0;//跟服务器交互

    public static final int DEFAULT_PAGE_ID = 0; //游标默认起始位置

    public static final int DEFAULT_INDEX_ID = 0; //indexId默认起始位置

    public ScriptModel scriptModel;

    public Retrofit retrofit;

    public FeedPresenter(IView view) {
        super(new FeedModel());
        this.view = view;
    }

    @Override
    public void getFeedList(int showType) {
        // A reload always starts from the default cursor, while indexId keeps the value from the
        // previous reload.
        pageId = DEFAULT_PAGE_ID;
        if (view instanceof FeedBusiness.IFeedListView) {
            FeedBusiness.IFeedListView feedListView = (FeedBusiness.IFeedListView) view;
            mModel.getFeedList(showType, DEFAULT_PAGE_ID,indexId, new HttpDefaultListener<FeedListData>(){

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFailure(HttpErrorObject error) {
                    super.onFailure(error);
                    feedListView.hideLoading();
                    feedListView.showMessage(error.getError());
                }

                @Override
                public void onSuccess(FeedListData feedListData) {
                    super.onSuccess(feedListData);
                    feedListView.hideLoading();
                    // A null or empty list shows the empty view and leaves both cursors as they
                    // were.
                    if (feedListData.feeds == null || feedListData.feeds.size() == 0) {
                        feedListView.showEmptyView();
                    } else {
                        feedListView.setFeedData(feedListData);
                        feedListView.hideEmptyView();
                        // A page with fewer than 20 feeds is treated as the end, so load more
                        // stops; exactly 20 keeps load more open.
                        if (feedListData.feeds.size() < 20) {
                            feedListView.showMoreOver();
                        }
                        indexId = feedListData.indexId;
                        // The cursor becomes the last feed's fid. For example, if 20 feeds end
                        // with fid 5120, the next loadMoreFeedList sends pageId 5120.
                        pageId = feedListData.feeds.get(feedListData.feeds.size() - 1).feed.fid;
                    }
                }
            });
        }
    }

    @Override
    public void loadMoreFeedList(int showType) {
        if (view instanceof FeedBusiness.IFeedListView) {
            FeedBusiness.IFeedListView feedListView = (FeedBusiness.IFeedListView) view;
            // Continues from the cursor left by the last reload or load more, with the same
            // indexId.
            mModel.getFeedList(showType, pageId,indexId, new HttpDefaultListener<FeedListData>() {

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFailure(HttpErrorObject error) {
                    super.onFailure(error);
                    feedListView.hideLoadMore();
                    feedListView.showMessage(error.getError());
                }

                @Override
                public void onSuccess(FeedListData feedListData) {
                    super.onSuccess(feedListData);
                    if (feedListData.feeds != null && feedListData.feeds.size() > 0) {
                        feedListView.hideLoadMore();
                        feedListView.showMore(feedListData.feeds);
                        // The cursor advances only on a non-empty page; an empty page only ends
                        // load more.
                        pageId = feedListData.feeds.get(feedListData.feeds.size() - 1).feed.fid;
                        if (feedListData.feeds.size() < 20) {
                            feedListView.showMoreOver();
                        }
                    } else {
                        feedListView.showMoreOver();
                    }
                }
            });
        }
    }

    @Override
    public void feedLike(FeedListData.Feed feed) {
        if (retrofit == null) {
            retrofit = RetrofitClient.getInstance().getRetrofit();
        }
        // Action 1 is sent when the feed is not liked yet, and action 2 when it is; the other
        // arguments are the same either way.
        FeedLikeRequest request = feed.statistics.isLiked == 0?new FeedLikeRequest(1,feed.feed.fid,0,1) :new FeedLikeRequest(2,feed.feed.fid,0,1);
        // The like state and count change locally before the request. The empty callbacks leave
        // them as set, whatever the server answers.
        feed.statistics.isLiked = feed.statistics.isLiked == 0? 1:0;
        int likeStatus = feed.statistics.isLiked;
        feed.statistics.likeNum = likeStatus == 1 ? FeedAdapter.addLikeNum(feed.statistics.likeNum) : FeedAdapter.minusLikeNum(feed.statistics.likeNum);
        // The call runs on IO, delivers on main, and is disposed through the presenter's
        // autoDispose converter for the view.
        retrofit.create(ApiInterface.class).feedLike(request).compose(RxTransformerHelper.observableIO2Main()).to(autoDispose(view)).subscribe(
                new BaseIoObserver<Object>() {
                    @Override
                    public void onFailure(int code, String message) {

                    }

                    @Override
                    public void onSuccess(Object obj) {

                    }
                });
    }

    @Override
    public void getPetShowInfo(long scriptId, long suid, int position) {
        if (scriptModel == null) {
            // Created on the first request with the inner adapter, so it shares this presenter's
            // Retrofit and view.
            scriptModel = new ScriptModel(new ScriptModelAdapter());
        }
        scriptModel.getPetShowInfo(scriptId,suid,position);
    }

    @Override
    public void showRedPoint(long lastMid) {
        // 0 means no message id, which is what the broadcast gives when the extra is missing.
        if (lastMid == 0) {
            return;
        }
        // Only an id that differs from the stored last id lights the dot, and only when the view
        // is the feed page fragment.
        if (GlobalData.getInstance().getLastMid() != lastMid) {
            if (view instanceof FeedPageFragment) {
                ((FeedPageFragment) view).showRedPoint();
            }
        }
    }

    /**
     * Lends ScriptModel this presenter's Retrofit, dispose converter and view. getView returns
     * null unless the view is a list view.
     */
    public class ScriptModelAdapter implements ScriptModel.IScriptModelAdapter{
        @Override
        public Retrofit getRetrofit() {
            if (null == retrofit) {
                retrofit = RetrofitClient.getInstance().getRetrofit();
            }
            return retrofit;
        }

        @Override
        public <T> AutoDisposeConverter<T> autoDispose(IView baseView) {
            return FeedPresenter.this.autoDispose(baseView);
        }

        @Override
        public IScriptView getView() {
            if (view instanceof FeedBusiness.IFeedListView) {
                return (FeedBusiness.IFeedListView) FeedPresenter.this.view;
            }
            return null;
        }
    }

    @Override
    public void getUserInfo() {
        if (view instanceof FeedBusiness.IFeedView) {
            FeedBusiness.IFeedView feedView = (FeedBusiness.IFeedView) view;
            // Loading shows on start and hides on both outcomes. Success opens the menu without
            // checking the returned user.
            mModel.getUserInfo(new HttpDefaultListener<UserInfo>() {
                @Override
                public void onStart() {
                    super.onStart();
                    feedView.showLoading();
                }

                @Override
                public void onFailure(HttpErrorObject error) {
                    super.onFailure(error);
                    feedView.hideLoading();
                    feedView.showMessage(error.getError());
                }

                @Override
                public void onSuccess(UserInfo userInfo) {
                    super.onSuccess(userInfo);
                    feedView.hideLoading();
                    feedView.openMenu();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Nulling the field after onDestroy makes a later getPetShowInfo build a fresh
        // ScriptModel.
        if (scriptModel != null) {
            scriptModel.onDestroy();
        }
        scriptModel =null;
        super.onDestroy();
    }
}
