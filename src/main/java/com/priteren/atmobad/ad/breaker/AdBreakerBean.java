/*
 * Keeps a map from function ID to percent behind synchronized get and set; an ID with no entry
 * reads as 0, which AdFuncBreaker.show treats as no limit.
 */
package com.priteren.atmobad.ad.breaker;

import java.util.HashMap;
import java.util.Map;

public class AdBreakerBean {
    public final Map<Integer, Integer> adFuncIdPercentCache = new HashMap<>();

    public synchronized int get(int adFuncId) {
        Integer percent = adFuncIdPercentCache.get(adFuncId);
        return percent == null ? 0 : percent;
    }

    public synchronized void set(int adFuncId, int percent) {
        adFuncIdPercentCache.put(adFuncId, percent);
    }
}
