// Stands in for the obvadex ad request: the builder takes the request fields, which the stand-in loader has no use for.
package com.obvadex.b.main.info;

import android.view.ViewGroup;

public class ObvaDexAD {
    public static class Builder {
        public Builder setPositionid(String positionId) {
            return this;
        }

        public Builder setExpressViewWidth(int width) {
            return this;
        }

        public Builder setExpressViewHeight(int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setView(ViewGroup container) {
            return this;
        }

        public ObvaDexAD build() {
            return new ObvaDexAD();
        }
    }
}
