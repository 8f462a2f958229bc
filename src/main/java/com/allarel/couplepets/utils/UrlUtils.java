/*
 * Returns the text after the last slash, or the whole string when there is none.
 */
package com.allarel.couplepets.utils;

public class UrlUtils {

    public static String getFileNameFromUrl(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
