/*
 * Restricts pet state values to three int constants, checked by lint at compile time; source
 * retention keeps the annotation out of compiled classes.
 */
package com.allarel.couplepets.widget.pet;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * desc    : 常用宠物操作类型
 */

@IntDef({
        PetType.NORMAL,
        PetType.SP_PET,
        PetType.CP_PET,
})
@Retention(RetentionPolicy.SOURCE)
public @interface PetType {
    /**
     * 普通类型
     */
    int NORMAL = 0;
    /** 固定 */
    int SP_PET = 1;
    /** 吸附 */
    int CP_PET = 2;
}
