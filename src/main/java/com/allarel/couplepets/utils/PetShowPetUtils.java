package com.allarel.couplepets.utils;

import com.allarel.couplepets.model.PetBean;
import com.allarel.couplepets.model.PetShowInfoData;
import com.hjq.toast.ToastUtils;

public class PetShowPetUtils {

    /**
     * Whether every pet of the pet show is still listed (status 0), so the show can play; tells
     * the user when one was taken down.
     */
    public static boolean isPetUp(PetShowInfoData data) {
        if (data.getPets() == null || data.getPets().isEmpty()) {
            return false;
        }
        for (PetBean pet : data.getPets()) {
            if (pet.status != 0) {
                ToastUtils.show("宠物" + pet.petName + "已下架");
                return false;
            }
        }
        return true;
    }
}
