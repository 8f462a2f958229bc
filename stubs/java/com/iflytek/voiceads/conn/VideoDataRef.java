// Stands in for the iFlytek loaded-video data type; the stand-in loader never delivers one.
package com.iflytek.voiceads.conn;

import android.view.View;

public interface VideoDataRef {
    int getDuration();

    void onExposure(View view);
}
