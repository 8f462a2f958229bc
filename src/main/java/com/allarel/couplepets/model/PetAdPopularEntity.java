/*
 * Ad row in the pet list whose view type is TYPE_AD_POPULAR, which is 4, with span size 3 set by
 * the base class.
 */
package com.allarel.couplepets.model;

import com.priteren.atmobad.ad.hardcode.AdFuncId;

public class PetAdPopularEntity extends BasePetAdEntity {
    public PetAdPopularEntity(AdFuncId funcId) {
        super(funcId);
    }

    @Override
    public int getItemType() {
        return TYPE_AD_POPULAR;
    }
}
