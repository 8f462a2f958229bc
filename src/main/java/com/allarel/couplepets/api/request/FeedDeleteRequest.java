/*
 * Posts a cid and fid pair to the feed deletion endpoint and reports the outcome as the raw
 * response text. requestDel fills both fields and starts the call. NotJsonParse accepts only a
 * response whose code is 0 and raises HttpResultErrorException for anything else.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.NotJsonParse;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;

public class FeedDeleteRequest extends HoroscopeRequest<FeedDeleteRequest.FeedDeleteParameter,String> {

    public static final String URL= PrisaviaConstants.host+"/pet/v1/feed/del";

    public FeedDeleteRequest() {
        super(URL);
    }

    /**
     * Takes cid before fid, the reverse of requestFeedDetails in FeedDetailsRequest; both are
     * long, so swapped arguments still compile.
     */
    public void requestDel(long cid,long fid, HttpDefaultListener<String> listener) {
        parameter.cid=cid;
        parameter.fid=fid;
        excute(listener);
    }

    @Override
    public HttpParameterApi<FeedDeleteParameter,String> createParser(FeedDeleteParameter feedDeleteParameter) {
        // No model is bound, so the listener receives the whole response string.
        return new NotJsonParse<FeedDeleteParameter>(feedDeleteParameter);
    }

    public final static class FeedDeleteParameter extends BasePostParameter {

        @HttpReq(httpParams = "cid", httpType = HttpReq.HttpType.PostJson)
        public long cid;   //资讯评论id

        @HttpReq(httpParams = "fid", httpType = HttpReq.HttpType.PostJson)
        public long fid;   //资讯Id

        public FeedDeleteParameter(String url) {
            super(url);
        }


    }


}
