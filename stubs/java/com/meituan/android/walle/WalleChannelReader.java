// Stands in for Walle's channel reader: this build has no channel written into its signing block, so there is none (null).
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
