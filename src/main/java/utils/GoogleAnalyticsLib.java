/*
 * Wraps the Google Analytics SDK behind one shared instance whose property ID is fixed by the
 * first getInstance call. It keeps a map from caller-chosen tracker keys to Tracker objects, each
 * built by getTracker the first time its key is seen. The send methods fetch or create the
 * tracker, may tag it with a user ID, and send an event, screen view or exception hit. The user ID
 * is set on the tracker itself, so it stays for later hits through the same key, including from
 * the overloads that take no user ID.
 */
package utils;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class GoogleAnalyticsLib extends Application {
    public static final String TRACKER_ID = "PAYTIME";
    public static final String CATEGORY = "EVENT";
    private static GoogleAnalyticsLib singletonInstance = null;
    /**
     * Keyed by the caller's trackerId; every entry is created for the same propertyId, so two
     * different keys give two Trackers reporting to one property.
     */
    HashMap<String, Tracker> mtrackers = new HashMap<String, Tracker>();
    private String propertyId;

    private GoogleAnalyticsLib(String propertyId) {
        this.propertyId = propertyId;
    }
    /**
     * Only the first call's propertyId is used: getInstance("A") then getInstance("B") both return
     * the instance bound to "A".
     */
    public static GoogleAnalyticsLib getInstance(String propertyId) {
        if (singletonInstance == null) {
            singletonInstance = new GoogleAnalyticsLib(propertyId);
        }
        return singletonInstance;
    }

    /**
     * Synchronized so the check and the put run as one step and a key never gets two trackers; a
     * null key or context throws GAException before any SDK call.
     */
    synchronized Tracker getTracker(String trackerId, Context context) throws GAException {
        if (trackerId == null) {
            throw new GAException("trackerId is Null");
        }
        if (context == null) {
            throw new GAException("context is Null");
        }
        if (!mtrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            analytics.getLogger().setLogLevel(0);
            analytics.setDryRun(false);
            // The local dispatch period is in seconds, so queued hits are sent about every second.
            analytics.setLocalDispatchPeriod(1);
            Tracker tracker = analytics.newTracker(propertyId);
            tracker.enableAdvertisingIdCollection(true);
            mtrackers.put(trackerId, tracker);
        }
        return mtrackers.get(trackerId);
    }

    public void sendEvent(String trackerId, String category, String action, String label, Context context, String UserId) throws GAException{
        Tracker tracker = getTracker(trackerId, context);
        // A null user ID or "0" leaves the tracker's current "&uid" as it is, whether it was set
        // before or never set.
        if(UserId !=null && !"0".equals(UserId)) {
            tracker.set("&uid", UserId);
        }

        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    public void sendEvent(String trackerId, String category, String action, String label, Context context) throws GAException{
        Tracker tracker = getTracker(trackerId, context);
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    public void sendPageVisited(String trackerId, String screenName, Context context, String UserId) throws GAException{
        Tracker tracker = getTracker(trackerId, context);
        tracker.setScreenName(screenName);
        if(UserId !=null && !"0".equals(UserId)) {
            tracker.set("&uid", UserId);
        }
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void sendPageVisited(String trackerId, String screenName, Context context) throws GAException{
        sendPageVisited(trackerId, screenName, context, null);
    }

    public void sendException(String trackerId, String classEx, String method, String description, Context context, String UserId) throws GAException {
        Tracker tracker = getTracker(trackerId, context);
        if(UserId !=null && !"0".equals(UserId)) {
            tracker.set("&uid", UserId);
        }
        // The description joins the parts with fixed separators: class "Main", method "load",
        // description "timeout" gives "AND - Main:load" then a tab then "timeout".
        tracker.send(new HitBuilders.ExceptionBuilder().setDescription("AND - "+classEx+":"+method+"\t"+description).build());
    }

    public void sendException(String trackerId, String classEx, String method, String description, Context context) throws GAException {
        Tracker tracker = getTracker(trackerId, context);
        tracker.send(new HitBuilders.ExceptionBuilder().setDescription("AND - "+classEx+":"+method+"\t"+description).build());
    }

    /**
     * Unlike the send methods, this sets "&uid" with no check, so null or "0" are stored as given.
     */
    public void setUserID(String trackerId, Context context, String UserId) throws GAException {
        Tracker tracker = getTracker(trackerId, context);
        tracker.set("&uid", UserId);
    }
}
