/*
 * Login response holding a status code, the user, pets, tasks and a bind flag.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;
import java.util.List;

public class UserData implements Serializable {
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_INPUT = 1;
    public int loginStatus;
    public UserBean user;
    public List<PetBean> pets;
    public List<TaskBean> tasks;
    public boolean bind;

    public boolean validaLoginUser(){
        // Returns true only when a user is present and its uid is nonzero.
        return user != null && user.uid != 0;
    }
}
