package com.allarel.couplepets.apiv2.response;

/**
 * addStatus true means one more DIY pet may be saved.
 */
public class CheckDiySaveLimitResponse {
    public boolean addStatus;

    public boolean isAddStatus() {
        return addStatus;
    }
}
