/*
 * Handles incoming cloud-messaging intents on a worker thread and turns them into status-bar
 * notifications. onHandleIntent sorts each intent by message type. Send-error and deleted events
 * post a notice with the bundle text, and regular messages post one only when the title, subtitle
 * and type extras are all present. notificar chooses which activity a tap opens from the saved
 * preferences and the type, posts the notification under a fixed id, then posts a second
 * notification that only drives the lights. At the end of every call, on every path, the wake lock
 * from the broadcast receiver is released.
 */
package utils;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.talmetec.paytime.IntroSelect;
import com.talmetec.paytime.Login_enter;
import com.talmetec.paytime.MyMessages;
import com.talmetec.paytime.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class GcmIntentService extends IntentService {
    public GcmIntentService() {
        super("GcmIntentService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {


        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) { // has effect of unparcelling Bundle
            /**
             * Filter messages based on message type, ignoring any message
             * types that are not handled here.
             **/

            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                // Error and deleted notices pass a null type, which never equals the messages type
                // in notificar, so they open IntroSelect or the login screen.
                notificar("Send error: " + extras.toString(), null, null);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                    .equals(messageType)) {
                notificar("Deleted messages on server: " + extras.toString(), null, null);
                // If it's a regular GCM message, do some work.
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                    .equals(messageType)) {
                try {
                    // A notification is shown only when title, subtitle and type are all present.
                    // Each is URL-decoded as UTF-8, so '+' becomes a space; a text that does not
                    // decode (a bare '%') drops the message.
                    if((extras.getString("title") != null)
                            && (extras.getString("subtitle") != null)
                            && (extras.getString("type") != null))
                        notificar(URLDecoder.decode(extras.getString("title"), "UTF-8"),
                            URLDecoder.decode(extras.getString("subtitle"), "UTF-8"),
                            URLDecoder.decode(extras.getString("type"), "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

                // Logged for every regular message, whether or not a notification was posted.
                System.out.println("Received: " + extras.toString());




            }
        }


        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
    /**
     * Any exception inside is caught and printed, so a bad notification never aborts the service
     * call.
     */
    public  void notificar(String title, String subtitle, String type) {
        try {
            Context context = this.getApplicationContext();
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            int icon = R.drawable.ic_launcher;


            CharSequence tickerText = "Paytime";
            long when = System.currentTimeMillis();

            Notification notification = new Notification();


            CharSequence contentTitle = title;
            CharSequence contentText = subtitle;


            // Set basic stuff
            notification.icon = icon;
            notification.tickerText = tickerText;
            notification.when = when;

            // Set constant notification flags
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;

            // Only whether the "user" key is present matters here; its value is never read.
            SharedPreferences prefs = getSharedPreferences("MY_SHARED_PREF", MODE_PRIVATE);
            Map<String,?> keys = prefs.getAll();

            Intent notificationIntent = new Intent();

            // With a saved user, type "newRetargetingNotification" in any letter case opens
            // MyMessages, and any other type, null included, opens IntroSelect; with no saved
            // user, Login_enter opens.
            if (keys.containsKey("user")) {
                if ("newRetargetingNotification".equalsIgnoreCase(type)) {
                    notificationIntent.setClass(context, MyMessages.class);
                } else {
                    notificationIntent.setClass(context, IntroSelect.class);
                }
            } else {
                notificationIntent.setClass(context, Login_enter.class);
            }



            // CLEAR_TOP with SINGLE_TOP clears activities above an existing instance of the target
            // and delivers the intent to that instance instead of stacking a new copy.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Dismissed when tapped
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            PendingIntent contentIntent = PendingIntent.getActivity(context,
                    0, notificationIntent, 0);

            Bitmap largeIcon = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.ic_launcher);

            // BigTextStyle lets the expanded notification show the whole subtitle instead of one
            // truncated line.
            Notification myNotification = new NotificationCompat.Builder(this)
                    .setSmallIcon(icon)
                    .setLargeIcon(largeIcon)
                    .setContentIntent(contentIntent)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setTicker(tickerText)
                    .setWhen(when)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                    .setColor(getResources().getColor(R.color.black))
                    .build();

            // Auto-cancel removes the notification when the user taps it.
            myNotification.flags = Notification.FLAG_AUTO_CANCEL;



            myNotification.defaults |= Notification.DEFAULT_SOUND;
            myNotification.defaults |= Notification.DEFAULT_VIBRATE;



            // Fixed id 7: each new notification replaces the one already shown instead of
            // stacking, so only the latest message stays visible.
            mNotificationManager.notify(7, myNotification);
            NotificationManager nm =(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            // A separate notification under id 8 exists only to drive the LED, using the color
            // from rgb(255, 101, 1), on for 300 ms and off for 3000 ms.
            Notification notif = new Notification();
            notif.ledARGB = Color.rgb(255, 101, 1);
            notif.flags = Notification.FLAG_SHOW_LIGHTS;
            notif.ledOnMS = 300; //Set led blink
            notif.ledOffMS = 3000; //Set led blink
            nm.notify(8, notif);
        } catch (Exception e) {e.printStackTrace();}

    }
}
