/*
 * Base for the ad rows of the pet list. It fixes the span size and holds the ad function id and
 * the native express holder for the row, which stays null until set.
 */
package com.allarel.couplepets.model;

import com.priteren.atmobad.ad.hardcode.AdFuncId;
import com.priteren.atmobad.ad.manager.nativeexpress.AbsNativeExpressHolder;

public abstract class BasePetAdEntity extends BasePetEntity {
    public AdFuncId mAdFuncId;
    public AbsNativeExpressHolder mNativeExpressHolder;

    public BasePetAdEntity(AdFuncId adFuncId) {
        // The value passed up as span size is TYPE_AREA, which is 3, so every ad row gets span
        // size 3.
        super(BasePetEntity.TYPE_AREA);
        mAdFuncId = adFuncId;
    }

    public AdFuncId getAdFuncId() {
        return mAdFuncId;
    }

    public void setAdFuncId(AdFuncId adFuncId) {
        mAdFuncId = adFuncId;
    }

    public AbsNativeExpressHolder getNativeExpressHolder() {
        return mNativeExpressHolder;
    }

    public void setNativeExpressHolder(AbsNativeExpressHolder nativeExpressHolder) {
        mNativeExpressHolder = nativeExpressHolder;
    }
}
