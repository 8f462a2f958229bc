/*
 * Topic page response with the topic's info and a list of feeds.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class TopicFeedData {
    public TopicGroupData.TopicInfo topicInfo;
    public List<FeedListData.Feed> feeds;
}
