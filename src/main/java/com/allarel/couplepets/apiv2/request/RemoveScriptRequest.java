/*
 * Request with a pid and sids, where sids is held as one string rather than a list.
 */
package com.allarel.couplepets.apiv2.request;

public class RemoveScriptRequest extends BaseRequest {

    public String sids;
    public long pid;
    public RemoveScriptRequest() { }

}
