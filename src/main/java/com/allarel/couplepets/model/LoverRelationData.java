/*
 * Links two users with a bind time stored as an int.
 */
package com.allarel.couplepets.model;

public class LoverRelationData {
    public int bindTime;
    public UserBean user;
    public UserBean ouser;
}
