/*
 * One comment entry: its text, id, publish time and author, a like count with a liked flag, and a
 * user.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;

public class FeedCommentBean implements Serializable {

    public StatisticsBean statistics;
    public CommentBean comment;
    public UserBean user;
    public static class StatisticsBean implements Serializable{
        /**
         * isLiked is an int flag and likeNum is text, not a number.
         */
        public int isLiked;
        public String likeNum;
    }

    public static class CommentBean implements Serializable {
        public String content;
        public long cid;
        public long publishTime;

        public UserBean cUser;
    }
}
