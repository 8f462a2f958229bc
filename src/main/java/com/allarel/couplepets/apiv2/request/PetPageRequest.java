/*
 * Request with ouid, pid and isScript; PetInfoRepository fills in pid 0 and isScript 1.
 */
package com.allarel.couplepets.apiv2.request;

public class PetPageRequest extends BaseRequest {

    public long ouid;
    public long pid;
    public int isScript;

    public PetPageRequest() {

    }
}
