/*
 * Requests a further page of comments for one feed item and parses the result into
 * FeedCommentListBean with the inherited FastJson parser. The item is identified by fid and the
 * page by pageId. requestMoreComment sets both ids on the inherited parameter and then dispatches.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.FeedCommentListBean;

/**
 * 更多评论
 */

public class MoreCommentRequest extends HoroscopeRequest<MoreCommentRequest.FeedDetailsMoreCommentParameter, FeedCommentListBean> {
  public static final String URL = PrisaviaConstants.host + "/pet/v1/feed/more/comments";

  public static class FeedDetailsMoreCommentParameter extends BasePostParameter {

    @HttpReq(httpParams = "fid", httpType = HttpReq.HttpType.PostJson)
    public long fid;
    /**
     * pageId is a long, unlike the String page in MessageRequest. Both fields are assigned on
     * every call, zeros included.
     */
    @HttpReq(httpParams = "pageId", httpType = HttpReq.HttpType.PostJson)
    public long pageId;

    public FeedDetailsMoreCommentParameter(String url) {
      super(url);
    }
  }

  public MoreCommentRequest() {
    super(URL);
  }

  public void requestMoreComment(long fid, long pageId, HttpDefaultListener<FeedCommentListBean> httpListener) {
    parameter.fid = fid;
    parameter.pageId = pageId;
    excute(httpListener);
  }
}
