// Stands in for the obvadex ad SDK holder: init opens the SDK's settings cache; the loaders it creates find no ad.
package com.obvadex.b.start;

import android.content.Context;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.utils.SdkCacheUtils;

public class ObvaDexAdManagerHolder {
    private static final ObvaDexAdManagerHolder instance = new ObvaDexAdManagerHolder();

    public static void init(Context context, boolean debug) {
        SdkCacheUtils.getInstance().init(context);
    }

    public static ObvaDexAdManagerHolder get() {
        return instance;
    }

    public ObvaDexAdNative createObvaDexAdNative() {
        return new ObvaDexAdNative();
    }
}
