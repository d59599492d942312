/*
 * Checks the follow-up messages: the list and its unread count, reading one, following its link or
 * calling its phone, rebuilding the message screen, and the push path from GcmBroadcastReceiver
 * through GcmIntentService to a notification. Messages are put into user 1's list at BackendServer
 * before the screen opens, and the same maps are read back afterwards to see what the app changed.
 * The push helper returns the class a tap on the notification would open; that class depends on
 * whether a user is stored and on the push type.
 */
package com.talmetec.paytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;
import utils.GcmBroadcastReceiver;
import utils.GcmIntentService;
import utils.SharedPreferencesHelper;

public class MessagesTest extends AppTestCase {

    /** A follow-up message at the stand-in, as it sends one when an engagement is paid. */
    private static Map<String, Object> message(int id, String status, String brand, String phone) {
        Map<String, Object> m = new HashMap<>();
        m.put("retargeting_id", id);
        m.put("status", status);
        m.put("name", "Pide tu muestra");
        m.put("callback", phone);
        m.put("filename", "");
        m.put("brand", brand);
        m.put("description", "Mensaje de " + brand);
        // The url ends in /page/ followed by the id, and the description is built from the brand.
        m.put("url", BackendServer.start() + "/page/" + id);
        m.put("_campaign_id", id);
        m.put("_clicks", 0);
        return m;
    }

    @Test
    public void readsAMessageAndVisitsItsLinkOrCalls() {
        List<Map<String, Object>> messages = BackendServer.messages(1);
        messages.add(message(7, "NOT_VIEWED", "Cafés Aroma", "910000001"));
        messages.add(message(5, "VIEWED", "Zumos Sol", ""));
        logIn();
        MyMessages screen = open(MyMessages.class);
        ListView drawer = (ListView) screen.findViewById(R.id.left_drawer);
        // The drawer's fourth entry shows the unread count in brackets: 1 here, since only one
        // message is NOT_VIEWED.
        assertEquals(screen.getString(R.string.drawer_my_messages) + " (1)", drawer.getAdapter().getItem(3));

        ListView list = (ListView) screen.findViewById(R.id.listmymessages);
        // getChildCount counts laid-out rows, so both messages were rendered.
        assertEquals(2, list.getChildCount());
        TextView unread = (TextView) list.getChildAt(0).findViewById(R.id.message_row_brand);
        TextView read = (TextView) list.getChildAt(1).findViewById(R.id.message_row_brand);
        assertEquals("Cafés Aroma", unread.getText().toString());
        // An unread message's brand is bold and a read one's is normal.
        assertEquals(Typeface.BOLD, unread.getTypefaceStyle());
        assertEquals(Typeface.NORMAL, read.getTypefaceStyle());

        shadowOf(list).performItemClick(0);
        settle();
        assertEquals("VIEWED", messages.get(0).get("status"));
        // Opening a message marks it VIEWED at the backend and resets the stored new_messages
        // count to 0.
        assertEquals(0, new SharedPreferencesHelper(app).getInt("new_messages"));
        AdvertiserMessageAct message = follow(screen, AdvertiserMessageAct.class);
        assertEquals("Cafés Aroma", text(message.findViewById(R.id.mytextbrand)).trim());
        assertEquals("Mensaje de Cafés Aroma", text(message.findViewById(R.id.mytextmessage)).trim());
        assertEquals("Pide tu muestra", text(message.findViewById(R.id.tv_win)).trim());

        BackendServer.fail("sendRetargetingURLSSL", 0);
        click(message, R.id.bt_win);
        // While sendRetargetingURLSSL fails, the link button shows the connection error and starts
        // nothing, so the page opens only once the click is recorded.
        assertEquals(app.getString(R.string.conexion_error) + "\nAceptar\n", dialogText());
        assertNull(started(message));
        click(ShadowDialog.getLatestDialog(), R.id.onebuttondialogbutton);
        // fail(null, 0) clears the injected failure.
        BackendServer.fail(null, 0);
        click(message, R.id.bt_win);
        // The click count rises to 1 before the page at /page/7 opens.
        assertEquals(1, messages.get(0).get("_clicks"));
        Intent visit = started(message);
        assertEquals(Intent.ACTION_VIEW, visit.getAction());
        assertEquals(BackendServer.start() + "/page/7", visit.getDataString());

        click(message, R.id.bt_feel);
        Intent call = started(message);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:910000001", call.getDataString());
        // The call asks for no run-time permission, which a device only lets pass below target 23.
        assertTrue(app.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M);

        // Turned, the screen is made again from the same message.
        message = Robolectric.buildActivity(AdvertiserMessageAct.class, message.getIntent()).setup().recreate().get();
        assertEquals("Cafés Aroma", text(message.findViewById(R.id.mytextbrand)).trim());
        click(message, R.id.bt_win);
        assertEquals(BackendServer.start() + "/page/7", started(message).getDataString());
        click(message, R.id.bt_feel);
        assertEquals("tel:910000001", started(message).getDataString());
    }

    /** The service, with its handler reachable from here. */
    public static class Service extends GcmIntentService {
        /**
         * onHandleIntent is protected in IntentService; this subclass lets the test call it
         * directly, without the service's worker thread.
         */
        void handle(Intent intent) {
            onHandleIntent(intent);
        }
    }

    /** The push message as GcmBroadcastReceiver hands it to the service; the tap target of its notification. */
    private String push(String type) {
        // The extras arrive with "+" for spaces, and the notification must show them decoded.
        Intent received = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("title", "Nuevo+mensaje").putExtra("subtitle", "Tienes+un+mensaje").putExtra("type", type);
        new GcmBroadcastReceiver().onReceive(app, received);
        Intent handed = shadowOf(app).getNextStartedService();
        // The receiver only hands the intent on to GcmIntentService; getNextStartedService takes
        // it from the queue of started services.
        assertEquals(GcmIntentService.class.getName(), handed.getComponent().getClassName());
        Robolectric.buildService(Service.class, handed).create().get().handle(handed);
        // The service posts its notification under id 7.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("Nuevo mensaje", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tienes un mensaje", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification has no channel, which a device only shows below target 26.
        assertEquals(null, notification.getChannelId());
        assertTrue(app.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O);
        // The tap target is the component of the intent saved in the notification's PendingIntent.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void pushMessageNotificationOpensMessagesAreaChoiceOrLogin() {
        // Without a stored user a message push opens Login_enter; with one it opens MyMessages,
        // and a newOffers push opens IntroSelect.
        assertEquals(Login_enter.class.getName(), push("newRetargetingNotification"));
        new SharedPreferencesHelper(app).setString("user", "ana@example.com");
        assertEquals(MyMessages.class.getName(), push("newRetargetingNotification"));
        assertEquals(IntroSelect.class.getName(), push("newOffers"));

        Intent received = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("title", "Gana+un+50%").putExtra("subtitle", "Tienes+un+mensaje").putExtra("type", "newOffers");
        new GcmBroadcastReceiver().onReceive(app, received);
        Intent handed = shadowOf(app).getNextStartedService();
        Robolectric.buildService(Service.class, handed).create().get().handle(handed);
        // Even for that title, the latest wake lock ends up released.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
