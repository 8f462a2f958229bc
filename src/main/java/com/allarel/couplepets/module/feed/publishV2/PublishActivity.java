/*
 * An empty class with no fields or methods, so it has no behavior.
 */
package com.allarel.couplepets.module.feed.publishV2;

public class PublishActivity {
}
