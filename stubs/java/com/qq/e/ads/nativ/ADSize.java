// Stands in for the GDT (Tencent ads) express ad size; the stand-in loader has no use for it.
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {
    }
}
