/*
 * Request with ruid, reportType and reportContent, where reportContent is an int.
 */
package com.allarel.couplepets.apiv2.request;

public class ReportUserRequest extends BaseRequest {
    public long ruid;
    public int reportType;
    public int reportContent;

    public ReportUserRequest() {
    }

}
