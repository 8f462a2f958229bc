/*
 * Payload of the event report call: a single int result, which is 0 until it is set or decoded.
 */
package com.priteren.atmobad.ad.api.request;

public class AdEventReportResponse {

    // 广告上报结果
    public int adSuccess;

    public int getAdSuccess() {
        return adSuccess;
    }

    public void setAdSuccess(int adSuccess) {
        this.adSuccess = adSuccess;
    }
}
