/*
 * Request that must be built with a pageId, since there is no empty constructor.
 */
package com.allarel.couplepets.apiv2.request;

public class OfficialMsgRequest extends BaseRequest {

    public long pageId;

    public OfficialMsgRequest(long pageId) {
        this.pageId = pageId;
    }
}
