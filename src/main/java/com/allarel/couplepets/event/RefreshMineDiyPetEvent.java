/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package com.allarel.couplepets.event;

public class RefreshMineDiyPetEvent {
}
