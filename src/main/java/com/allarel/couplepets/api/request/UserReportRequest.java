/*
 * Reports a user, identified by ruid, to /pet/v1/user/report with a report type and content code,
 * and returns the response as a String via NotJsonParse. It mirrors the feed report request but
 * sends ruid in place of cid and fid.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.NotJsonParse;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;

public class UserReportRequest extends HoroscopeRequest<UserReportRequest.UserReportParameter, String> {
    public static final String URL = PrisaviaConstants.host + "/pet/v1/user/report";

    public UserReportRequest() {
        super(URL);
    }

    /**
     * All three fields are overwritten before excute, so no value carries over from an earlier
     * report sent through the same instance.
     */
    public void report(int reportType, int reportContent, long ruid, HttpDefaultListener<String> l) {
        parameter.reportType = reportType;
        parameter.reportContent = reportContent;
        parameter.ruid = ruid;
        excute(l);
    }

    @Override
    public HttpParameterApi<UserReportParameter, String> createParser(UserReportParameter parameter) {
        return new NotJsonParse<>(parameter);
    }


    public static class UserReportParameter extends BasePostParameter {
        /**
         * reportType and reportContent are plain ints sent as given; nothing here checks their
         * range.
         */
        @HttpReq(httpParams = "reportType", httpType = HttpReq.HttpType.PostJson)
        public int reportType;

        @HttpReq(httpParams = "reportContent", httpType = HttpReq.HttpType.PostJson)
        public int reportContent;

        @HttpReq(httpParams = "ruid", httpType = HttpReq.HttpType.PostJson)
        public long ruid;


        public UserReportParameter(String desKey) {
            super(desKey);
        }
    }
}
