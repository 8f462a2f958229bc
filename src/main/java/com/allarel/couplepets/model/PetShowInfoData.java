/*
 * Script detail that extends PetShowBean with the pets and behaviors listed for it. Equality still
 * depends on scriptId alone.
 */
package com.allarel.couplepets.model;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class PetShowInfoData extends PetShowBean implements Serializable {
    public List<PetBean> pets;

    public List<BehaviorBean> behaviors;

    public List<BehaviorBean> getBehaviors() {
        return behaviors;
    }

    public List<PetBean> getPets() {
        return pets;
    }

    public void setBehaviors(List<BehaviorBean> behaviors) {
        this.behaviors = behaviors;
    }

    public void setPets(List<PetBean> pets) {
        this.pets = pets;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The argument must be a PetShowInfoData. A plain PetShowBean with the same scriptId gives
        // false here.
        if (obj instanceof PetShowInfoData) {
            return ((PetShowInfoData) obj).scriptId == this.scriptId;
        }
        return false;
    }
}
