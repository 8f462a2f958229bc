/*
 * Contract between the topic group screen and its presenter: the presenter loads the first or the
 * next page for a circle id, and the view receives the pages, an empty result and the
 * end-of-paging flag.
 */
package com.allarel.couplepets.module.topic.group;

import com.allarel.couplepets.base.abs.IPresenter;
import com.allarel.couplepets.base.abs.IView;
import com.allarel.couplepets.model.TopicGroupData;

public interface TopicGroupBusiness {

    interface ITopicGroupView extends IView {

        void showEmptyView();

        void setTopic(TopicGroupData data);

        void loadMoreTopic(TopicGroupData data);

        void setNoMoreData(boolean isNoMoreData);
    }

    interface ITopicGroupPresenter extends IPresenter {

        void getTopic(long circleId);

        void loadMoreTopic(long circleId);
    }
}
