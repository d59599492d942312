/*
 * Cancels every notification this app has posted, through the system NotificationManager.
 */
package utils;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {
    public static void cancelNotifications(Context ctx) {
        NotificationManager notifManager= (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        notifManager.cancelAll();
    }
}
