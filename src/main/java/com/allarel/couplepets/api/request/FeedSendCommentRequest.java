/*
 * Posts a comment on a feed item and returns the created comment as a FeedCommentBean. sendComment
 * sets the feed id, the comment text and the cuid of the user being replied to, then starts the
 * call.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.FeedCommentBean;

public class FeedSendCommentRequest extends HoroscopeRequest<FeedSendCommentRequest.FeedSendCommentParameter, FeedCommentBean> {

    public static final String URL=PrisaviaConstants.host+"/pet/v1/feed/comment/publish";

    public FeedSendCommentRequest() {
        super(URL);
    }

    /**
     * The argument order is fid, content, cuid; both ids are long, so swapping fid and cuid still
     * compiles. All three fields are overwritten on every call.
     */
    public void sendComment(long fid,String content,long cuid,HttpDefaultListener<FeedCommentBean> listener) {
        parameter.fid=fid;
        parameter.content=content;
        parameter.cuid=cuid;
        excute(listener);
    }


    public static class FeedSendCommentParameter extends BasePostParameter {

        @HttpReq(httpParams = "fid", httpType = HttpReq.HttpType.PostJson)
        public long fid;   //资讯Id

        @HttpReq(httpParams = "content", httpType = HttpReq.HttpType.PostJson)
        public String content;   //评论内容

        @HttpReq(httpParams = "cuid", httpType = HttpReq.HttpType.PostJson)
        public long cuid;   //回复人的id

        public FeedSendCommentParameter(String url) {
            super(url);
        }


    }

}
