package com.talmetec.paytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import server.BackendServer;
import utils.SharedPreferencesHelper;

public class StartTest extends AppTestCase {

    /**
     * Writes the credentials before the activity opens, so they are in place when the splash reads
     * them; the tests below tell a good login from a refused one only by what the backend answers
     * for these values.
     */
    private SplashActivity startWith(String user, String pass) {
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(app);
        prefs.setString("user", user);
        prefs.setString("pass", pass);
        prefs.setBoolean("FirstTime", false);
        return open(SplashActivity.class);
    }

    private IntroSelect startWithStoredUser() {
        return follow(startWith("ana@example.com", "ana12345"), IntroSelect.class);
    }

    @Test
    public void storedUserIsLoggedInAtStartAndChoosesWhereToGo() {
        IntroSelect select = startWithStoredUser();
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(app);
        // A good login must leave the user id (1 for this seeded user) and a session token in
        // preferences, and the backend's lastConnectionSSL call must have stamped last_connection
        // on its user record.
        assertEquals(1, prefs.getInt("iduser"));
        assertNotNull(prefs.getString("session_token"));
        assertNotNull(BackendServer.user("ana@example.com").get("last_connection"));

        clickText(select, R.string.drawer_my_paytime);
        follow(select, MyPaytime.class);
        clickText(select, R.string.drawer_my_partners);
        follow(select, MyPartners.class);
    }

    @Test
    public void refusedStoredLoginLeadsToTheLoginIntroOnceAccepted() {
        // The sign-up's placeholder password, then a user the backend no longer knows.
        SplashActivity splash = startWith("ana@example.com", "no_pass");
        // A wrong password is answered 401 "Wrong password" and must show pass_incorrect in a
        // one-button dialog, with no screen started until its button is pressed.
        assertEquals(app.getString(R.string.pass_incorrect) + "\nAceptar\n", dialogText());
        assertNull(started(splash));
        click(ShadowDialog.getLatestDialog(), R.id.onebuttondialogbutton);
        Intent intro = started(splash);
        assertEquals(IntroLoginActivity.class.getName(), intro.getComponent().getClassName());
        // The flags are compared for equality, so the intro must carry NEW_TASK and CLEAR_TASK and
        // no other flag, replacing the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intro.getFlags());

        // An email missing from the backend's users is answered 404 "User does not exist", which
        // must show user_not_exist.
        splash = startWith("nadie@example.com", "ana12345");
        assertEquals(app.getString(R.string.user_not_exist) + "\nAceptar\n", dialogText());
        click(ShadowDialog.getLatestDialog(), R.id.onebuttondialogbutton);
        follow(splash, IntroLoginActivity.class);
    }

    @Test
    public void versionCheckAsksForTheUpdateOrReportsMaintenance() {
        BackendServer.settings().put("min_version", "1.5");
        SplashActivity splash = open(SplashActivity.class);
        assertTrue(dialogText(), dialogText().contains("Existe una nueva version de la app."));
        click(ShadowDialog.getLatestDialog(), R.id.simple_message_accept_button);
        Intent store = started(splash);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.talmetec.paytime", store.getDataString());

        // "nueva" has no digits, so the backend's num() fails with 400 "Not a number" and the app
        // must report maintenance instead of asking for an update.
        BackendServer.settings().put("min_version", "nueva");
        assertMaintenance(open(SplashActivity.class));

        ProxySelector direct = ProxySelector.getDefault();
        // Every URI is routed to a SOCKS proxy on port 1 of the local machine, so connections that
        // use the default selector fail as if the network were down.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            splash = open(SplashActivity.class);
        } finally {
            // Restored in finally so that later tests connect directly even if opening the
            // activity throws.
            ProxySelector.setDefault(direct);
        }
        assertMaintenance(splash);
    }

    /**
     * Checks the maintenance dialog and that no screen has been started yet, then dismisses the
     * dialog with its accept button.
     */
    private void assertMaintenance(SplashActivity splash) {
        assertTrue(dialogText(), dialogText().contains(
                "Nuestros servidores se encuentran en mantenimiento. Por favor, inténtelo de nuevo más tarde\nAceptar\n"));
        assertNull(started(splash));
        click(ShadowDialog.getLatestDialog(), R.id.simple_message_accept_button);
    }

    @Test
    public void outsideSpainThePartnersPrizesAndTheSignUpAreRefused() {
        BackendServer.geoip().put("127.0.0.1", "France");
        IntroSelect select = startWithStoredUser();
        // The default true means this passes only when false was actually stored.
        assertFalse(new SharedPreferencesHelper(app).getBoolean("checkSpain", true));

        clickText(select, R.string.drawer_my_partners);
        MyPartners partners = follow(select, MyPartners.class);
        ListView list = (ListView) partners.findViewById(R.id.listViewPartners);
        // Participating from the first partner row must be refused with use_only_spain, and no
        // purchase may reach the backend.
        list.getAdapter().getView(0, null, list).findViewById(R.id.button_participate_row).performClick();
        settle();
        assertEquals(app.getString(R.string.use_only_spain) + "\nAceptar\n", dialogText());
        click(ShadowDialog.getLatestDialog(), R.id.onebuttondialogbutton);
        assertTrue(BackendServer.purchases().isEmpty());

        // Sign-up must be refused the same way once both email fields hold the same address.
        New_User signUp = open(New_User.class);
        type(signUp, R.id.new_user_email, "luis@example.com");
        type(signUp, R.id.new_user_email_rep, "luis@example.com");
        clickText(signUp, R.string.btn_sign_up);
        assertEquals(app.getString(R.string.sign_up_only_spain) + "\nAceptar\n", dialogText());
    }
}
