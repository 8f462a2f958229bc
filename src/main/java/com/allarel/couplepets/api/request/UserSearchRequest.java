/*
 * Looks up a user by ouid at /pet/v1/user/search and returns a SearchUserBean through the
 * inherited parser. checkUserExist sets ouid on the parameter object and calls excute.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.SearchUserBean;

public class UserSearchRequest extends HoroscopeRequest<UserSearchRequest.UserSearchParameter, SearchUserBean> {

    /**
     * Like the other final URLs built from PrisaviaConstants.host, this is fixed once the class is
     * loaded.
     */
    public static final String URL = PrisaviaConstants.host+"/pet/v1/user/search";


    public UserSearchRequest() {
        super(URL);
    }

    public void checkUserExist(long ouid,HttpDefaultListener<SearchUserBean> l){
        parameter.ouid = ouid;
        excute(l);
    }

    public static class UserSearchParameter extends BasePostParameter {

        @HttpReq(httpParams = "ouid", httpType = HttpReq.HttpType.PostJson)
        public long ouid;

        public UserSearchParameter(String desKey) {
            super(desKey);
        }
    }
}
