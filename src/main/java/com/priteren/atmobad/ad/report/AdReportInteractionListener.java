/*
 * Callbacks an ad flow invokes at each stage of an ad's life, from request through show and click
 * to close, error, skip or timeout. Every method carries the event id and the ad position id, and
 * onAdErr adds an error text.
 */
package com.priteren.atmobad.ad.report;

public interface AdReportInteractionListener {
    void onAdRequest(int adEventId, String positionId);

    void onAdLoad(int adEventId, String positionId);

    void onAdLoadSuccess(int adEventId, String positionId);

    void onAdShow(int adEventId, String positionId);

    void onAdClick(int adEventId, String positionId);

    void onAdClose(int adEventId, String positionId);

    void onAdErr(int adEventId, String positionId, String adErr);

    void onAdSkip(int adEventId, String positionId);

    void onTimeOut(int adEventId, String positionId);
}
