/*
 * Reports one pet event to the server as a JSON POST to /pet/v1/pets/event. post copies the pet id
 * and event id into the inherited parameter object and calls excute. The listener it passes runs
 * the default success handling and then logs the raw reply. createParser gives a NotJsonParse for
 * that parameter.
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

public class PetEventReportRequest extends HoroscopeRequest<PetEventReportRequest.PetEventReportVo, String> {
    /**
     * Computed once when the class loads, so a later change to PrisaviaConstants.host does not
     * reach this URL.
     */
    public static String url = PrisaviaConstants.host + "/pet/v1/pets/event";
    public final HttpDefaultListener<String> httpDefaultListener = new HttpDefaultListener<String>() {
        @Override
        public void onSuccess(String result) {
            super.onSuccess(result);
            Logger.d("上报事件成功:%s", result);
        }
    };

    public PetEventReportRequest() {
        super(url);
    }

    /**
     * Each call overwrites both fields of the one shared parameter object before sending, so
     * nothing from an earlier call survives.
     */
    public void post(long pid, int eventID) {
        parameter.pid = pid;
        parameter.eventID = eventID;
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
