// Stands in for the Pangle (CSJ) location type that TTCustomController.getTTLocation returns.
package com.bytedance.sdk.openadsdk;

public class TTLocation {
}
