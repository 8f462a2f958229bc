/*
 * Fetches a user's detail page from /pet/v1/user/detail as UserDetailData, keyed by ouid and paged
 * by pageId. getUserDetail writes both values into the inherited parameter object and then calls
 * excute. createParser is not overridden, so the base parser handles the response.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.UserDetailData;

public class UserDetailRequest extends HoroscopeRequest<UserDetailRequest.UserDetailParameter, UserDetailData> {

    public static final String URL = PrisaviaConstants.host + "/pet/v1/user/detail";

    public UserDetailRequest() {
        super(URL);
    }

    /**
     * Both values are set before excute on every call, so a reused instance sends the new ouid and
     * pageId each time.
     */
    public void getUserDetail(long ouid, long pageId, HttpDefaultListener<UserDetailData> l) {
        parameter.ouid = ouid;
        parameter.pageId = pageId;
        excute(l);
    }


    public static class UserDetailParameter extends BasePostParameter {
        @HttpReq(httpParams = "ouid", httpType = HttpReq.HttpType.PostJson)
        public long ouid;

        @HttpReq(httpParams = "pageId", httpType = HttpReq.HttpType.PostJson)
        public long pageId;

        public UserDetailParameter(String desKey) {
            super(desKey);
        }
    }

}
