// Stands in for the iFlytek video ad listener; the stand-in only ever calls onAdFailed.
package com.iflytek.voiceads.listener;

import com.iflytek.voiceads.config.AdError;
import com.iflytek.voiceads.conn.VideoDataRef;

public interface IFLYVideoListener {
    void onAdLoaded(VideoDataRef videoDataRef);

    void onAdFailed(AdError error);

    void onAdClick();

    void onVideoCached();

    void onVideoStart();

    void onVideoComplete();

    void onVideoReplay();

    void onAdPlayError();

    void onConfirm();

    void onCancel();
}
