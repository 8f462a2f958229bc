/*
 * Holds at most one PetMineRequest: getting a new one stops and drops the previous one, and
 * onDestroy stops any request still held.
 */
package com.allarel.couplepets.module.pet.mine;

import com.allarel.couplepets.api.request.PetMineRequest;
import com.allarel.couplepets.base.abs.IModel;

public class PetMineModel implements IModel {
    public PetMineRequest petMineRequest;

    private PetMineRequest getPetMineRequest() {
        if (petMineRequest != null) {
            petMineRequest.stop();
            petMineRequest = null;
        }

        petMineRequest = new PetMineRequest();
        return petMineRequest;
    }



    @Override
    public void onDestroy() {
        if (petMineRequest != null) {
            petMineRequest.stop();
            petMineRequest = null;
        }
    }
}
