/*
 * Calls /pet/v1/user/destroy with no fields beyond those of BasePostParameter. The response
 * reaches the listener as a String via NotJsonParse.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.NotJsonParse;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;

public class UserDestroyRequest extends HoroscopeRequest<UserDestroyRequest.UserDestroyParameter, String> {

    public static String URL = PrisaviaConstants.host + "/pet/v1/user/destroy";

    public UserDestroyRequest() {
        super(URL);
    }

    /**
     * Takes no arguments: the request sends only the base parameters, and nothing in this class
     * reads or stores the result.
     */
    public void load(HttpDefaultListener<String> l) {
        excute(l);
    }

    @Override
    public HttpParameterApi<UserDestroyParameter, String> createParser(UserDestroyParameter parameter) {
        return new NotJsonParse<>(parameter);
    }

    public static class UserDestroyParameter extends BasePostParameter {
        public UserDestroyParameter(String desKey) {
            super(desKey);
        }
    }
}
