/*
 * Reports one pet body event to the server as a JSON POST to the body event URL. post writes the
 * pet id and the parsed event id into the inherited parameter object. It then passes that object
 * to excute with a listener that logs the raw reply after the default success handling.
 * createParser supplies a NotJsonParse for that parameter.
 */
package com.allarel.couplepets.api.request.report.pet;

import com.prisavia.library.base.network.request.annotation.HttpParameterApi;
import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.api.parse.NotJsonParse;
import com.allarel.couplepets.api.request.HoroscopeRequest;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.orhanobut.logger.Logger;

public class PetBodyEventReportRequest extends HoroscopeRequest<PetBodyEventReportRequest.PetEventReportVo, String> {
    /**
     * Built once, when the class loads, from the host value at that moment. A later change to
     * PrisaviaConstants.host does not reach this URL.
     */
    public static String url = PrisaviaConstants.host + "/pet/v1/pets/body/event";
    /**
     * One listener per request object, reused by every post; super.onSuccess runs before the log
     * line.
     */
    public final HttpDefaultListener<String> httpDefaultListener = new HttpDefaultListener<String>() {
        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            Logger.d("上报事件成功:%s", result);
        }
    };

    public PetBodyEventReportRequest() {
        super(url);
    }

    public void post(long pid, String eventId) {
        parameter.pid = pid;
        // The id arrives as text: "12" becomes 12, while null or non-numeric text throws
        // NumberFormatException here, before excute is reached.
        parameter.eventID = Integer.parseInt(eventId);
        excute(httpDefaultListener);
    }

    @Override
    public HttpParameterApi<PetEventReportVo, String> createParser(PetEventReportVo parameter) {
        return new NotJsonParse<>(parameter);
    }

    public static class PetEventReportVo extends BasePostParameter {
        public PetEventReportVo(String url) {
            super(url);
        }

        @HttpReq(httpParams = "pid", httpType = HttpReq.HttpType.PostJson)
        public long pid;

        @HttpReq(httpParams = "eventID", httpType = HttpReq.HttpType.PostJson)
        public int eventID;
    }
}
