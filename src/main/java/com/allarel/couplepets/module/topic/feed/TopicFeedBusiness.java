/*
 * Defines the contract between the topic feed screen and its presenter: the screen loads and pages
 * feeds by topic, likes feeds and fetches pet-show info, and the view renders lists, paging state
 * and the empty state.
 */
package com.allarel.couplepets.module.topic.feed;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.model.FeedListData;
import com.allarel.couplepets.model.TopicFeedData;
import com.allarel.couplepets.module.petshow.handle.IScriptView;

public interface TopicFeedBusiness {

    interface ITopicFeedView extends IScriptView {

        void setFeed(TopicFeedData data);
        void loadMoreFeed(TopicFeedData data);
        void setNoMoreData(boolean no);
        void setTopicData(TopicFeedData data);

        void showEmptyView(boolean show);
    }

    interface ITopicFeedPresenter extends IPresenter {
        void getFeed(String topic);
        void loadMoreFeed(String topic);
        void feedLike(FeedListData.Feed feed);
        /**
         * Position is returned with the result so the view can update that row.
         */
        void getPetShowInfo(long scriptId, long suid, int position);
    }
}
