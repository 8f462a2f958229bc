/*
 * Serializable status entry holding an id, a name and an image string.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;

public class PetStatus implements Serializable {
    public int id;
    public String name;
    public String img;
}
