/*
 * Request with a single ouid, beside the uid inherited from BaseRequest.
 */
package com.allarel.couplepets.apiv2.request;

public class PetMineRequest extends BaseRequest {

    // 用户ID
    public long ouid;

    public PetMineRequest() {

    }
}
