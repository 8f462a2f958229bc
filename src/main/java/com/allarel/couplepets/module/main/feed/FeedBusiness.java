/*
 * Declares the view and presenter contracts for the feed screens, grouped in one interface. The
 * presenter loads and pages feeds by feed type, toggles likes, fetches pet-show info for a list
 * position, user info and a red-point state from a last id. The two view interfaces receive menu
 * and red-point calls, feed pages, end-of-list and empty states.
 */
package com.allarel.couplepets.module.main.feed;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.module.petshow.handle.IScriptView;

import java.util.List;

public interface FeedBusiness {
    interface IFeedView extends IView {
        void showRedPoint();

        void openMenu();
    }

    interface IFeedPresenter extends IPresenter {
        void getFeedList(int feed_type);

        void loadMoreFeedList(int feed_type);

        void getPetShowInfo(long scriptId, long suid, int position);

        void feedLike(FeedListData.Feed item);

        void getUserInfo();

        void showRedPoint(long lastMid);
    }

    interface IFeedListView extends IScriptView {
        void setFeedData(FeedListData data);

        void showMore(List<FeedListData.Feed> feedList);

        void showMoreOver();

        void showEmptyView();

        void hideEmptyView();

        void hideLoadMore();
    }
}
