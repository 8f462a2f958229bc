/*
 * Serializable script entry that extends BasePetShowBean with progress, selection and timing
 * state. Equality depends only on scriptId.
 */
package com.allarel.couplepets.model;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class PetShowBean extends BasePetShowBean implements Serializable {
    public boolean isFinish = false;
    public boolean isSelect = false;
    public long duration;
    public long currentProgress;
    public int currentIndex;
    public int totalCount;
    public long downloadDuration;
    public long updateTime;


    public PetShowBean() {
    }

    /**
     * Fills the inherited scriptId, name, cover and have fields. All other fields keep their
     * defaults.
     */
    public PetShowBean(long scriptId, String name, String cover, int have) {
        this.scriptId = scriptId;
        this.name = name;
        this.cover = cover;
        this.have = have;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // instanceof lets a subclass instance with the same scriptId count as equal.
        if (obj instanceof PetShowBean) {
            return ((PetShowBean) obj).scriptId == this.scriptId;
        }
        return false;
    }
}
