/*
 * Request carrying one pid, zero by default, plus the inherited uid.
 */
package com.allarel.couplepets.apiv2.request;

public class PetShowListRequest extends BaseRequest {

    public long pid;
}
