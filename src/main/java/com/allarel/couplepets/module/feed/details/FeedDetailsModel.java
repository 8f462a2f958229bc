/*
 * Network model for the feed details screen, holding one lazily created request object per kind of
 * call. Each request method creates its object on first use, stops it, then starts the new call on
 * it. getUserInfo is the exception and does not stop a previous call first. onDestroy stops and
 * clears all five objects, so any later call builds fresh ones.
 */
package com.allarel.couplepets.module.feed.details;

import com.allarel.couplepets.api.request.FeedDetailsRequest;
import com.allarel.couplepets.api.request.FeedLikeRequest;
import com.allarel.couplepets.api.request.FeedSendCommentRequest;
import com.allarel.couplepets.api.request.MoreCommentRequest;
import com.allarel.couplepets.api.request.UserInfoRequest;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.FeedCommentBean;
import com.allarel.couplepets.model.FeedCommentListBean;
import com.allarel.couplepets.model.FeedDetailBean;
import com.allarel.couplepets.model.UserInfo;

public class FeedDetailsModel implements FeedDetailsBusiness.IFeedDetailsModel {

    public FeedDetailsRequest mRequest;
    public MoreCommentRequest mCommentRequest;
    public FeedSendCommentRequest mSendCommentRequest;
    public FeedLikeRequest mLikeRequest;
    public UserInfoRequest userInfoRequest;


    @Override
    public void requestFeedDetail(long fid, long uid, HttpDefaultListener<FeedDetailBean> listener) {
        if (mRequest == null) {
            mRequest = new FeedDetailsRequest();
        }
        // The same request object is reused for every detail load, so it is stopped before it is
        // started again.
        mRequest.stop();
        mRequest.requestFeedDetails(fid, uid, listener);
    }

    @Override
    public void requestMoreComment(long fid, long cuid, HttpDefaultListener<FeedCommentListBean> loadMoreListener) {
        if (mCommentRequest == null) {
            mCommentRequest = new MoreCommentRequest();
        }
        mCommentRequest.stop();
        mCommentRequest.requestMoreComment(fid, cuid, loadMoreListener);
    }

    @Override
    public void requestSendComment(long fid, String content, long cuid, HttpDefaultListener<FeedCommentBean> listener) {
        if (mSendCommentRequest == null) {
            mSendCommentRequest = new FeedSendCommentRequest();
        }
        mSendCommentRequest.stop();
        mSendCommentRequest.sendComment(fid, content, cuid, listener);
    }

    @Override
    public void getUserInfo(HttpDefaultListener<UserInfo> simpleNetListener) {
        if (userInfoRequest == null) {
            userInfoRequest = new UserInfoRequest();
        }
        // There is no stop here, unlike the other methods; an earlier user info call on this
        // object is left running.
        userInfoRequest.getUserInfo(simpleNetListener);
    }

    @Override
    public void requestLike(int operate, long id, long uid, int type, HttpDefaultListener<String> httpDefaultListener) {
        if (mLikeRequest == null) {
            mLikeRequest = new FeedLikeRequest();
        }
        mLikeRequest.stop();
        mLikeRequest.requestLike(operate, id, uid, type, httpDefaultListener);
    }

    @Override
    public void onDestroy() {
        // Each field is null-checked because requests are only created when first used. Setting a
        // field to null makes the next request build a new object.
        if (mRequest != null) {
            mRequest.stop();
            mRequest = null;
        }
        if (mCommentRequest != null) {
            mCommentRequest.stop();
            mCommentRequest = null;
        }
        if (mSendCommentRequest != null) {
            mSendCommentRequest.stop();
            mSendCommentRequest = null;
        }
        if (mLikeRequest != null) {
            mLikeRequest.stop();
            mLikeRequest = null;
        }
        if (userInfoRequest != null) {
            userInfoRequest.stop();
            userInfoRequest = null;
        }
    }
}
