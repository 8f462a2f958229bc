/*
 * Body for the breaker config call; it adds no fields beyond CommonBaseRequest.
 */
package com.priteren.atmobad.ad.api.request;

import com.prisavia.library.base.netbase.CommonBaseRequest;

/**
 * 广告熔断配置
 */
public class AdBreakerRequest extends CommonBaseRequest {

    public AdBreakerRequest() {
    }
}
