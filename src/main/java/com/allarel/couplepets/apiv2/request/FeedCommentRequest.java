/*
 * Request for a comment holding fid, cuid and the comment content, plus the inherited uid.
 */
package com.allarel.couplepets.apiv2.request;

public class FeedCommentRequest extends BaseRequest {
    public long fid;
    public long cuid;
    public String content; // 评论内容
}
