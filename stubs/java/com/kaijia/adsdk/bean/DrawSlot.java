// Stands in for the Kaijia feed ad request: the builder takes the request fields, which the stand-in loader has no use for.
package com.kaijia.adsdk.bean;

import com.kaijia.adsdk.global.KJADSize;

public class DrawSlot {
    public static class Builder {
        public Builder setAdZoneId(String adZoneId) {
            return this;
        }

        public Builder setAdNum(int adNum) {
            return this;
        }

        public Builder setKjadSize(KJADSize size) {
            return this;
        }

        public DrawSlot build() {
            return new DrawSlot();
        }
    }
}
