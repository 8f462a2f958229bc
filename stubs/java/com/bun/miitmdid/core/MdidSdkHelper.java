// Stands in for the MSA device-id (OAID) SDK: this device offers no OAID, so the listener hears "not supported" with no id supplier.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static void InitSdk(Context context, boolean logEnable, IIdentifierListener listener) {
        listener.OnSupport(false, null);
    }
}
