/*
 * Drives the earning flows against BackendServer and checks both what the result screens show and
 * what the backend recorded. Most tests reach the offers as a logged-in user, open the ad of one
 * campaign (display, video, or video with poll) and follow the screens it leads to. A backend
 * failure is set with BackendServer.fail just before the action it should break. Countdowns are
 * run by hand through each screen's task, and timers added to countdowns are cancelled after each
 * test by EarningTestCase.
 */
package com.talmetec.paytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import models.ProfileSingleton;
import server.BackendServer;
import utils.CountDownTimerTask;
import utils.SharedPreferencesHelper;

public class EngagementTest extends EarningTestCase {

    /**
     * Takes the first engagement in BackendServer's map, so it is meaningful only while a test has
     * started a single engagement; with none recorded, next() throws NoSuchElementException.
     */
    private static Map<String, Object> engagement() {
        return BackendServer.engagements().values().iterator().next();
    }

    @Test
    public void displayAdOpensItsLandingPageAndIsPaid() {
        MyPaytime offers = offers();
        tap(offers, 1);
        DisplayActivity display = follow(offers, DisplayActivity.class);
        // Following to DisplayActivity already marks the engagement viewed and completed, so a
        // display ad counts as paid on showing, before any tap.
        assertEquals(true, engagement().get("viewed"));
        assertEquals(true, engagement().get("completed"));

        display.findViewById(R.id.image_display).performClick();
        // started returns the intent the image tap launched: an ACTION_VIEW whose data ends in the
        // landing page path.
        Intent landing = started(display);
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        assertTrue(landing.getDataString().endsWith("/page/aroma"));

        clickText(display, R.string.btn_next);
        MyPaidsDisplay result = follow(display, MyPaidsDisplay.class);
        // MyPaidsDisplay puts the total's minutes and seconds on two lines, so a 30-second total
        // reads "0m\n30s" while the price shows only "30s".
        assertEquals("30s", shown(result, R.id.price_text));
        assertEquals("0m\n30s", shown(result, R.id.total));
    }

    @Test
    public void shortVideoIsPaidAndShowsTheAdvertisersMessage() {
        VideoPrueba video = watch(offers(), 2);
        // playToEnd calls the VideoView's completion listener directly, so no media plays; a video
        // with no poll then leads straight to MyPaids.
        playToEnd(video);
        MyPaids result = follow(video, MyPaids.class);
        assertEquals("1m", shown(result, R.id.price_text));
        // In MyPaids the total keeps a zero seconds part ("1m 0s") while the price drops it
        // ("1m").
        assertEquals("1m 0s", shown(result, R.id.total));
        assertEquals("Zumos Sol", shown(result, R.id.brandretargeting));
        assertEquals("Dos por uno en zumos esta semana.", shown(result, R.id.textoretargeting));
        assertEquals("Ver ofertas", shown(result, R.id.tv_learnmore));
        // shown gives null for a view that is not VISIBLE, so this asserts the call-now row is
        // hidden.
        assertNull(shown(result, R.id.rl_callnow));
        // Showing the result marks user 1's first follow-up message VIEWED at the backend.
        assertEquals("VIEWED", BackendServer.messages(1).get(0).get("status"));
    }

    @Test
    public void videoPollIsRefusedUntilCompleteThenPaid() {
        TestActivity poll = poll(watch(offers(), 3));
        ((CheckBox) poll.findViewById(3122)).setChecked(true);
        // With only the checkbox answered the send is refused: the test_not_complete dialog
        // appears, no screen starts and no poll reaches the backend.
        click(poll, R.id.bt_test_send);
        assertTrue(dialogText().contains(poll.getString(R.string.test_not_complete)));
        assertNull(started(poll));
        assertNull(engagement().get("poll"));

        type(poll, 313, "Muy claro");
        click(poll, R.id.bt_test_send);
        MyPaids result = follow(poll, MyPaids.class);
        String sent = String.valueOf(engagement().get("poll"));
        // The recorded poll is checked as one string for the typed answer, one option's text, and
        // the absence of another option's text.
        assertTrue(sent, sent.contains("Muy claro") && sent.contains("Tarjeta gratuita") && !sent.contains("Hipoteca"));
        assertEquals("2m", shown(result, R.id.price_text));
        assertEquals("Banco Norte", shown(result, R.id.brandretargeting));
    }

    @Test
    public void pollTheNetworkLosesIsReported() {
        TestActivity poll = poll(watch(offers(), 3));
        ((CheckBox) poll.findViewById(3122)).setChecked(true);
        type(poll, 313, "Muy claro");
        BackendServer.fail("sendPollSSL", 0);
        click(poll, R.id.bt_test_send);
        // A failure with status 0 on sendPollSSL gives the conexion_error dialog ("Aceptar" is its
        // button), and no poll is stored.
        assertEquals(poll.getString(R.string.conexion_error) + "\nAceptar\n", dialogText());
        assertNull(engagement().get("poll"));
        click(ShadowDialog.getLatestDialog(), R.id.onebuttondialogbutton);

        // Shown again, the poll is received but its payment request is lost.
        poll = open(TestActivity.class);
        // The reopened screen has its own timer, added so it is cancelled after the test.
        countdowns.add(poll.timer);
        ((CheckBox) poll.findViewById(3122)).setChecked(true);
        type(poll, 313, "Muy claro");
        // Here the poll request succeeds and afterPollSSL fails: the error dialog shows, no result
        // screen starts, and the engagement stays not completed.
        BackendServer.fail("afterPollSSL", 0);
        click(poll, R.id.bt_test_send);
        assertEquals(poll.getString(R.string.conexion_error) + "\nAceptar\n", dialogText());
        assertNull(started(poll));
        assertEquals(false, engagement().get("completed"));
    }

    /**
     * Runs one countdown step on the test thread, then idles the main looper so the posted toast
     * is shown, and returns that toast's trimmed text; with no toast shown, getView is called on
     * null and throws.
     */
    private static String tick(CountDownTimerTask task) {
        task.run();
        shadowOf(Looper.getMainLooper()).idle();
        return text(ShadowToast.getLatestToast().getView()).trim();
    }

    @Test
    public void timeLimitWarnsThenReturnsToTheOffers() {
        VideoPrueba video = watch(offers(), 3);
        // Left and shown again, the screen counts down again.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(video);
        // Stopping the activity clears its timer field, so the countdown ends with the screen.
        assertNull(video.timer);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(video);
        countdowns.add(video.timer);
        // Starting again makes a new timer and task; TimerTask.cancel returns true only if a run
        // was still scheduled, and cancelling leaves the test to run the task itself.
        assertTrue("countdown scheduled", video.task.cancel());
        shadowOf(Looper.getMainLooper()).idle();
        // The task reads the remaining time from ProfileSingleton: at 121 it toasts hurry_up; at 1
        // it toasts time_out, finishes the screen and starts MyPaytime.
        ProfileSingleton.getInstance().time = 121;
        assertEquals(video.getString(R.string.hurry_up), tick(video.task));
        ProfileSingleton.getInstance().time = 1;
        assertEquals(video.getString(R.string.time_out), tick(video.task));
        assertTrue(video.isFinishing());
        assertEquals(MyPaytime.class.getName(), started(video).getComponent().getClassName());

        TestActivity poll = open(TestActivity.class);
        // The poll screen schedules its own countdown, which at time 1 also returns to MyPaytime.
        assertTrue("countdown scheduled", poll.task.cancel());
        shadowOf(Looper.getMainLooper()).idle();
        ProfileSingleton.getInstance().time = 1;
        poll.task.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyPaytime.class.getName(), started(poll).getComponent().getClassName());
    }

    /**
     * Builds a payment entry: amountTime and balancetime are second counts held as strings, as in
     * the entries added below.
     */
    private static Map<String, Object> paid(double balance, String seconds, String totalSeconds, String brand) {
        Map<String, Object> entry = new LinkedHashMap<String, Object>();
        entry.put("balance", balance);
        entry.put("money", 0.23);
        entry.put("amountTime", seconds);
        entry.put("balancetime", totalSeconds);
        entry.put("campaign", "");
        entry.put("created_at", "2024-01-01 10:00:00.000");
        entry.put("brand", brand);
        entry.put("type", "ENGAGEMENT");
        return entry;
    }

    @Test
    public void lastEngagementResultShowsTheNewestEntryAndIsShared() {
        logIn();
        MyPaids none = open(MyPaids.class);
        // With no payments, MyPaids hides the balance and shows no_content_yet instead.
        assertNull(shown(none, R.id.balance));
        assertEquals(none.getString(R.string.no_content_yet), shown(none, R.id.no_advs_container));

        List<Map<String, Object>> payments = BackendServer.payments(1);
        payments.add(paid(0.23, "60", "60", "Zumos Sol"));
        // The entry inserted at index 0 is the one shown, so index 0 is read as the newest
        // payment.
        payments.add(0, paid(0.575, "90", "150", "Banco Norte"));
        MyPaids result = open(MyPaids.class);
        // The newest entry's amountTime "90" shows as "2m", and its balancetime "150" as "2m 30s".
        assertEquals("2m", shown(result, R.id.price_text));
        assertEquals("2m 30s", shown(result, R.id.total));
        // The balance 0.575 is stored as 57 cents: the double 0.575 is just below 0.575, so times
        // 100 it is just below 57.5 and rounds down.
        assertEquals(57, new SharedPreferencesHelper(app).getInt("balance"));
        clickText(result, R.string.btn_share);
        assertShared(result);

        // A follow-up message answer that reads as none leaves the result as it is.
        BackendServer.fail("lastIdRetargetingSSL", 200);
        assertEquals("2m", shown(open(MyPaids.class), R.id.price_text));

        MyPaidsDisplay display = open(MyPaidsDisplay.class);
        // MyPaidsDisplay reads the same newest entry but puts the total on two lines.
        assertEquals("2m\n30s", shown(display, R.id.total));
        clickText(display, R.string.btn_share);
        assertShared(display);

        // The balance is kept in whole cents, rounded: 0.29 is 29 (28.999... before rounding).
        payments.add(0, paid(0.29, "90", "240", "Banco Norte"));
        open(MyPaids.class);
        assertEquals(29, new SharedPreferencesHelper(app).getInt("balance"));
        new SharedPreferencesHelper(app).setInt("balance", 0);
        open(MyPaidsDisplay.class);
        // After the stored balance is zeroed, opening MyPaidsDisplay writes 29 again, so that
        // screen stores the balance as MyPaids does.
        assertEquals(29, new SharedPreferencesHelper(app).getInt("balance"));

        // A payment list answer that reads as no list paints nothing.
        BackendServer.fail("paymentsSSL", 200);
        // Both screens hide the balance when the payment list cannot be read.
        assertNull(shown(open(MyPaids.class), R.id.balance));
        assertNull(shown(open(MyPaidsDisplay.class), R.id.balance));
    }

    @Test
    public void followUpMessageLinkIsRecordedAndItsPhoneCalled() {
        MyPaytime offers = offers();
        // moreOne switches to the other offer slot, where campaign 4 is listed.
        click(offers, R.id.moreOne);
        TestActivity poll = poll(watch(offers, 4));
        ((RadioButton) poll.findViewById(4111)).setChecked(true);
        click(poll, R.id.bt_test_send);
        MyPaids result = follow(poll, MyPaids.class);
        assertEquals("Reserva ahora", shown(result, R.id.tv_learnmore));

        click(result, R.id.rl_learnmore);
        Intent visit = started(result);
        assertEquals(Intent.ACTION_VIEW, visit.getAction());
        assertTrue(visit.getDataString().endsWith("/page/montana-reserva"));
        // Following the learn-more link both opens the page and counts one click on user 1's first
        // message at the backend.
        assertEquals(1, BackendServer.messages(1).get(0).get("_clicks"));

        click(result, R.id.rl_callnow);
        Intent call = started(result);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call row starts ACTION_CALL with the message's phone as a tel: URI.
        assertEquals("tel:910000004", call.getDataString());
    }
}
