/*
 * Wraps the list of pets the server sends under the key pets.
 */
package com.allarel.couplepets.apiv2.response;

import com.allarel.couplepets.model.PetBean;

import java.util.List;

public class PetsResponse {
    public List<PetBean> pets;

    public List<PetBean> getPets() {
        return pets;
    }
}
