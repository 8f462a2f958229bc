/*
 * Stores ad-policy counters and flags in the default MMKV store. Every key built here embeds the
 * current date as yyyy_MM_dd, so each value falls back to its read default on a new local calendar
 * day. No-fit flags build their own keys. The expose, isolated and cd accessors take keys that
 * callers get from policyExposeKey or policyFactorsKey.
 */
package com.priteren.atmobad.ad.manager.policy;

import com.tencent.mmkv.MMKV;
import com.priteren.atmobad.ad.hardcode.PolicyFactors;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdPolicyStorageService {

    public final MMKV defaultMMKV = MMKV.defaultMMKV();

    /**
     * The key combines date, function id and platform id, so a flag set today is not seen under
     * tomorrow's key.
     */
    private String noFitAdKey(int adFuncId, int adPlatformId) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.US);
        return String.format(Locale.ENGLISH, "no_fit_ad_%s_%d_%d", dateFormat.format(new Date()), adFuncId, adPlatformId);
    }

    public synchronized void setNoFitAd(int adFuncId, int adPlatformId) {
        String key = noFitAdKey(adFuncId, adPlatformId);
        defaultMMKV.edit().putInt(key, 1).apply();
    }

    /**
     * Only the value 1 counts as flagged; a missing key reads as 0 and returns false.
     */
    public synchronized boolean isNoFitAd(int adFuncId, int adPlatformId) {
        String key = noFitAdKey(adFuncId, adPlatformId);
        int value = defaultMMKV.getInt(key, 0);
        return value == 1;
    }

    public int getExpose(String key) {
        return defaultMMKV.getInt(key, 0);
    }

    public void setExpose(String key, int expose) {
        defaultMMKV.edit().putInt(key, expose).apply();
    }

    public int getIsolated(String key) {
        return defaultMMKV.getInt(key, 0);
    }

    public void setIsolated(String key, int isolated) {
        defaultMMKV.edit().putInt(key, isolated).apply();
    }

    public long getCd(String key) {
        return defaultMMKV.getLong(key, 0);
    }

    public void setCd(String key, long cd) {
        defaultMMKV.edit().putLong(key, cd).apply();
    }

    /**
     * Uses the caller's key plus a trailing underscore, so it sits beside the isolated counter; it
     * reads 1 when unset.
     */
    public int getNextIsolated(String key) {
        return defaultMMKV.getInt(key + "_", 1);
    }

    public void setNextIsolated(String key, int nextIsolated) {
        defaultMMKV.putInt(key + "_", nextIsolated).apply();
    }

    /**
     * The key includes the platform id, so exposure is counted per function and platform.
     */
    public String policyExposeKey(int adFuncId, int adPlatformId, PolicyFactors policyFactors) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.US);
        return String.format(Locale.ENGLISH, "policy_%s_%d_%d_%s", dateFormat.format(new Date()), adFuncId, adPlatformId, policyFactors.name());
    }

    /**
     * The key has no platform id, so the cd and isolated values it names are shared by every
     * platform of one function id.
     */
    public String policyFactorsKey(int adFuncId, PolicyFactors policyFactors) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd", Locale.US);
        return String.format(Locale.ENGLISH, "policy_%s_%d_%s", dateFormat.format(new Date()), adFuncId, policyFactors.name());
    }
}
