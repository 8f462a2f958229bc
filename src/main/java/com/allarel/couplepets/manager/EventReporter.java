/*
 * Records the event under the umeng key, then reports the separate event code through
 * EventReportManager's singleton.
 */
package com.allarel.couplepets.manager;

import com.allarel.couplepets.sdk.umeng.UmengClient;

public class EventReporter {

    public static void report(String umeng, String event) {
        UmengClient.event(umeng);
        EventReportManager.getInstance().reportEvent(event);
    }
}
