/*
 * Holds at most one PetMineRequest: it stops and drops any previous request before creating a new
 * one, and stops the current one on destroy.
 */
package com.allarel.couplepets.module.petshow.edit;

import com.allarel.couplepets.api.request.PetMineRequest;
import com.allarel.couplepets.base.abs.IModel;

public class PetShowEditModel implements IModel {
    public PetMineRequest petMineRequest;

    @Override
    public void onDestroy() {
        if (petMineRequest != null) {
            petMineRequest.stop();
            petMineRequest = null;
        }
    }

    private PetMineRequest getPetMineRequest() {
        // Stopping the old request first means only one request is ever held.
        if (petMineRequest != null) {
            petMineRequest.stop();
            petMineRequest = null;
        }
        petMineRequest = new PetMineRequest();
        return petMineRequest;
    }
}
