/*
 * Response wrapper carrying a single integer balance.
 */
package com.allarel.couplepets.model;

public class UserBalanceBean {
    public int balance;
}
