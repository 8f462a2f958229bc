/*
 * Payload of the breaker config call, holding a list of AdBreakerVo entries that stays null until
 * it is set or decoded.
 */
package com.priteren.atmobad.ad.api.request;

import com.priteren.atmobad.ad.api.vo.AdBreakerVo;

import java.util.List;

public class AdBreakerResponse {

    public List<AdBreakerVo> configList;

    public List<AdBreakerVo> getConfigList() {
        return configList;
    }

    public void setConfigList(List<AdBreakerVo> configList) {
        this.configList = configList;
    }
}
