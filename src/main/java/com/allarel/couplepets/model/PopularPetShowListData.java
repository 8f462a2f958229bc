/*
 * Response wrapper holding a single list of PetShowBean scripts.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class PopularPetShowListData {
    public List<PetShowBean> scripts;
}
