/*
 * Request carrying suid and sid, alongside the uid from BaseRequest.
 */
package com.allarel.couplepets.apiv2.request;

public class ScriptBindRequest extends BaseRequest {

    public long suid;
    public long sid;
}
