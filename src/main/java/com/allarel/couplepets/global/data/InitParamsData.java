/*
 * Singleton that reads local_config.json from the app assets with fastjson into server-host and
 * SDK config beans, then calls PrisaviaConstants.updateUrl. initLocalConfig has to run once at
 * startup before getHttpServerConfig or getSdkConfig are read; before that, or after a failed
 * read, both return null.
 */
package com.allarel.couplepets.global.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.orhanobut.logger.Logger;

import java.io.InputStream;

/**
 * Settings read at start from the asset local_config.json: the server hosts and the SDK ids.
 */
public class InitParamsData {

    public static final String LOCAL_CONFIG = "local_config.json";

    /**
     * volatile is needed for the double-checked lock in getInstance, so no thread sees a
     * half-built instance.
     */
    public static volatile InitParamsData initParamsData = null;

    public HttpServerConfig httpServerConfig;
    public SdkConfig sdkConfig;

    public static InitParamsData getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads from each creating one.
        if (initParamsData == null) {
            synchronized (InitParamsData.class) {
                if (initParamsData == null) {
                    initParamsData = new InitParamsData();
                }
            }
        }
        return initParamsData;
    }

    /**
     * Reads the asset and points PrisaviaConstants.host/webhost/cdnhost at its hosts. If the asset
     * cannot be read, the release hosts of initBaseUrl stay.
     */
    public void initLocalConfig(Context context) {
        // Runs before the try, so these defaults are in place even when the asset is missing.
        PrisaviaConstants.initBaseUrl();
        // try-with-resources closes the asset stream whether parsing succeeds or throws.
        try (InputStream in = context.getAssets().open(LOCAL_CONFIG)) {
            JSONObject config = JSON.parseObject(in, JSONObject.class);
            // getObject returns null for a missing key, so either config can still be null after a
            // read that succeeded.
            httpServerConfig = config.getObject("httpServerConfig", HttpServerConfig.class);
            sdkConfig = config.getObject("sdkConfig", SdkConfig.class);
            // Runs only after both fields are set; an exception in open or parse skips it.
            PrisaviaConstants.updateUrl(false);
        } catch (Exception e) {
            // The error is logged, not rethrown, so app start goes on.
            Logger.e(e, "read " + LOCAL_CONFIG + " failed");
        }
    }

    public HttpServerConfig getHttpServerConfig() {
        return httpServerConfig;
    }

    public SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public static class HttpServerConfig {
        public AbilitiesBean abilities;

        public AbilitiesBean getAbilities() {
            return abilities;
        }

        public static class AbilitiesBean {
            public HostsBean hosts;
            public IpsBean ips;

            public HostsBean getHosts() {
                return hosts;
            }

            public IpsBean getIps() {
                return ips;
            }

            /**
             * fastjson maps JSON keys to these fields by name, so the field names have to match
             * the keys in the asset.
             */
            public static class HostsBean {
                public String serverHost;
                public String h5Host;
                public String cdnHost;

                public String getServerHost() {
                    return serverHost;
                }

                public String getH5Host() {
                    return h5Host;
                }

                public String getCdnHost() {
                    return cdnHost;
                }
            }

            /**
             * Same three fields as HostsBean, filled from the ips object instead of hosts.
             */
            public static class IpsBean extends HostsBean {
            }
        }
    }

    public static class SdkConfig {
        public ImsdkConfig imsdkConfig;
        public BaiduAiConfig baiduAiConfig;

        public ImsdkConfig getImsdkConfig() {
            return imsdkConfig;
        }

        public BaiduAiConfig getBaiduAiConfig() {
            return baiduAiConfig;
        }

        public static class ImsdkConfig {
            /**
             * Public field with no getter; callers read it directly.
             */
            public String sdkAppID;
        }

        public static class BaiduAiConfig {
            public String host;

            public String getHost() {
                return host;
            }
        }
    }
}
