/*
 * Request pairing sid with pid, both defaulting to zero.
 */
package com.allarel.couplepets.apiv2.request;

public class ScriptInfoRequest extends BaseRequest {
    public long sid;
    public long pid;

}
