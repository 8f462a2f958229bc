/*
 * Process-wide registry that hands out one AdReportInteraction per pair of ad platform and ad
 * type, keyed by a string built from both. Each entry is an anonymous subclass whose callbacks all
 * forward to post with the captured platform and type. Show and error events also pass the entry's
 * report request to PolicyManagerV5. init fills the registry for every AdPlatform and AdType
 * combination, and getAdReportInteraction creates any missing entry on demand.
 */
package com.priteren.atmobad.ad.report;

import com.priteren.atmobad.ad.api.request.AdPositionDyV5ReportRequest;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.hardcode.AdType;
import com.priteren.atmobad.ad.manager.policy.PolicyManagerV5;

import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;

public class AdReportManager {
    public String TAG = "prisavia-ad." + AdReportManager.class.getSimpleName();

    public Retrofit retrofit;
    /**
     * Lazily created with double-checked locking; volatile makes the constructed instance visible
     * to threads that take the unsynchronized fast path.
     */
    public static volatile AdReportManager adReportManager;

    public final ConcurrentHashMap<String, AdReportInteraction> adReportInteractionConcurrentHashMap = new ConcurrentHashMap<>();

    public static AdReportManager getInstance() {
        if (adReportManager != null) {
            return adReportManager;
        }

        synchronized (AdReportManager.class) {
            if (adReportManager == null) {
                adReportManager = new AdReportManager();
            }
        }
        return adReportManager;
    }

    /**
     * Joins the platform id and the type ordinal with an underscore. For example, platform 2 and
     * an AdType with ordinal 1 give "2_1". Integers never contain an underscore, so distinct pairs
     * give distinct keys.
     */
    private String adReportInteractionKey(int adPlatform, AdType adType) {
        return adPlatform + "_" + adType.ordinal();
    }

    private AdReportInteraction create(int adType, final int adPlatform) {
        // Captured by the anonymous class below and passed as the type of every posted event; the
        // constructor also stores it in the adType field.
        final int adType1 = adType;
        return new AdReportInteraction(adType) {
            @Override
            public void onAdRequest(int adEventId, String positionId) {
                post(adPlatform, adType1, adEventId, positionId, null);
            }

            @Override
            public void onAdLoad(int adEventId, String positionId) {
                post(adPlatform, adType1, adEventId, positionId, null);
            }

            @Override
            public void onAdLoadSuccess(int adEventId, String positionId) {
                post(adPlatform, adType1, adEventId, positionId, null);
            }

            @Override
            public void onAdShow(int adEventId, String positionId) {
                post(adPlatform, adType1, adEventId, positionId, null);

                // Show events report the held request with false, and error events below report it
                // with true. Nothing reaches PolicyManagerV5 until setReportRequest has been
                // called on this entry.
                AdPositionDyV5ReportRequest reportRequest = getReportRequest();
                if (reportRequest != null) {
                    PolicyManagerV5.getInstance().report(reportRequest, false);
                }
            }

            @Override
            public void onAdClick(int adEventId, String positionId) {
                post(adPlatform, adType1, adEventId, positionId, null);
            }

            @Override
            public void onAdClose(int adEventId, String positionId) {
                post(adPlatform, adType1, adEventId, positionId, null);
            }

            @Override
            public void onAdErr(int adEventId, String positionId, String adErr) {
                post(adPlatform, adType1, adEventId, positionId, adErr);

                AdPositionDyV5ReportRequest reportRequest = getReportRequest();
                if (reportRequest != null) {
                    PolicyManagerV5.getInstance().report(reportRequest, true);
                }
            }

            @Override
            public void onTimeOut(int adEventId, String positionId) {
                post(adPlatform, adType1, adEventId, positionId, null);
            }

            @Override
            public void onAdSkip(int adEventId, String positionId) {
                post(adPlatform, adType1, adEventId, positionId, null);
            }
        };
    }

    /**
     * Synchronized as a whole, so two threads missing the same key cannot create two entries. An
     * entry created here is reused by later calls with the same pair.
     */
    public synchronized AdReportInteraction getAdReportInteraction(int adPlatform, AdType adType) {
        String adKey = adReportInteractionKey(adPlatform, adType);

        AdReportInteraction adReportInteraction = adReportInteractionConcurrentHashMap.get(adKey);
        if (adReportInteraction == null) {
            adReportInteraction = create(adType.ordinal(), adPlatform);
            adReportInteractionConcurrentHashMap.put(adKey, adReportInteraction);
            return adReportInteraction;
        }
        return adReportInteraction;
    }

    /**
     * Replaces every existing entry with a fresh one, so a reportRequest or adFuncId set on an
     * earlier entry can no longer be reached through lookups. Keys use AdPlatform ordinals, so
     * getAdReportInteraction finds these entries only when callers pass an ordinal as adPlatform.
     * With 3 platforms and 4 types, 12 entries are built.
     */
    public synchronized void init(Retrofit retrofit) {
        this.retrofit = retrofit;

        for (AdPlatform adPlatform : AdPlatform.values()) {
            for (AdType adType : AdType.values()) {
                String key = adReportInteractionKey(adPlatform.ordinal(), adType);
                AdReportInteraction adReportInteraction = create(adType.ordinal(), adPlatform.ordinal());
                adReportInteractionConcurrentHashMap.put(key, adReportInteraction);
            }
        }
    }
}
