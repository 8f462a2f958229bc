/*
 * Serializable pair of a pet id and a pet name.
 */
package com.allarel.couplepets.widget.pet.animation.bean;

import java.io.Serializable;

public class PetInHouseConfig implements Serializable {
    public long pid;
    public String petName;
}
