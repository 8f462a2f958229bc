/*
 * Requests a gold reward from /pet/v1/reward/gold/get. It has the same shape as the chest request,
 * with its own nested RewardParamters that sends only isVideo, and RewardData is parsed by the
 * inherited parser.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.RewardData;

public class RewardGoldRequest extends HoroscopeRequest<RewardGoldRequest.RewardParamters, RewardData> {

    public static String URL = PrisaviaConstants.host + "/pet/v1/reward/gold/get";

    public RewardGoldRequest() {
        super(URL);
    }

    /**
     * The flag is written into the parameter object before excute, so each call sends the value
     * passed here.
     */
    public void load(boolean isVideo, HttpDefaultListener<RewardData> listener) {
        parameter.isVideo = isVideo;
        excute(listener);
    }

    public static class RewardParamters extends BasePostParameter {

        @HttpReq(httpParams = "isVideo", httpType = HttpReq.HttpType.PostJson)
        public boolean isVideo;

        public RewardParamters(String desKey) {
            super(desKey);
        }
    }
}
