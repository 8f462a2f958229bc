/*
 * Request sending a single fid, together with the uid inherited from BaseRequest.
 */
package com.allarel.couplepets.apiv2.request;

public class FeedStatusRequest extends BaseRequest {
    // 帖子流水ID
    public long fid;
}
