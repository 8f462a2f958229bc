/*
 * Issues topic page requests through TopicGroupRequest. Each getTopic call first stops any request
 * still held and then uses a fresh instance, so at most one request is held at a time. onDestroy
 * stops the held request and drops it.
 */
package com.allarel.couplepets.module.topic.group;

import com.allarel.couplepets.api.request.TopicGroupRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.TopicGroupData;

public class TopicGroupModel implements IModel {

    public TopicGroupRequest topicGroupRequest;

    public void getTopic(long circleId, long pageTopicId, HttpDefaultListener<TopicGroupData> topicGroupDataHttpDefaultListener) {
        getTopicGroupRequest()
                .getTopic(circleId, pageTopicId, topicGroupDataHttpDefaultListener);
    }

    /**
     * Stopping the previous request before creating a new one keeps only the latest refresh or
     * load-more active.
     */
    private TopicGroupRequest getTopicGroupRequest() {
        if (topicGroupRequest != null) {
            topicGroupRequest.stop();
            topicGroupRequest = null;
        }
        topicGroupRequest = new TopicGroupRequest();
        return topicGroupRequest;
    }

    @Override
    public void onDestroy() {
        if (topicGroupRequest != null) {
            topicGroupRequest.stop();
            topicGroupRequest = null;
        }
    }
}
