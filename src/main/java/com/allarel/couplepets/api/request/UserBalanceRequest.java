/*
 * Loads the user's balance from /pet/v1/user/balance as a UserBalanceBean. Its parameter class
 * adds no annotated fields and createParser is not overridden, so both the body and the parsing
 * come from the base classes.
 */
package com.allarel.couplepets.api.request;

import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.UserBalanceBean;

public class UserBalanceRequest extends HoroscopeRequest<UserBalanceRequest.UserBalancePatamater, UserBalanceBean> {

    public static String URL = PrisaviaConstants.host + "/pet/v1/user/balance";

    public UserBalanceRequest() {
        super(URL);
    }

    public void load(HttpDefaultListener<UserBalanceBean> l) {
        excute(l);
    }

    public static class UserBalancePatamater extends BasePostParameter {
        public UserBalancePatamater(String desKey) {
            super(desKey);
        }
    }
}
