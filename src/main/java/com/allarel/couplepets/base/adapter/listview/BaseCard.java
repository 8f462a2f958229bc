package com.allarel.couplepets.base.adapter.listview;

/**
 * One card of a multi-type list: cardType picks the delegate, data is what it binds.
 */
public class BaseCard {
    public int cardType;
    public Object data;
}
