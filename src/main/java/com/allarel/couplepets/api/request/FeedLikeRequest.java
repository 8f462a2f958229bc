/*
 * Sends a like operation on a feed item or comment and returns the raw response text once its code
 * is 0. requestLike copies its four arguments into the parameter object and starts the call.
 * NotJsonParse turns any non-zero code or non-JSON body into an HttpResultErrorException.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.NotJsonParse;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;

public class FeedLikeRequest extends HoroscopeRequest<FeedLikeRequest.FeedLikeParameter,String> {

    public static final String URL  = PrisaviaConstants.host+"/pet/v1/feed/like";

    public FeedLikeRequest() {
        super(URL);
    }

    /**
     * operate and whichType are sent exactly as given, with no range check here. Every call
     * overwrites all four fields.
     */
    public void requestLike(int operate,long fid,long cid,int whichType, HttpDefaultListener<String> listener) {
        parameter.operate=operate;
        parameter.fid=fid;
        parameter.cid=cid;
        parameter.whichType=whichType;
        excute(listener);
    }

    @Override
    public HttpParameterApi<FeedLikeParameter,String> createParser(FeedLikeParameter feedsDoLikeRequestParameter) {
        // Only success or failure is needed, so the listener gets the unparsed response string.
        return new NotJsonParse<FeedLikeParameter>(feedsDoLikeRequestParameter);
    }

    /**
     * Adds operate, fid, cid and whichType to the common fields; all four are primitives, so each
     * is 0 until requestLike sets it.
     */
    public final static class FeedLikeParameter extends BasePostParameter {

        @HttpReq(httpParams = "operate", httpType = HttpReq.HttpType.PostJson)
        public int operate;   //操作类型

        @HttpReq(httpParams = "fid", httpType = HttpReq.HttpType.PostJson)
        public long fid;   //资讯Id

        @HttpReq(httpParams = "cid", httpType = HttpReq.HttpType.PostJson)
        public long cid;   //资讯评论id

        @HttpReq(httpParams = "whichType", httpType = HttpReq.HttpType.PostJson)
        public int whichType;   //列表类型

        public FeedLikeParameter(String url) {
            super(url);
        }

    }
}
