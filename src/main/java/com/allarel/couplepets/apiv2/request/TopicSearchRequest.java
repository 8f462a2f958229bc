/*
 * Request sending one topic string, which is null until assigned.
 */
package com.allarel.couplepets.apiv2.request;

public class TopicSearchRequest extends BaseRequest {
    // 搜关键字
    public String topic;
}
