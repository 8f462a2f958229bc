/*
 * Empty serializable type with no fields or methods of its own.
 */
package com.allarel.couplepets.model;

import java.io.Serializable;

public class SslInfoBean implements Serializable {
}
