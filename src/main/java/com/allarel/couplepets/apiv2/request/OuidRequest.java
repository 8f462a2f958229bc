/*
 * Request carrying one ouid in addition to the uid from BaseRequest.
 */
package com.allarel.couplepets.apiv2.request;

public class OuidRequest extends BaseRequest{
    public long ouid; // 用户ID
}
