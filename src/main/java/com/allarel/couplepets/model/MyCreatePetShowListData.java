/*
 * Wraps the pet show scripts the user created.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class MyCreatePetShowListData {
    public List<PetShowBean> scripts;

}
