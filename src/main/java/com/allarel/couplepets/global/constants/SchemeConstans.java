/*
 * Holds one string constant for a custom URI scheme and host.
 */
package com.allarel.couplepets.global.constants;

public class SchemeConstans {
    public static final String SCHEME_BROWSER = "pet://browser"; //浏览器跳转
}
