/*
 * Sends a report about a feed item to /pet/v1/feed/report and hands the listener a plain String
 * result instead of a parsed bean. requestReport copies its four arguments into the inherited
 * parameter object and then calls excute. The nested ReportParameter maps each field to a POST
 * JSON key of the same name.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.NotJsonParse;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;

public class ReportRequest extends HoroscopeRequest<ReportRequest.ReportParameter, String> {
    public static final String URL = PrisaviaConstants.host + "/pet/v1/feed/report";

    public ReportRequest() {
        super(URL);
    }

    /**
     * All four fields are overwritten on every call, so reusing one instance never carries values
     * over from an earlier report.
     */
    public void requestReport(int reportType, int reportContent, long cid, long fid, HttpDefaultListener<String> l) {
        parameter.reportType = reportType;
        parameter.reportContent = reportContent;
        parameter.cid = cid;
        parameter.fid = fid;
        excute(l);
    }

    @Override
    public HttpParameterApi<ReportParameter, String> createParser(ReportParameter parameter) {
        // Matches the String result type: the response goes through NotJsonParse instead of a bean
        // parser.
        return new NotJsonParse<>(parameter);
    }


    public static final class ReportParameter extends BasePostParameter {
        @HttpReq(httpParams = "reportType", httpType = HttpReq.HttpType.PostJson)
        public int reportType;

        @HttpReq(httpParams = "reportContent", httpType = HttpReq.HttpType.PostJson)
        public int reportContent;

        @HttpReq(httpParams = "cid", httpType = HttpReq.HttpType.PostJson)
        public long cid;

        @HttpReq(httpParams = "fid", httpType = HttpReq.HttpType.PostJson)
        public long fid;


        public ReportParameter(String desKey) {
            super(desKey);
        }
    }
}
