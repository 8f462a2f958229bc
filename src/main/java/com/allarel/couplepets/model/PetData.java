/*
 * Response wrapper holding a list of PetBean. toString prints each pet through PetBean.toString.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class PetData {
    public List<PetBean> pets;

    @Override
    public String toString() {
        return "PetData{" +
                "pets=" + pets +
                '}';
    }
}
