/*
 * Serializable pet record. equals and hashCode use pid and petName, but sorting uses createTime
 * alone.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;
import java.util.Objects;

public class PetReplaceBean implements Serializable, Comparable<PetReplaceBean> {
    public long pid;
    public String petName;
    public String petImage;
    public long createTime;

    public long getCreateTime() {
        return createTime;
    }

    public String getPetImage() {
        return petImage;
    }

    public String getPetName() {
        return petName;
    }

    public long getPid() {
        return pid;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPetImage(String petImage) {
        this.petImage = petImage;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && PetReplaceBean.class == o.getClass()) {
            PetReplaceBean petBean = (PetReplaceBean) o;
            // The check requires the exact class, so a PetBean with the same pid and name is never
            // equal to this bean.
            return pid == petBean.pid && Objects.equals(petName, petBean.petName);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(pid, petName);
    }

    @Override
    public int compareTo(PetReplaceBean o) {
        // Sorts in ascending createTime order, so 100 comes before 200. Two beans with the same
        // createTime compare as 0 even when their pid or name differ. A sorted set keeps only one
        // of such a pair.
        return Long.compare(createTime, o.createTime);
    }
}
