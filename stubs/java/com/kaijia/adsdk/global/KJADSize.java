// Stands in for the Kaijia ad size; the stand-in loader has no use for it.
package com.kaijia.adsdk.global;

public class KJADSize {
    public KJADSize(int width, int height) {
    }
}
