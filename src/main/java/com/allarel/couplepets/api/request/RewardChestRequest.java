/*
 * Requests a chest reward from /pet/v1/reward/chest/get by sending a single isVideo flag.
 * createParser is not overridden, so the RewardData result comes from the inherited parsing.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.RewardData;

public class RewardChestRequest extends HoroscopeRequest<RewardChestRequest.RewardParamters, RewardData> {

    /**
     * Not final, so it can be reassigned; the constructor passes whatever value it holds when an
     * instance is built.
     */
    public static String URL = PrisaviaConstants.host + "/pet/v1/reward/chest/get";

    public RewardChestRequest() {
        super(URL);
    }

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
