/*
 * Serializable pet category. PetGroupBean switches on its id to pick an icon and a title.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;

public class PetType implements Serializable {
    public int id;
    public String name;
    public String icon;
    public String cover;
    public boolean isHot;
}
