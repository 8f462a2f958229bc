/*
 * Checked exception that only forwards its message to Exception.
 */
package com.priteren.atmobad.ad.manager.policy.ex;

public class CountDownException extends Exception {
    public CountDownException(String message) {
        super(message);
    }
}
