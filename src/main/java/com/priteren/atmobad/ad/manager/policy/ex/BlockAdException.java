/*
 * Checked exception that only forwards its message to Exception.
 */
package com.priteren.atmobad.ad.manager.policy.ex;

/**
 * desc : 屏蔽广告Exception
 */
public class BlockAdException extends Exception {
    public BlockAdException(String message) {
        super(message);
    }
}
