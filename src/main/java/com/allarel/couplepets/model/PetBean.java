/*
 * Pet record that Jackson maps to and from JSON. The JSON key lockPet fills the lock field. equals
 * and hashCode use the pair of pid and petName, so two beans with the same pid but different names
 * stay distinct in sets and maps. hadCpBehavior reports whether the cpPets id list has entries.
 * isLocalHave checks a locally stored unlock record, not the server's have flag.
 */
package com.allarel.couplepets.model;

import com.allarel.couplepets.global.provider.ContextProvider;
import com.allarel.couplepets.utils.SharePrefManager;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class PetBean implements Serializable {
    public long pid;
    public String petName;
    public String petThumbCover;
    public String petImage;
    public String petZip;
    public int petStar;
    public String petDes;
    public int usedCount;
    public int petPrice;
    public int petDiscountPrice;
    public int petGetWay;
    public String petAuthor;
    public boolean have;
    @JsonProperty("lockPet")
    public int lock;
    public List<Long> cpPets;
    public boolean isShakeGuide;
    public int status;
    public long creatorUid;
    public boolean isChoice = false;
    public int choiceNum = 0;
    public static int GETWAY_GOLD = 1; //金币
    public static int GETWAY_COMMENT = 2; //好评
    public static int GETWAY_AD = 3; //广告

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && PetBean.class == o.getClass()) {
            PetBean petBean = (PetBean) o;
            // Requires the exact class rather than instanceof, so a subclass instance never equals
            // a PetBean.
            return pid == petBean.pid && Objects.equals(petName, petBean.petName);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(pid, petName);
    }

    public boolean hadCpBehavior() {
        // A null list and an empty list both give false.
        return cpPets != null && cpPets.size() > 0;
    }

    @Override
    public String toString() {
        // lock, status, creatorUid, isChoice and choiceNum are left out of this text.
        return "PetBean{" +
                "pid=" + pid +
                ", petName='" + petName + '\'' +
                ", petThumbCover='" + petThumbCover + '\'' +
                ", petImage='" + petImage + '\'' +
                ", petZip='" + petZip + '\'' +
                ", petStar=" + petStar +
                ", petDes='" + petDes + '\'' +
                ", usedCount=" + usedCount +
                ", petPrice=" + petPrice +
                ", petDiscountPrice=" + petDiscountPrice +
                ", petGetWay=" + petGetWay +
                ", petAuthor='" + petAuthor + '\'' +
                ", have=" + have +
                ", isShakeGuide=" + isShakeGuide +
                ", cpPets=" + cpPets +
                '}';
    }

    // 本地解锁记录：宠物名对应的 pid 与当前 pid 一致即视为已拥有
    public boolean isLocalHave() {
        // Opens the preference store named NamePetUnlock and reads the entry keyed by petName. A
        // missing entry reads as 0, so a bean whose pid is 0 counts as owned even with no record.
        SharePrefManager sp = SharePrefManager.getInstance(ContextProvider.get().getContext(), "NamePetUnlock", false);
        long localPid = sp.getLong(petName, 0L);
        return localPid == pid;
    }

    public List<Long> getCpPets() {
        return cpPets;
    }

    public void setCpPets(List<Long> cpPets) {
        this.cpPets = cpPets;
    }
}
