// Stands in for the iFlytek splash listener; the stand-in only ever calls onAdFailed.
package com.iflytek.voiceads.listener;

import com.iflytek.voiceads.config.AdError;

public interface IFLYSplashListener {
    void onAdLoaded();

    void onAdFailed(AdError error);

    void onAdClick();

    void onAdExposure();

    void onAdSkip();

    void onAdTimeOver();

    void onConfirm();

    void onCancel();
}
