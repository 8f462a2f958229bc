package com.priteren.atmobad.ad.report;

/**
 * Callbacks for each ad lifecycle step. The implementations built in AdReportManager read the
 * first int as the event id.
 */
public interface AdReportInteractionListener {
    void onAdRequest(int adPlatform, String positionId);

    void onAdLoad(int adPlatform, String positionId);

    void onAdLoadSuccess(int adPlatform, String positionId);

    void onAdShow(int adPlatform, String positionId);

    void onAdClick(int adPlatform, String positionId);

    void onAdClose(int adPlatform, String positionId);

    void onAdErr(int adPlatform, String positionId, String adErr);

    void onAdSkip(int adPlatform, String positionId);

    void onTimeOut(int adPlatform, String positionId);
}
