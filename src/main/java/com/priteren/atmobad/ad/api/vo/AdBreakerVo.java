/*
 * Pairs an ad function id with an int percent; the setters do not check range, so percent is not
 * held to 0–100.
 */
package com.priteren.atmobad.ad.api.vo;

public class AdBreakerVo {
    public int funcId;
    public int percent;

    public int getFuncId() {
        return this.funcId;
    }

    public int getPercent() {
        return this.percent;
    }

    public void setFuncId(int funcId) {
        this.funcId = funcId;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
