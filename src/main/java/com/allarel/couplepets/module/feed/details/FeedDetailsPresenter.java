/*
 * Drives the feed details screen. Details, more comments, user info and like changes go through
 * FeedDetailsModel, and the presenter forwards each result or error text to the view. Sending a
 * comment skips the model and calls the Retrofit API directly, with results delivered on the main
 * thread and bound to the view's lifecycle. Pet show data goes through a lazily built ScriptModel
 * whose adapter shares this presenter's Retrofit instance, lifecycle binding and view. The usual
 * order is that getUserInfo checks phone binding first, and the view then calls sendComment.
 */
package com.allarel.couplepets.module.feed.details;

import autodispose2.AutoDisposeConverter;

import com.prisavia.library.base.netbase.BaseIoObserver;
import com.prisavia.library.base.netbase.RetrofitClient;
import com.prisavia.library.base.netbase.RxTransformerHelper;
import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.apiv2.ApiInterface;
import com.allarel.couplepets.apiv2.request.FeedCommentRequest;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.FeedCommentBean;
import com.allarel.couplepets.model.FeedCommentListBean;
import com.allarel.couplepets.model.FeedDetailBean;
import com.allarel.couplepets.model.UserInfo;
import com.allarel.couplepets.module.petshow.handle.IScriptView;
import com.allarel.couplepets.module.petshow.handle.ScriptModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

public class FeedDetailsPresenter extends BasePresenter<FeedDetailsModel> implements FeedDetailsBusiness.IFeedDetailsPresenter {

    /**
     * These are the like target types and operate codes; requestLike's operate uses 1 for like and
     * 2 for unlike.
     */
    public final int LIKE_FEED = 0;//点赞动态
    public final int LIKE_COMMENT = 1;//点赞评论
    public final int OPERATE_LIKE = 1;//点赞
    public final int OPERATE_NO_LIKE = 2;//不点赞
    public static final String ZERO = "0";
    public final int NO_COMMENT = -1;

    /**
     * Filled on first use by getRetrofit or by ScriptModelAdapter.getRetrofit, so both paths share
     * one instance.
     */
    public Retrofit retrofit;
    public ScriptModel scriptModel;


    public FeedDetailsBusiness.IFeedDetailsView mView;
    public List<FeedCommentBean> mNewComment = new ArrayList<>();

    public FeedDetailsPresenter(FeedDetailsBusiness.IFeedDetailsView mView) {
        // The base presenter keeps this model as mModel, which every model-backed request here
        // uses.
        super(new FeedDetailsModel());
        this.mView = mView;
    }

    private Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = RetrofitClient.getInstance().getRetrofit();
        }
        return retrofit;
    }

    //动态详情
    @Override
    public void getFeedDetail(long fid, long uid) {
        mModel.requestFeedDetail(fid, uid, new HttpDefaultListener<FeedDetailBean>() {
            @Override
            public void onFailure(HttpErrorObject httpErrorObject) {
                super.onFailure(httpErrorObject);
                // A failure shows only the error text from the HTTP error object; the view's
                // detail is left unchanged.
                mView.showMessage(httpErrorObject.getError());
            }

            @Override
            public void onSuccess(FeedDetailBean feedDetailBean) {
                super.onSuccess(feedDetailBean);
                mView.showFeedDetail(feedDetailBean);
            }
        });
    }

    //更多评论
    @Override
    public void getMoreComment(long fid, long cuid) {
        mModel.requestMoreComment(fid, cuid, new HttpDefaultListener<FeedCommentListBean>() {
            @Override
            public void onFailure(HttpErrorObject httpErrorObject) {
                super.onFailure(httpErrorObject);
                mView.showMessage(httpErrorObject.getError());
            }

            @Override
            public void onSuccess(FeedCommentListBean feedCommentListBean) {
                super.onSuccess(feedCommentListBean);
                mView.showMoreComment(feedCommentListBean);
            }
        });
    }

    // 加载宠物秀数据
    @Override
    public void getPetShowInfo(long sid, long uid, int position) {
        if (scriptModel == null) {
            // Built once and reused; its results reach the view through the adapter's getView.
            scriptModel = new ScriptModel(new ScriptModelAdapter());
        }
        scriptModel.getPetShowInfo(sid, uid, position);
    }

    /*发送评论*/
    @Override
    public void sendComment(long fid, String content, long cuid) {
        FeedCommentRequest feedCommentRequest = new FeedCommentRequest();
        feedCommentRequest.fid = fid;
        feedCommentRequest.content = content;
        feedCommentRequest.cuid = cuid;
        // observableIO2Main runs the request off the main thread and delivers callbacks on it.
        // autoDispose(mView) ends the subscription with the view's lifecycle, so callbacks do not
        // reach a screen that is gone.
        getRetrofit().create(ApiInterface.class)
                .sendComment(feedCommentRequest)
                .compose(RxTransformerHelper.observableIO2Main())
                .to(autoDispose((mView)))
                .subscribe(new BaseIoObserver<FeedCommentBean>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        mView.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(FeedCommentBean feedCommentBean) {
                        mView.showComment(feedCommentBean);
                    }
                });
    }

    /**
     * "0" stays "0", and counts ending in k or K are abbreviated, so they are returned unchanged.
     * Any other value is parsed and decremented, for example "12" becomes "11". likeNum must be
     * non-null and numeric in that last case, or toLowerCase or parseInt throws.
     */
    public String minusLikeNum(String likeNum) {
        if (ZERO.equals(likeNum)) {
            return ZERO;
        } else if (likeNum.toLowerCase().endsWith("k")) {
            return likeNum;
        } else {
            return String.valueOf(Integer.parseInt(likeNum) - 1);
        }
    }

    /**
     * An abbreviated count such as "1.2k" is returned as it is; otherwise the value is parsed and
     * incremented, for example "9" becomes "10". A null or non-numeric value throws.
     */
    public String addLikeNum(String likeNum) {
        if (likeNum.toLowerCase().endsWith("k")) {
            return likeNum;
        } else {
            return String.valueOf(Integer.parseInt(likeNum) + 1);
        }
    }

    // 是否绑定手机
    @Override
    public void getUserInfo() {
        mModel.getUserInfo(new HttpDefaultListener<UserInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                // A loading indicator is shown when the request starts, and both the success and
                // failure paths hide it.
                mView.showLoading();
            }

            @Override
            public void onFailure(HttpErrorObject httpErrorObject) {
                super.onFailure(httpErrorObject);
                mView.hideLoading();
                mView.showMessage(httpErrorObject.getError());
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                super.onSuccess(userInfo);
                mView.hideLoading();
                // A mobileStatus of 0 lets the view go on to send the comment; any other value
                // shows the bind dialog instead.
                if (userInfo.mobileStatus == 0) {
                    mView.sendComment();
                } else {
                    mView.showBindDialog();
                }

            }
        });
    }

    /**
     * 点赞
     *
     * @param operate 1 点赞 2不点赞
     * @param type 传给点赞请求的类型
     * @param feedType 传给界面显示点赞数的类型
     * @param adapterPosition adapter下标（点赞评论，显示用）
     */
    @Override
    public void requestLike(int operate, long id, long uid, int type, int feedType, int adapterPosition) {
        mModel.requestLike(operate, id, uid, type, new HttpDefaultListener<String>() {

            @Override
            public void onFailure(HttpErrorObject httpErrorObject) {
                super.onFailure(httpErrorObject);
                mView.showMessage(httpErrorObject.getError());
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The response body is not used; the view adjusts the count itself from feedType,
                // operate and position.
                mView.showLikeNum(feedType, operate, adapterPosition);
            }
        });
    }

    /**
     * Gives ScriptModel access to this presenter's lifecycle binding, Retrofit instance and view
     * without exposing the presenter itself.
     */
    public class ScriptModelAdapter implements ScriptModel.IScriptModelAdapter {
        @Override
        public <T> AutoDisposeConverter<T> autoDispose(IView iView) {
            return FeedDetailsPresenter.this.autoDispose(iView);
        }

        @Override
        public Retrofit getRetrofit() {
            // Uses the same lazy setup as the outer getRetrofit and writes the outer field, so the
            // comment sender and ScriptModel share one Retrofit.
            if (FeedDetailsPresenter.this.retrofit == null) {
                FeedDetailsPresenter.this.retrofit = RetrofitClient.getInstance().getRetrofit();
            }
            return FeedDetailsPresenter.this.retrofit;
        }

        @Override
        public IScriptView getView() {
            return mView;
        }
    }
}
