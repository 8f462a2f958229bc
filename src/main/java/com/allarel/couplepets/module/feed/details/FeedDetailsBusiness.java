/*
 * Defines the view, model and presenter contracts for the feed details screen. Presenter calls
 * start requests through the model with HttpDefaultListener callbacks, and the results come back
 * to the view through its show methods. The view also extends IScriptView so pet show script
 * results can be delivered to the same screen.
 */
package com.allarel.couplepets.module.feed.details;

import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.FeedCommentBean;
import com.allarel.couplepets.model.FeedCommentListBean;
import com.allarel.couplepets.model.FeedDetailBean;
import com.allarel.couplepets.model.UserInfo;
import com.allarel.couplepets.module.petshow.handle.IScriptView;

public interface FeedDetailsBusiness {
    interface IFeedDetailsView extends IScriptView {

        void showFeedDetail(FeedDetailBean feedDetail);

        void showMoreComment(FeedCommentListBean commentList);

        void showComment(FeedCommentBean comment);

        /**
         * Carries no arguments; the presenter calls it once user info confirms the comment may be
         * sent.
         */
        void sendComment();

        void showBindDialog();

        /**
         * operate uses 1 for like and 2 for unlike, and itemPosition is the adapter position of a
         * liked comment.
         */
        void showLikeNum(int feedTyle, int operate, int itemPosition);
    }

    interface IFeedDetailsModel extends IModel {

        void requestFeedDetail(long fid, long uid, HttpDefaultListener<FeedDetailBean> listener);

        void requestMoreComment(long fid, long uid, HttpDefaultListener<FeedCommentListBean> loadMoreListener);

        void requestSendComment(long fid, String content, long cuid, HttpDefaultListener<FeedCommentBean> listener);

        void getUserInfo(HttpDefaultListener<UserInfo> simpleNetListener);

        void requestLike(int operate, long id, long uid, int type, HttpDefaultListener<String> httpDefaultListener);
    }

    interface IFeedDetailsPresenter extends IPresenter {

        void getFeedDetail(long fid, long uid);

        /**
         * The second argument is passed through positionally as the model's uid parameter.
         */
        void getMoreComment(long fid, long cuid);

        void getPetShowInfo(long id, long uid, int position);

        void getUserInfo();

        void requestLike(int operate, long id, long uid, int type, int feedType, int adapterPosition);

        void sendComment(long fid, String content, long cuid);
    }
}
