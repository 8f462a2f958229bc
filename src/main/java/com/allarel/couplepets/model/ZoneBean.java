/*
 * Groups a user with their pets, pet actions, pet statuses and a day count.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;
import java.util.List;

public class ZoneBean implements Serializable {

    public UserBean user;
    public List<PetBean> pets;
    public List<PetAction> petActions;
    public List<PetStatus> petStatus;
    public int days;
}
