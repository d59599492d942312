/*
 * Checks the login flows through BackendServer: refused logins and their dialogs, where the first
 * and later logins lead, logout, password recovery by mail, and password change. Helpers open the
 * login screen from the intro, type an address and password and press login, and read and close
 * the one-button dialog that refusals and confirmations use. Each test checks both the stored
 * preferences and the backend's user record.
 */
package com.talmetec.paytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import server.BackendServer;
import utils.SharedPreferencesHelper;

public class LoginTest extends AppTestCase {

    /**
     * Login_enter is reached by tapping the intro's login button; follow returns the screen that
     * tap started.
     */
    private Login_enter loginScreen(IntroLoginActivity intro) {
        clickText(intro, R.string.btn_log_in);
        return follow(intro, Login_enter.class);
    }

    private static void logIn(Login_enter login, String mail, String pass) {
        type(login, R.id.new_enter_email, mail);
        type(login, R.id.new_enter_pass, pass);
        clickText(login, R.string.btn_log_in);
    }

    private static void assertDialog(String message) {
        // The dialog's text is the message, then the button label, each ending in a newline;
        // pressing the button closes it before the next attempt.
        assertEquals(message + "\nAceptar\n", dialogText());
        click(ShadowDialog.getLatestDialog(), R.id.onebuttondialogbutton);
    }

    @Test
    public void launcherOpensLoginWhereRefusalsShowAndFirstLoginLeadsToProfileThenAfterLogoutToIntroSelect() {
        SplashActivity splash = open(SplashActivity.class);
        IntroLoginActivity intro = follow(splash, IntroLoginActivity.class);
        Login_enter login = loginScreen(intro);

        // Each attempt meets one refusal: an address with no dot after the @, an empty password
        // (its message starts with a space), an unknown user, then a wrong password.
        logIn(login, "ana@example", "ana12345");
        assertDialog(app.getString(R.string.email_incorrect));
        logIn(login, "ana@example.com", "");
        assertDialog(" " + app.getString(R.string.pass_missing));
        logIn(login, "nadie@example.com", "ana12345");
        assertDialog(app.getString(R.string.user_not_exist));
        logIn(login, "ana@example.com", "ana1234");
        assertDialog(app.getString(R.string.pass_incorrect));
        assertNull(started(login));
        // No refused attempt starts a screen or stores a session token.
        assertNull(new SharedPreferencesHelper(app).getString("session_token"));

        logIn(login, "ana@example.com", "ana12345");
        // The first successful login leads to IntroSettings, stores the user id and password in
        // preferences, and makes the backend record a last connection.
        follow(login, IntroSettings.class);
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(app);
        assertEquals(1, prefs.getInt("iduser"));
        assertEquals("ana12345", prefs.getString("pass"));
        assertNotNull(BackendServer.user("ana@example.com").get("last_connection"));

        MySettings settings = open(MySettings.class);
        tapCell(settings, R.string.settings_logout);
        intro = follow(settings, IntroLoginActivity.class);
        // Logout zeroes iduser and drops the session token, while FirstTime stays false; the next
        // login below then goes to IntroSelect rather than IntroSettings.
        assertEquals(0, prefs.getInt("iduser"));
        assertNull(prefs.getString("session_token"));
        assertFalse(prefs.getBoolean("FirstTime", true));

        login = loginScreen(intro);
        logIn(login, "ana@example.com", "ana12345");
        follow(login, IntroSelect.class);
    }

    @Test
    public void forgottenPasswordIsMailedAndTheNewOneLogsIn() {
        Login_enter login = loginScreen(open(IntroLoginActivity.class));
        type(login, R.id.new_enter_email, "ana@example");
        click(login, R.id.btn_recov_pass);
        Recovery_Password recovery = follow(login, Recovery_Password.class);
        // The recovery screen is prefilled with the address typed on the login screen.
        assertEquals("ana@example", ((EditText) recovery.findViewById(R.id.email_rec_pass)).getText().toString());
        clickText(recovery, R.string.btn_send);
        assertDialog(app.getString(R.string.email_incorrect));
        // A "%" the address may hold goes into the path encoded: the stand-in knows no such user.
        type(recovery, R.id.email_rec_pass, "ana%pagos@example.com");
        clickText(recovery, R.string.btn_send);
        // An address holding "%" gets the connection error, and no mail is sent.
        assertDialog(app.getString(R.string.conexion_error));
        assertEquals(0, BackendServer.outbox().size());

        type(recovery, R.id.email_rec_pass, "ana@example.com");
        clickText(recovery, R.string.btn_send);
        // A known address gets pass_recovery_completed, and closing the dialog returns to
        // IntroLoginActivity.
        assertEquals(app.getString(R.string.pass_recovery_completed) + "\nAceptar\n", dialogText());
        click(ShadowDialog.getLatestDialog(), R.id.onebuttondialogbutton);
        IntroLoginActivity intro = follow(recovery, IntroLoginActivity.class);

        BackendServer.Mail mail = BackendServer.outbox().get(0);
        assertEquals("ana@example.com", mail.to);
        // The new password is taken as the trimmed text after the mail's last ": ".
        String mailed = mail.text.substring(mail.text.lastIndexOf(": ") + 2).trim();
        login = loginScreen(intro);
        logIn(login, "ana@example.com", "ana12345");
        // After recovery the old password is refused, so the mailed one has replaced it.
        assertDialog(app.getString(R.string.pass_incorrect));
        logIn(login, "ana@example.com", mailed);
        follow(login, IntroSettings.class);
    }

    @Test
    public void passwordChangeNeedsTheCurrentOneAndTwoEqualNewOnes() {
        logIn();
        MySettings settings = open(MySettings.class);
        tapCell(settings, R.string.settings_change_password);
        ChangePassword change = follow(settings, ChangePassword.class);

        type(change, R.id.pass_change_pass1, "ana1234");
        // The new password holds a non-ASCII character, which must reach the backend and the
        // preferences unchanged.
        type(change, R.id.new_pass_change_pass, "nueva€99");
        type(change, R.id.pass_change_pass2, "nueva€99");
        clickText(change, R.string.btn_send);
        // A wrong current password with matching new ones gives the first message; the right
        // current one with differing new ones gives the second.
        assertDialog("La contraseña actual no coincide");
        type(change, R.id.pass_change_pass1, "ana12345");
        type(change, R.id.pass_change_pass2, "nueva998");
        clickText(change, R.string.btn_send);
        assertDialog("Las nuevas contraseñas no coinciden");
        // Neither refused attempt changes the password at the backend.
        assertEquals("ana12345", BackendServer.user("ana@example.com").get("password"));

        type(change, R.id.pass_change_pass2, "nueva€99");
        clickText(change, R.string.btn_send);
        assertEquals(app.getString(R.string.pass_completed) + "\nAceptar\n", dialogText());
        assertEquals("nueva€99", BackendServer.user("ana@example.com").get("password"));
        // A successful change updates both the backend record and the stored password.
        assertEquals("nueva€99", new SharedPreferencesHelper(app).getString("pass"));
        click(ShadowDialog.getLatestDialog(), R.id.onebuttondialogbutton);
        settings = follow(change, MySettings.class);

        tapCell(settings, R.string.settings_logout);
        Login_enter login = loginScreen(follow(settings, IntroLoginActivity.class));
        // Logging in with the new password after logout shows the change took effect.
        logIn(login, "ana@example.com", "nueva€99");
        follow(login, IntroSelect.class);
    }
}
