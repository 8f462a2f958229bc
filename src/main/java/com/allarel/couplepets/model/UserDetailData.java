/*
 * User detail response holding a user record and a list of feeds.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class UserDetailData {
    public UserBean user;
    public List<FeedListData.Feed> feeds;
}
