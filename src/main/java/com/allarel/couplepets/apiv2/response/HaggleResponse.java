package com.allarel.couplepets.apiv2.response;

/**
 * Result of one price cut: the new price, the amount cut this time, cuts used out of the limit,
 * and the server time with the time of the last cut (ms).
 */
public class HaggleResponse {
    public int updatedPrice;
    public int cuttedThisTime;
    public int usedCutTime;
    public int limitTimes;
    public long currentTime;
    public long updateTime;

    public int getUpdatedPrice() {
        return updatedPrice;
    }

    public int getCuttedThisTime() {
        return cuttedThisTime;
    }

    public int getUsedCutTime() {
        return usedCutTime;
    }

    public int getLimitTimes() {
        return limitTimes;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
