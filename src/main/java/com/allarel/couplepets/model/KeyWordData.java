/*
 * Wraps a list of keyword strings.
 */
package com.allarel.couplepets.model;

import java.util.List;

public class KeyWordData {
    public List<String> keywords;

}
