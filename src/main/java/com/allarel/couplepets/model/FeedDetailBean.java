/*
 * A single feed together with its comment entries.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class FeedDetailBean {


    public FeedListData.Feed feed;

    public List<FeedCommentBean> comments;
}
