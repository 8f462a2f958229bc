/*
 * Loads and pages a topic feed, sends like toggles and fetches pet show info for the feed screen.
 * getFeed resets the cursor pageId to 0 and loads the first page through the model. loadMoreFeed
 * sends the fid of the last feed already received, and a page shorter than 20 items marks the end
 * of paging. feedLike flips the like flag and count in place before it sends the request. Pet show
 * info goes through a ScriptModel that is created on first use and, through the inner adapter,
 * shares this presenter's Retrofit field, auto-dispose binding and view.
 */
package com.allarel.couplepets.module.topic.feed;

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
import com.allarel.couplepets.model.TopicFeedData;
import com.allarel.couplepets.module.main.feed.FeedAdapter;
import com.allarel.couplepets.module.petshow.handle.IScriptView;
import com.allarel.couplepets.module.petshow.handle.ScriptModel;

import retrofit2.Retrofit;

public class TopicFeedPresenter extends BasePresenter<TopicFeedModel> implements TopicFeedBusiness.ITopicFeedPresenter {
    /**
     * Paging cursor: the fid of the last feed of the most recent non-empty page, or 0 before any
     * page has loaded.
     */
    public long pageId;

    public TopicFeedBusiness.ITopicFeedView topicFeedView;

    /**
     * Created on the first getPetShowInfo call; onDestroy releases it and sets it to null, so a
     * later call builds a new one.
     */
    public ScriptModel scriptModel;

    public TopicFeedPresenter(TopicFeedBusiness.ITopicFeedView topicFeedView) {
        super(new TopicFeedModel());
        this.topicFeedView = topicFeedView;
    }

    @Override
    public void getPetShowInfo(long scriptId, long suid, int position) {
        if (scriptModel == null) {
            scriptModel = new ScriptModel(new ScriptModelAdapter());
        }
        scriptModel.getPetShowInfo(scriptId, suid, position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scriptModel != null) {
            scriptModel.onDestroy();
        }
        scriptModel = null;
    }

    /**
     * Inner class, so ScriptModel reaches this presenter's retrofit field, autoDispose and
     * topicFeedView through it.
     */
    public class ScriptModelAdapter implements ScriptModel.IScriptModelAdapter {

        @Override
        public Retrofit getRetrofit() {
            // Shares the retrofit field with feedLike, so whichever runs first fetches it from
            // RetrofitClient and the other reuses it.
            if (retrofit == null) {
                retrofit = RetrofitClient.getInstance().getRetrofit();
            }
            return retrofit;
        }

        @Override
        public <T> AutoDisposeConverter<T> autoDispose(IView view) {
            return TopicFeedPresenter.this.autoDispose(view);
        }

        @Override
        public IScriptView getView() {
            // Returning topicFeedView here needs ITopicFeedView to be assignable to IScriptView.
            return topicFeedView;
        }
    }

    public Retrofit retrofit;

    @Override
    public void feedLike(FeedListData.Feed feed) {
        if (retrofit == null) {
            retrofit = RetrofitClient.getInstance().getRetrofit();
        }

        // The request is built from the state before the toggle: isLiked 0 sends first argument 1,
        // and any other value sends 2.
        FeedLikeRequest feedLikeRequest = feed.statistics.isLiked == 0 ? new FeedLikeRequest(1, feed.feed.fid, 0L, 1) : new FeedLikeRequest(2, feed.feed.fid, 0L, 1);
        feed.statistics.isLiked = feed.statistics.isLiked == 0 ? 1 : 0;
        feed.statistics.likeNum = feed.statistics.isLiked == 1 ? FeedAdapter.addLikeNum(feed.statistics.likeNum) : FeedAdapter.minusLikeNum(feed.statistics.likeNum);

        // The call is tied to topicFeedView through autoDispose. The empty onFailure and onSuccess
        // bodies leave the toggled flag and count as they were set above.
        retrofit.create(ApiInterface.class)
                .feedLike(feedLikeRequest)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose(topicFeedView))
                .subscribe(new BaseIoObserver<Object>() {

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onSuccess(Object data) {
                    }
                });
    }

    @Override
    public void getFeed(String tid) {
        // Refresh always starts from cursor 0, whatever earlier load-more calls had reached.
        pageId = 0;
        mModel.getFeed(tid, pageId, new HttpDefaultListener<TopicFeedData>() {
            @Override
            public void onFailure(HttpErrorObject error) {
                super.onFailure(error);
                topicFeedView.hideLoading();

                topicFeedView.showMessage(error.getError());
            }

            @Override
            public void onSuccess(TopicFeedData data) {
                super.onSuccess(data);
                topicFeedView.hideLoading();

                // An empty first page still passes data to setTopicData, but not to setFeed, and
                // pageId stays 0.
                if (data.feeds == null || data.feeds.size() == 0) {
                    topicFeedView.showEmptyView(true);
                    topicFeedView.setTopicData(data);
                    return;
                }

                topicFeedView.showEmptyView(false);

                // 20 is used as the full page size: for example, 15 feeds marks no more data,
                // while 20 leaves paging open.
                if (data.feeds.size() < 20) {
                    topicFeedView.setNoMoreData(true);
                }
                // For example, if the last feed has fid 9876, the next loadMoreFeed asks for the
                // page after 9876.
                pageId = data.feeds.get(data.feeds.size() - 1).feed.fid;
                topicFeedView.setFeed(data);
            }
        });
    }

    @Override
    public void loadMoreFeed(String tid) {
        // Uses pageId as the last successful page left it, which is 0 if no page has loaded yet.
        mModel.getFeed(tid, pageId, new HttpDefaultListener<TopicFeedData>() {
            @Override
            public void onFailure(HttpErrorObject error) {
                super.onFailure(error);
                topicFeedView.hideLoading();

                topicFeedView.showMessage(error.getError());
            }

            @Override
            public void onSuccess(TopicFeedData data) {
                super.onSuccess(data);
                topicFeedView.hideLoading();

                // An empty page ends paging and leaves pageId unchanged.
                if (data.feeds == null || data.feeds.size() == 0) {
                    topicFeedView.setNoMoreData(true);
                    return;
                }

                if (data.feeds.size() < 20) {
                    topicFeedView.setNoMoreData(true);
                }
                pageId = data.feeds.get(data.feeds.size() - 1).feed.fid;
                topicFeedView.loadMoreFeed(data);
            }
        });
    }
}
