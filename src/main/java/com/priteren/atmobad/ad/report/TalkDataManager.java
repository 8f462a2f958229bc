/*
 * Wraps the TCAgent analytics library and turns ad events into named analytics events. init loads
 * a two-column mapping from an asset CSV and then starts TCAgent. The onEvent and onRequestEvent
 * methods build an event name, either by lookup in that mapping or from platform, type and event
 * names, and attach the optional label as a single parameter. init must run first, because every
 * send passes the stored context.
 */
package com.priteren.atmobad.ad.report;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.tendcloud.tenddata.TCAgent;
import com.priteren.atmobad.ad.hardcode.AdEvent;
import com.priteren.atmobad.ad.hardcode.AdPlatform;
import com.priteren.atmobad.ad.hardcode.AdType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class TalkDataManager {
    public String TAG = "prisavia-ad." + TalkDataManager.class.getSimpleName();

    public static volatile TalkDataManager talkDataManager;

    /**
     * Filled only by init; each access locks the map itself, since HashMap is not thread-safe.
     */
    public final HashMap<String, String> eventsMap = new HashMap<>();
    public Context context;

    public static TalkDataManager getInstance() {
        if (talkDataManager == null) {
            synchronized (TalkDataManager.class) {
                if (talkDataManager == null) {
                    talkDataManager = new TalkDataManager();
                }
            }
        }
        return talkDataManager;
    }

    /**
     * When both ids are -1, the event name is used alone; otherwise the three names are joined
     * with hyphens. For example, platform name P, type name T and event name E give "P-T-E".
     */
    private String label(int platformId, int adTypeId, int eventId) {
        String label;

        if ((platformId == -1) && (adTypeId == -1)) {
            label = String.format("%s", AdEvent.eventName(eventId));
        } else {
            label = String.format("%s-%s-%s", AdPlatform.eventName(platformId), AdType.eventName(adTypeId), AdEvent.eventName(eventId));
        }
        return label;
    }

    public void init(Context context, String channelId) {
        this.context = context;

        AssetManager assetManager = context.getAssets();

        InputStream eventInfoStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            eventInfoStream = assetManager.open("cwhd_event_info.csv");
            inputStreamReader = new InputStreamReader(eventInfoStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;

            // Each line is split on commas and kept only when it yields exactly two non-empty
            // fields. "a,b" maps a to b, while "a,b,c" and "a," are skipped. A repeated key keeps
            // the value from its last line.
            synchronized (eventsMap) {
                while ((line = bufferedReader.readLine()) != null) {
                    if (!TextUtils.isEmpty(line) && !TextUtils.isEmpty(line)) {

                        String[] eventItem = line.split(",");
                        if (eventItem.length == 2) {
                            if (!TextUtils.isEmpty(eventItem[0]) && !TextUtils.isEmpty(eventItem[1])) {
                                eventsMap.put(eventItem[0], eventItem[1]);
                            }
                        }
                    }
                }
            }

            eventInfoStream.close();
            inputStreamReader.close();
            bufferedReader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }


        // TCAgent is set up after parsing, and also after a read failure, because the IOException
        // is caught above.
        TCAgent.LOG_ON = true;
        TCAgent.init(context, "YOUR_TALKINGDATA_APP_ID", channelId);
        TCAgent.setReportUncaughtExceptions(true);
    }

    /**
     * Looks the id up in the CSV mapping and uses the result as both event id and label; an id
     * absent from the mapping yields null for both.
     */
    public void onEvent(String eventId, HashMap<String, Object> params) {
        String event;
        synchronized (eventsMap) {
            event = eventsMap.get(eventId);
        }
        TCAgent.onEvent(context, event, event, params);
    }

    /**
     * Uses the event name alone. An empty or null label sends no parameters; otherwise one
     * parameter is sent whose key is the event name and whose value is the label.
     */
    public void onRequestEvent(int eventId, String label) {
        String event = label(-1, -1, eventId);

        if (TextUtils.isEmpty(label)) {
            TCAgent.onEvent(context, event, event);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put(event, label);

            TCAgent.onEvent(context, event, event, params);
        }
    }

    /**
     * Follows the same parameter rule as onRequestEvent, but the name includes platform and type
     * unless both are -1. post passes adErr as the label, so in AdReportManager's entries only
     * error events carry a parameter.
     */
    public void onEvent(int platformId, int adTypeId, int eventId, String label) {
        String event = label(platformId, adTypeId, eventId);

        if (TextUtils.isEmpty(label)) {
            TCAgent.onEvent(context, event, event);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put(event, label);

            TCAgent.onEvent(context, event, event, params);
        }
    }
}
