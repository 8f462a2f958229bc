/*
 * Fetches one page of a follow list as FollowListData. getFollowList converts the int follow type
 * to a string, stores it with pageId on the parameter object and starts the call.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.FollowListData;

public class FollowListRequest extends HoroscopeRequest<FollowListRequest.FollowParameter, FollowListData> {

    public static final String URL = PrisaviaConstants.host + "/pet/v1/user/followlist";

    public FollowListRequest( ) {
        super(URL);
    }


    public void getFollowList(final int followType, long pageId,HttpDefaultListener<FollowListData> listener) {
        // followType is a String field, so the int is converted first: 2 is sent as "2".
        parameter.followType = String.valueOf(followType);
        parameter.pageId = pageId ;
        excute(listener);
    }

    public static class FollowParameter extends BasePostParameter {

        @HttpReq(httpParams = "followType", httpType = HttpReq.HttpType.PostJson)
        public String followType;   //关注类型

        /**
         * A long that holds 0 until getFollowList sets it; it is sent as given.
         */
        @HttpReq(httpParams = "pageId", httpType = HttpReq.HttpType.PostJson)
        public long pageId;

        public FollowParameter(String url) {
            super(url);
        }

    }
}
