/*
 * Holds network requests for the topic feed screen, keeping at most one live feed request and one
 * live like request. Each getter stops and drops the previous request before creating a new one.
 * onDestroy stops the feed request.
 */
package com.allarel.couplepets.module.topic.feed;

import com.allarel.couplepets.api.request.FeedLikeRequest;
import com.allarel.couplepets.api.request.TopicFeedRequest;
import com.allarel.couplepets.base.abs.IModel;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.TopicFeedData;

public class TopicFeedModel implements IModel {

    public TopicFeedRequest topicFeedRequest;
    public FeedLikeRequest likeRequest;

    /**
     * Stopping the old request first means a slow earlier page cannot deliver after a newer one
     * has been started.
     */
    private TopicFeedRequest getTopicFeedRequest() {
        if (topicFeedRequest != null) {
            topicFeedRequest.stop();
            topicFeedRequest = null;
        }

        topicFeedRequest = new TopicFeedRequest();
        return topicFeedRequest;
    }

    private FeedLikeRequest getFeedLikeRequest() {
        if (likeRequest != null) {
            likeRequest.stop();
            likeRequest = null;
        }

        likeRequest = new FeedLikeRequest();
        return likeRequest;
    }

    /**
     * Page is passed through as given; callback receives the response of this request.
     */
    public void getFeed(String topic, long page, HttpDefaultListener<TopicFeedData> callback) {
        getTopicFeedRequest().getFeed(topic, page, callback);
    }

    @Override
    public void onDestroy() {
        if (topicFeedRequest != null) {
            topicFeedRequest.stop();
            topicFeedRequest = null;
        }
    }
}
