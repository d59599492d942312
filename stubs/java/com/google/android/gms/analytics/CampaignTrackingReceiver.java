// Stand-in for Google Play services' analytics com.google.android.gms.analytics.CampaignTrackingReceiver
// (not served by any registry): keeps each install referral it is given in RECEIVED and sends nothing.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    /** Every referral intent received, oldest first. */
    public static final List<Intent> RECEIVED = Collections.synchronizedList(new ArrayList<Intent>());

    @Override
    public void onReceive(Context context, Intent intent) {
        RECEIVED.add(intent);
    }
}
