/*
 * Request body type that adds no fields or behavior to BaseRequest.
 */
package com.allarel.couplepets.model;

import com.allarel.couplepets.apiv2.request.BaseRequest;

public class PetRequestBean extends BaseRequest {

}
