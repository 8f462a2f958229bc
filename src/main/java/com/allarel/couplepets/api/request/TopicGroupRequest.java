/*
 * Fetches the topic list for a circle from /pet/v1/feed/topiclist as TopicGroupData. getTopic
 * copies circleId and topicId into the parameter object before excute. The nested parameter class
 * maps both to POST JSON keys of the same names.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.TopicGroupData;

public class TopicGroupRequest extends HoroscopeRequest<TopicGroupRequest.TopicGroupParameter, TopicGroupData> {
    public static final String URL = PrisaviaConstants.host + "/pet/v1/feed/topiclist";

    public TopicGroupRequest() {
        super(URL);
    }

    /**
     * Both ids are long primitives, so there is no null case, and each call replaces both values.
     */
    public void getTopic(long circleId, long topicId, HttpDefaultListener<TopicGroupData> l) {
        parameter.circleId = circleId;
        parameter.topicId = topicId;
        excute(l);
    }

    public static class TopicGroupParameter extends BasePostParameter {
        @HttpReq(httpParams = "circleId", httpType = HttpReq.HttpType.PostJson)
        public long circleId;

        @HttpReq(httpParams = "topicId", httpType = HttpReq.HttpType.PostJson)
        public long topicId;

        public TopicGroupParameter(String desKey) {
            super(desKey);
        }
    }
}
