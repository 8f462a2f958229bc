/*
 * Throwable subclass that adds nothing; only its type identifies the error.
 */
package com.allarel.couplepets.module.vip.throwable;

public class QueryThrowable extends Throwable {
}
