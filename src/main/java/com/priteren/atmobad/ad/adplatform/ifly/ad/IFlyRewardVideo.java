/*
 * Holds the platform number, function id and position id for one reward video placement, fixed at
 * construction, and passes all three to RewardVideoActivity.start when show is called.
 */
package com.priteren.atmobad.ad.adplatform.ifly.ad;

import android.content.Context;

import com.priteren.atmobad.ad.adplatform.ifly.activity.RewardVideoActivity;
import com.priteren.atmobad.ad.hardcode.AdFuncId;

public class IFlyRewardVideo {

    public final int adPlatForm;
    public final AdFuncId adFuncId;
    public final String posId;

    public boolean pass = false;


    public IFlyRewardVideo(final int adPlatForm, final AdFuncId adFuncId, final String posId) {
        this.adPlatForm = adPlatForm;
        this.adFuncId = adFuncId;
        this.posId = posId;
    }

    public void show(final Context context) {
        RewardVideoActivity.start(context, adPlatForm, adFuncId, posId);
    }


}
