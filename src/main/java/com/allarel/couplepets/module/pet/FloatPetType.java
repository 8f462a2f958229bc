/*
 * Constants for float pet kinds: ordinary is 100, lover is 101.
 */
package com.allarel.couplepets.module.pet;

public class FloatPetType {
    /**
     * 宠物种类:普通
     */
    public static final int PET_TYPE_DEFAULT = 100;

    /**
     * 宠物种类:情侣
     */
    public static final int PET_TYPE_LOVER = 101;
}
