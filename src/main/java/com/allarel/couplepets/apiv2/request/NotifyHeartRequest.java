/*
 * Request whose petNum is read from PetFloatManagerNew when the object is constructed, with op set
 * to 1 by default.
 */
package com.allarel.couplepets.apiv2.request;

import com.allarel.couplepets.module.pet.manager.PetFloatManagerNew;

public class NotifyHeartRequest extends BaseRequest {

    public int petNum = PetFloatManagerNew.getInstance().getPetSize();

    public int op = 1;

}
