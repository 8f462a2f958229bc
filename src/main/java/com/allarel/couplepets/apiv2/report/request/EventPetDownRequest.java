/*
 * Carries a list of pids and an int tag, both public and also reachable through getters and
 * setters. It extends CommonBaseRequest directly, so it does not pick up the uid field that
 * BaseRequest declares.
 */
package com.allarel.couplepets.apiv2.report.request;

import com.prisavia.library.base.netbase.CommonBaseRequest;
import com.allarel.couplepets.global.constants.PrisaviaConstants;

import java.util.List;

/**
 * 宠物下载
 */
public class EventPetDownRequest extends CommonBaseRequest {

    public List<Long> pids;

    /**
     * Defaults to PrisaviaConstants.DEBUG_TAG unless setTag replaces it.
     */
    public int tag = PrisaviaConstants.DEBUG_TAG;

    /**
     * Stores the given list reference as it is, so later changes to that list show through
     * getPids.
     */
    public EventPetDownRequest(List<Long> pids) {
        this.pids = pids;
    }

    public List<Long> getPids() {
        return pids;
    }

    public int getTag() {
        return tag;
    }

    public void setPids(List<Long> pids) {
        this.pids = pids;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
