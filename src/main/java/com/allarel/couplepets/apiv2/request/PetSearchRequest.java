/*
 * Search request holding a petName and a haveFilter value, whose values are given by the constants
 * NO_FILTER and FILTER_ALREADY_HAS.
 */
package com.allarel.couplepets.apiv2.request;

public class PetSearchRequest extends BaseRequest
{

    public int haveFilter;

    public String petName;

    public PetSearchRequest() {

    }

    public static final int NO_FILTER = 0; // 不过滤
    public static final int FILTER_ALREADY_HAS = 1; // 用户已经领取过的宠物
}
