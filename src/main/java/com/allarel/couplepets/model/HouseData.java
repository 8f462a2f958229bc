/*
 * Wraps the list of houses, null when absent.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class HouseData {

    public List<HouseBean> houses;
}
