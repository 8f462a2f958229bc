// Stands in for the Mob SDK entry (share, sign-in, SMS): starts nothing; the privacy grant result has nowhere to go and is acknowledged.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        callback.onComplete(null);
    }
}
