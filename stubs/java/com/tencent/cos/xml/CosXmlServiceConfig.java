// Replaces Tencent COS's CosXmlServiceConfig: the app id and region of the COS service (uploads go to the app's server instead, see TransferManager).
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final String appid;
    private final String region;

    private CosXmlServiceConfig(Builder builder) {
        appid = builder.appid;
        region = builder.region;
    }

    public static class Builder {
        private String appid;
        private String region;
        private boolean debuggable;

        public Builder setAppidAndRegion(String appid, String region) {
            this.appid = appid;
            this.region = region;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
