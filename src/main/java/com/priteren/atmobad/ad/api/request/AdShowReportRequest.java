/*
 * Request carrying one event id, set by its only constructor, on top of CommonBaseRequest.
 */
package com.priteren.atmobad.ad.api.request;

import com.prisavia.library.base.netbase.CommonBaseRequest;

public class AdShowReportRequest extends CommonBaseRequest {
    public String eventID;

    public AdShowReportRequest(String eventID) {
        this.eventID = eventID;
    }
}
