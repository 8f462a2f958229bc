/*
 * Base for native express ad holders: subclasses supply loadNativeExpress and destroy, while this
 * class keeps the ad function, the target container, an isDialog flag and an optional load-failure
 * callback, all shared with the subclass through public fields.
 */
package com.priteren.atmobad.ad.manager.nativeexpress;

import android.view.ViewGroup;

import com.priteren.atmobad.ad.AdManager;
import com.priteren.atmobad.ad.hardcode.AdFuncId;

/*
 * 原生模板广告的抽象持有者,每个对象对应一个广告功能位和一个承载广告的ViewGroup.
 */
public abstract class AbsNativeExpressHolder {
    public AdFuncId mAdFuncId;
    public ViewGroup mViewGroupContainer;
    /**
     * Fetched once per holder at construction, so every holder shares the AdManager singleton.
     */
    public AdManager mAdManager = AdManager.getInstance();
    public OnAdLoadFailedListener onAdLoadFailedListener;

    public boolean isDialog;

    public AbsNativeExpressHolder(AdFuncId adFuncId, ViewGroup viewGroupContainer) {
        this.mAdFuncId = adFuncId;
        this.mViewGroupContainer = viewGroupContainer;
    }

    public void setDialog(boolean dialog) {
        isDialog = dialog;
    }

    /**
     * SDK请求原生模板展示广告
     *
     * @param numOfAdsShownLimit 广告展示数量
     */
    public abstract void loadNativeExpress(int numOfAdsShownLimit, int width, int height);

    public void setOnAdLoadFailedListener(OnAdLoadFailedListener onAdLoadFailedListener) {
        this.onAdLoadFailedListener = onAdLoadFailedListener;
    }

    public abstract void destroy();

    /**
     * Takes no arguments, so a receiver learns only that loading failed, not why.
     */
    public interface OnAdLoadFailedListener {
        void onFailed();
    }
}
