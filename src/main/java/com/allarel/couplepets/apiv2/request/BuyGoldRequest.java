/*
 * Request holding a single isGet flag, false by default, plus the inherited uid.
 */
package com.allarel.couplepets.apiv2.request;

public class BuyGoldRequest extends BaseRequest {

    public boolean isGet;
}
