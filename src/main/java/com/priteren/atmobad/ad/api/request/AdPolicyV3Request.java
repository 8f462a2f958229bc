/*
 * Body for the v3 policy call; it adds no fields beyond CommonBaseRequest.
 */
package com.priteren.atmobad.ad.api.request;

import com.prisavia.library.base.netbase.CommonBaseRequest;

/**
 * 广告策略请求
 */
public class AdPolicyV3Request extends CommonBaseRequest {

    public AdPolicyV3Request() {
    }
}
