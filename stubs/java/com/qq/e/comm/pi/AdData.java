// Stands in for the GDT (Tencent ads) data bound to an express ad view; the stand-in loaders never deliver one.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}
