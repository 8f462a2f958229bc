package com.allarel.couplepets.model;

import java.util.List;

public class SearchUserBean {
    /**
     * Search hits. UserBean equality compares uid only.
     */
    public List<UserBean> users;
}
