// Stands in for the Kaijia feed (template) ad loader: the request answers "no ad" through reqError, on the main looper.
package com.kaijia.adsdk.Tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kaijia.adsdk.Interface.NativeModelListener;
import com.kaijia.adsdk.bean.DrawSlot;

public class KaijiaNativeModelAd {
    private final NativeModelListener listener;

    public KaijiaNativeModelAd(Activity activity, DrawSlot drawSlot, NativeModelListener listener) {
        this.listener = listener;
    }

    public void requestAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.reqError("no ad"));
    }
}
