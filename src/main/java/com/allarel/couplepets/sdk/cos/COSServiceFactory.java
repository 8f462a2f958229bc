/*
 * Creates Tencent COS client objects for the upload code and caches one CosXmlSimpleService per
 * key in a static map. getCosXmlService checks its inputs and reuses a cached service when the key
 * exists. Otherwise it builds a config and a HoroscopeCredentialProvider around the given
 * signature data. getTransferManager wraps a service in a new TransferManager with default
 * settings on every call.
 */
package com.allarel.couplepets.sdk.cos;

import android.content.Context;
import android.text.TextUtils;

import com.allarel.couplepets.model.CosSigData;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import java.util.HashMap;
import java.util.Map;

public class COSServiceFactory {
    public static final String defaultRegion = "ap-guangzhou";
    public static Map<String, CosXmlSimpleService> cosXmlServiceMap = new HashMap<>();

    /**
     * Joins both values with an underscore, so "a" and "b" give "a_b". If either value is empty,
     * every such pair shares the key "default".
     */
    public static String createKey(String secretKey, String appId) {
        if (!TextUtils.isEmpty(secretKey) && !TextUtils.isEmpty(appId)) {
            return secretKey + "_" + appId;
        } else {
            return "default";
        }
    }

    public static CosXmlSimpleService getCosXmlService(Context context,
                                                       String secretKey,
                                                       String appId,
                                                       CosSigData cosSigData) {
        if (context == null || TextUtils.isEmpty(secretKey)
                || TextUtils.isEmpty(appId) || cosSigData == null) {
            return null;
        }
        // On a cache hit the existing service is returned, so a cosSigData passed later for the
        // same pair is not used; the cached provider keeps the data it was created with.
        CosXmlSimpleService cosXmlService = cosXmlServiceMap.get(createKey(secretKey, appId));
        if (cosXmlService == null) {
            CosXmlServiceConfig serviceConfig = getCosXmlServiceConfig(secretKey, appId);

            HoroscopeCredentialProvider provider = new HoroscopeCredentialProvider(cosSigData);
            cosXmlService = new CosXmlSimpleService(context, serviceConfig, provider);

            cosXmlServiceMap.put(createKey(secretKey, appId), cosXmlService);
        }
        return cosXmlService;
    }

    /**
     * The first argument fills the builder's app id slot and the second fills its region slot.
     */
    public static CosXmlServiceConfig getCosXmlServiceConfig(String secretKey, String appId) {
        return new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(secretKey, appId)
                .setDebuggable(true)
                .builder();
    }

    public static TransferManager getTransferManager(CosXmlSimpleService cosXmlService) {
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        return new TransferManager(cosXmlService, transferConfig);
    }
}
