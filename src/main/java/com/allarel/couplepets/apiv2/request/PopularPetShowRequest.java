/*
 * Request holding one sid, beside the uid that BaseRequest supplies.
 */
package com.allarel.couplepets.apiv2.request;

public class PopularPetShowRequest extends BaseRequest {

    public long sid;
}
