/*
 * Loads one page of feed items for a topic from /pet/v1/feed/topic/getlist into TopicFeedData.
 * getFeed stores the topic string and page id on the inherited parameter object and then calls
 * excute. Parsing is left to the base class.
 */
package com.allarel.couplepets.api.request;

import com.prisavia.library.base.network.request.annotation.HttpReq;
import com.allarel.couplepets.api.param.BasePostParameter;
import com.allarel.couplepets.global.constants.PrisaviaConstants;
import com.allarel.couplepets.global.listener.HttpDefaultListener;
import com.allarel.couplepets.model.TopicFeedData;

public class TopicFeedRequest extends HoroscopeRequest<TopicFeedRequest.TopicFeedParameter, TopicFeedData> {
    public static final String URL = PrisaviaConstants.host + "/pet/v1/feed/topic/getlist";

    public TopicFeedRequest() {
        super(URL);
    }

    public void getFeed(String topic, long pageId, HttpDefaultListener<TopicFeedData> l) {
        parameter.topic = topic;
        parameter.pageId = pageId;
        excute(l);
    }


    public static class TopicFeedParameter extends BasePostParameter {
        /**
         * topic is the only reference-typed field here, so a caller can pass null; the primitive
         * pageId always has a value.
         */
        @HttpReq(httpParams = "topic", httpType = HttpReq.HttpType.PostJson)
        public String topic;

        @HttpReq(httpParams = "pageId", httpType = HttpReq.HttpType.PostJson)
        public long pageId;

        public TopicFeedParameter(String desKey) {
            super(desKey);
        }
    }
}
