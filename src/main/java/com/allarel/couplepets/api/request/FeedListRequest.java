/*
 * Fetches one page of a feed list as FeedListData. getFeedList sets listType, pageId and indexId
 * on the parameter object, then starts the call.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.FeedListData;

public class FeedListRequest extends HoroscopeRequest<FeedListRequest.FeedListParameter, FeedListData> {

    public static final String URL = PrisaviaConstants.host + "/pet/v1/feed/getlist";

    public FeedListRequest() {
        super(URL);
    }

    /**
     * All three fields are overwritten on each call. pageId is a long while indexId is an int, so
     * a long value cannot go into indexId without a cast.
     */
    public void getFeedList(int listType, long pageId, int indexId, HttpDefaultListener<FeedListData> listener) {
        parameter.listType = listType;
        parameter.pageId = pageId;
        parameter.indexId = indexId;
        excute(listener);
    }

    public static class FeedListParameter extends BasePostParameter {

        @HttpReq(httpParams = "listType", httpType = HttpReq.HttpType.PostJson)
        public int listType;   //资讯列表类型

        /**
         * Holds 0 until getFeedList sets it.
         */
        @HttpReq(httpParams = "pageId", httpType = HttpReq.HttpType.PostJson)
        public long pageId;

        @HttpReq(httpParams = "indexId", httpType = HttpReq.HttpType.PostJson)
        public int indexId;   //首页索引

        public FeedListParameter(String url) {
            super(url);
        }
    }
}
