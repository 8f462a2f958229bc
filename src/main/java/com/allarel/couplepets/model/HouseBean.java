/*
 * One house offer: images, name, price, capacity, an ownership flag and how it is obtained.
 */
package com.allarel.couplepets.model;

public class HouseBean {
    /**
     * The three codes for the getWay field: gold 1, comment 2, ad 3.
     */
    public static int GETWAY_GOLD = 1;
    public static int GETWAY_COMMENT = 2;
    public static int GETWAY_AD = 3;

    public long id;
    public String cover;
    public String name;
    public String image;
    public boolean have;
    public String des;
    public boolean supportDouble;
    public int price;
    // 1 金币购买
    // 2 留言获取
    // 3 广告获取
    public int getWay;
    public int capacity;
}
