// Stand-in for Google Play services' analytics com.google.android.gms.analytics.Logger (not served by
// any registry): the level is accepted and nothing is logged.
package com.google.android.gms.analytics;

public class Logger {
    public void setLogLevel(int level) {
    }
}
