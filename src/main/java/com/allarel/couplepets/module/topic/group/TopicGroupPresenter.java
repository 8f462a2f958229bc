/*
 * Pages a circle's topics for the group screen. getTopic resets the cursor topicId to 0, and
 * loadMoreTopic sends the id of the last topic received. A page shorter than 20 items flags no
 * more data. Every outcome calls hideLoading to end the refresh layout state; only a first-page
 * failure also shows a message.
 */
package com.allarel.couplepets.module.topic.group;

import com.prisavia.library.base.network.exception.HttpErrorObject;
import com.allarel.couplepets.base.BasePresenter;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.TopicGroupData;

public class TopicGroupPresenter extends BasePresenter<TopicGroupModel> implements TopicGroupBusiness.ITopicGroupPresenter {


    /**
     * Cursor: the id of the last topic of the most recent non-empty page, and 0 on a fresh load.
     */
    public long topicId;

    public TopicGroupBusiness.ITopicGroupView topicGroupView;

    public TopicGroupPresenter(TopicGroupBusiness.ITopicGroupView topicGroupView) {
        super(new TopicGroupModel());
        this.topicGroupView = topicGroupView;
    }

    @Override
    public void getTopic(long circleId) {
        topicId = 0;
        mModel.getTopic(circleId, topicId, new HttpDefaultListener<TopicGroupData>() {
            @Override
            public void onFailure(HttpErrorObject error) {
                super.onFailure(error);

                topicGroupView.hideLoading();

                topicGroupView.showMessage(error.getError());
            }

            @Override
            public void onSuccess(TopicGroupData data) {
                super.onSuccess(data);

                topicGroupView.hideLoading();

                // An empty first page shows the empty view, does not call setTopic and leaves
                // topicId at 0.
                if (data.topicInfos == null || data.topicInfos.size() == 0) {
                    topicGroupView.showEmptyView();
                    return;
                }

                // For example, 12 topics marks the end of paging, while exactly 20 keeps load-more
                // open.
                if (data.topicInfos.size() < 20) {
                    topicGroupView.setNoMoreData(true);
                }

                // For example, if the last topic has id 345, the next loadMoreTopic sends 345.
                topicId = data.topicInfos.get(data.topicInfos.size() - 1).id;
                topicGroupView.setTopic(data);
            }
        });
    }

    @Override
    public void loadMoreTopic(long circleId) {
        // On failure only loading ends; topicId is unchanged, so the next load-more asks for the
        // same page again.
        mModel.getTopic(circleId, topicId, new HttpDefaultListener<TopicGroupData>() {
            @Override
            public void onFailure(HttpErrorObject error) {
                super.onFailure(error);

                topicGroupView.hideLoading();
            }

            @Override
            public void onSuccess(TopicGroupData data) {
                super.onSuccess(data);

                topicGroupView.hideLoading();

                // An empty later page ends paging and leaves the cursor unchanged.
                if (data.topicInfos == null || data.topicInfos.size() == 0) {
                    topicGroupView.setNoMoreData(true);
                    return;
                }

                if (data.topicInfos.size() < 20) {
                    topicGroupView.setNoMoreData(true);
                }

                topicId = data.topicInfos.get(data.topicInfos.size() - 1).id;
                topicGroupView.loadMoreTopic(data);
            }
        });
    }
}
