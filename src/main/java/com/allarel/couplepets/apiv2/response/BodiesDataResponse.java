/*
 * Wraps the list of pet bodies the server returns under the JSON key petBodies.
 */
package com.allarel.couplepets.apiv2.response;

import com.allarel.couplepets.model.PetBody;

import java.util.List;

public class BodiesDataResponse {
    public List<PetBody> petBodies;

    public List<PetBody> getPetBodies() {
        return petBodies;
    }
}
