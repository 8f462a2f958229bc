// Stands in for the GDT (Tencent ads) express ad view type; the stand-in loader never delivers one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public abstract class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public abstract void render();

    public abstract void destroy();

    public abstract void preloadVideo();

    public abstract void setMediaListener(NativeExpressMediaListener listener);

    public abstract AdData getBoundData();
}
