/*
 * One pet action: id, name, thumbnail, zip reference and an int sex code.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;

public class PetAction implements Serializable {

    public int actionId;
    public String actionName;
    public String actionThumbCover;
    public String actionZip;
    public int actionSex;
}
