/*
 * Wraps a list of comment entries, null when absent.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class FeedCommentListBean {
    public List<FeedCommentBean> comments;
}
