/*
 * Requests the details of one feed item, identified by fid and cid, as a FeedDetailBean.
 * requestFeedDetails fills both ids and starts the call; this class defines no parser of its own.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.FeedDetailBean;

public class FeedDetailsRequest extends HoroscopeRequest<FeedDetailsRequest.FeedDetailsParameter, FeedDetailBean> {

    public static final String URL= PrisaviaConstants.host+"/pet/v1/feed/detail";

    public FeedDetailsRequest() {
        super(URL);
    }

    /**
     * Takes fid before cid, the opposite order from requestDel in FeedDeleteRequest; both are
     * long, so a swap still compiles.
     */
    public void requestFeedDetails(long fid,long cid, HttpDefaultListener<FeedDetailBean> listener) {
        parameter.fid=fid;
        parameter.cid=cid;
        excute(listener);
    }

    public static class FeedDetailsParameter extends BasePostParameter {

        @HttpReq(httpParams = "cid", httpType = HttpReq.HttpType.PostJson)
        public long cid;   //资讯评论id

        @HttpReq(httpParams = "fid", httpType = HttpReq.HttpType.PostJson)
        public long fid;   //资讯Id

        public FeedDetailsParameter(String url) {
            super(url);
        }


    }

}
