/*
 * Request with one sid field, zero unless set, plus the inherited uid.
 */
package com.allarel.couplepets.apiv2.request;

public class MyCreateListRequest extends BaseRequest {
    public long sid;

    public MyCreateListRequest() {
    }
}
