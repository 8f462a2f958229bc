/*
 * Response wrapper holding only a list of PetBean records.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class PetMineData {
    public List<PetBean> pets;
}
