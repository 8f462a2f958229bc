// Stands in for the obvadex ad SDK entry: keeps the OAID in the SDK's global settings (DnGlobal).
package com.obvadex.b.main;

import com.obvadex.b.global.DnGlobal;

public class DNSDK {
    public static void setGlobalOAID(String oaid) {
        DnGlobal.getInstance().oaid = oaid;
    }
}
