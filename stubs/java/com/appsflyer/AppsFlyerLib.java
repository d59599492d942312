// Stand-in for the AppsFlyer attribution SDK's com.appsflyer.AppsFlyerLib (not served by any registry):
// keeps the name of each event tracked in EVENTS and sends nothing.
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    /** Every event name tracked, oldest first. */
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        EVENTS.add(eventName);
    }
}
