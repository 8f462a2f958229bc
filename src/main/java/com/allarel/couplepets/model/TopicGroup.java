/*
 * Topic group with a numeric id, a name and a cover string.
 */
package com.allarel.couplepets.model;

public class TopicGroup {
    public long id;
    public String name;
    public String cover;
}
