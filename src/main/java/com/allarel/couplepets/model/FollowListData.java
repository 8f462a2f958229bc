/*
 * Follower and following counts with a page of users.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class FollowListData {
    public int beFollowedCount;
    public int followCount;
    public List<UserBean> users;
}
