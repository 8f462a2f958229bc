// Stands in for the Pangle (CSJ) SDK settings: the builder takes the app's settings, which the stand-in SDK has no use for.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allowShowPageWhenScreenLock) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public Builder customController(TTCustomController customController) {
            return this;
        }

        /**
         * build() returns an empty TTAdConfig; Pangle's config carries the app id, app name and
         * the other settings into the SDK's init, which are all dropped here.
         */
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
