/*
 * Covers sign-up from the intro screen: an adult who is accepted, the refusals in the order the
 * checks run, and a minor who needs a guardian letter. Every attempt goes through fill, which
 * types the form and presses sign up. Local checks refuse before the terms dialog appears, and
 * server checks refuse after acceptTerms. A successful sign-up creates the user on BackendServer,
 * mails a password and shows a one-button dialog. That password then logs the new user in.
 */
package com.talmetec.paytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.BackendServer;
import utils.SharedPreferencesHelper;

public class SignUpTest extends AppTestCase {

    private New_User signUpScreen() {
        IntroLoginActivity intro = open(IntroLoginActivity.class);
        clickText(intro, R.string.btn_sign_up);
        return follow(intro, New_User.class);
    }

    /**
     * The surname is left empty together with the name, so the empty-name case leaves both fields
     * blank.
     */
    private static void fill(New_User screen, String mail, String repeat, String name, String alias, String code) {
        type(screen, R.id.new_user_email, mail);
        type(screen, R.id.new_user_email_rep, repeat);
        type(screen, R.id.new_user_name, name);
        type(screen, R.id.new_user_surname, name.isEmpty() ? "" : "Pérez");
        type(screen, R.id.new_user_alias, alias);
        type(screen, R.id.friend_share_code, code);
        clickText(screen, R.string.btn_sign_up);
    }

    /** Accepts the terms dialog, declaring the age by its switch. */
    private static void acceptTerms(boolean ofAge) {
        Dialog terms = ShadowDialog.getLatestDialog();
        ((Switch) terms.findViewById(R.id.switch_age_terms)).setChecked(ofAge);
        click(terms, R.id.bt_acceptterms);
    }

    /**
     * The refusal dialog holds only the message and its accept button. It is closed so the next
     * attempt starts with no dialog open.
     */
    private static void assertRefused(String message) {
        assertEquals(message + "\n" + "Aceptar\n", dialogText());
        click(ShadowDialog.getLatestDialog(), R.id.onebuttondialogbutton);
    }

    /**
     * Pressing the letter button with a bad field shows the message as a toast and leaves the
     * guardian form open.
     */
    private static void assertFormRefused(Dialog form, String message) {
        click(form, R.id.bt_view_auth);
        assertEquals(message + "\n", text(ShadowToast.getLatestToast().getView()));
        assertTrue(form.isShowing());
    }

    @Test
    public void adultSignsUpWithPushIdAndReferralThenLogsInWithMailedPassword() {
        // The install referrer broadcast is sent before sign-up, and the looper is run so its
        // receiver has finished first.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source%3DRenfe%26utm_medium%3Dbanner%26numero_tarjeta%3D7788"));
        shadowOf(Looper.getMainLooper()).idle();

        New_User screen = signUpScreen();
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(app);
        // A push id is already stored when the sign-up screen opens, and it is sent as the user's
        // mobile token.
        String regid = prefs.getString("regid");
        assertNotNull(regid);

        // The repeated address differs only in case and is accepted. The referral code is recorded
        // as the referrer.
        fill(screen, "luis@example.com", "LUIS@example.com", "Luis", "luisito", "ana");
        acceptTerms(true);

        assertEquals(app.getString(R.string.password_email) + "\nAceptar\n", dialogText());
        // No dialog shown during sign-up carries the server error text.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(text(shown.getWindow().getDecorView()).contains(app.getString(R.string.server_error)));
        }
        Map<String, Object> user = BackendServer.user("luis@example.com");
        assertEquals(regid, user.get("mobile_token"));
        assertEquals("ana", user.get("referred"));
        // The card number from the referrer is stored on the user, and is_renfe is 2 on the server
        // while the local isRenfe pref stays 0.
        assertEquals(2, user.get("is_renfe"));
        assertEquals("7788", user.get("tarjeta_renfe"));
        assertEquals(0, prefs.getInt("isRenfe"));
        List<BackendServer.Mail> outbox = BackendServer.outbox();
        assertEquals("luis@example.com", outbox.get(0).to);
        // The password is whatever follows the last colon and space in the mail text.
        String mailed = outbox.get(0).text.substring(outbox.get(0).text.lastIndexOf(": ") + 2).trim();

        click(ShadowDialog.getLatestDialog(), R.id.onebuttondialogbutton);
        Login_enter login = follow(screen, Login_enter.class);
        // Closing the success dialog opens the login screen with the new address already filled
        // in.
        assertEquals("luis@example.com", ((EditText) login.findViewById(R.id.new_enter_email)).getText().toString());
        type(login, R.id.new_enter_pass, mailed);
        clickText(login, R.string.btn_log_in);
        follow(login, IntroSettings.class);
        assertEquals(user.get("app_user_id"), prefs.getInt("iduser"));
    }

    @Test
    public void adultSignUpIsRefusedWithItsMessage() {
        New_User screen = signUpScreen();
        // The first four refusals come from local checks and appear without the terms dialog.
        fill(screen, "luis@example", "luis@example", "Luis", "luisito", "");
        assertRefused(app.getString(R.string.email_incorrect));
        fill(screen, "luis@example.com", "lui@example.com", "Luis", "luisito", "");
        assertRefused(app.getString(R.string.email_not_match));
        fill(screen, "luis@example.com", "luis@example.com", "", "luisito", "");
        assertRefused("Debes introducir tu nombre y tus apellidos");
        fill(screen, "luis@example.com", "luis@example.com", "Luis", "", "");
        assertRefused("Debes introducir un alias");

        // An address already registered is refused even in another case.
        fill(screen, "ANA@example.com", "ana@example.com", "Ana", "ana2", "");
        acceptTerms(true);
        assertRefused(app.getString(R.string.mail_already_registered));
        fill(screen, "luis@example.com", "luis@example.com", "Luis", "Ana", "");
        acceptTerms(true);
        assertRefused(app.getString(R.string.alias_exists));
        // A referral code that matches no user is refused.
        fill(screen, "luis@example.com", "luis@example.com", "Luis", "luisito", "nadie");
        acceptTerms(true);
        assertRefused(app.getString(R.string.referred_missing));
        // A reply status of 0 makes the sign-up call fail, and this is reported as a connection
        // error.
        BackendServer.fail("signup", 0);
        fill(screen, "luis@example.com", "luis@example.com", "Luis", "luisito", "");
        acceptTerms(true);
        assertRefused(app.getString(R.string.conexion_error));

        // After all the refusals, only the user that was already there exists and no mail was
        // sent.
        assertEquals(1, BackendServer.users().size());
        assertTrue(BackendServer.outbox().isEmpty());
    }

    @Test
    public void minorSignsUpWithGuardianLetterAfterNifPhoneAndDateChecks() {
        New_User screen = signUpScreen();
        fill(screen, "nico@example.com", "nico@example.com", "Nico", "nico", "");
        // Declining the age switch opens the guardian form instead of creating the user.
        acceptTerms(false);
        Dialog form = ShadowDialog.getLatestDialog();
        int[] fields = {R.id.et_autho_1, R.id.et_autho_2, R.id.et_autho_3, R.id.et_autho_4, R.id.et_autho_5,
                R.id.et_autho_6, R.id.et_autho_7, R.id.et_autho_8, R.id.et_autho_9, R.id.et_autho_10,
                R.id.et_autho_11, R.id.et_autho_12, R.id.et_autho_13, R.id.et_autho_14, R.id.et_autho_15};
        // Fields 10 to 12 are the birth day, month and year, which appear in that order in the
        // letter.
        String[] values = {"Marta Pérez", "Madrid", "12345678A", "calle Mayor 1", "Madrid", "28001", "Madrid",
                "marta@example.com", "600123456", "28", "2", "2010", "Nico Pérez", "madre", "x1234567l"};
        for (int i = 0; i < fields.length; i++) ((EditText) form.findViewById(fields[i])).setText(values[i]);

        // Checks run in this order: NIF, then phone, then date. Each bad value is corrected before
        // the next one is tried, and a 31st of February is refused as a date.
        assertFormRefused(form, "dni no valido");
        ((EditText) form.findViewById(R.id.et_autho_3)).setText("12345678Z");
        ((EditText) form.findViewById(R.id.et_autho_9)).setText("llámame");
        assertFormRefused(form, "El telefono no es correcto");
        ((EditText) form.findViewById(R.id.et_autho_9)).setText("600123456");
        ((EditText) form.findViewById(R.id.et_autho_10)).setText("31");
        assertFormRefused(form, app.getString(R.string.error_date));
        ((EditText) form.findViewById(R.id.et_autho_10)).setText("28");
        // With every field valid, the form closes and the letter dialog takes its place.
        click(form, R.id.bt_view_auth);
        assertFalse(form.isShowing());

        Dialog letter = ShadowDialog.getLatestDialog();
        String text = text(letter.findViewById(R.id.tv_letter_terms));
        assertTrue(text, text.contains(app.getString(R.string.authoritation_10) + " 28 "
                + app.getString(R.string.authoritation_11) + " 2 " + app.getString(R.string.authoritation_12) + " 2010"));
        // The user is created only when the letter is sent, not when the form is accepted.
        assertNull(BackendServer.user("nico@example.com"));
        click(letter, R.id.bt_senautho);

        Map<String, Object> user = BackendServer.user("nico@example.com");
        assertEquals("12345678Z", user.get("nif"));
        // The letter text is stored on the user as the parental authorization.
        assertEquals(text.trim(), ((String) user.get("parental_authorization")).trim());
        assertEquals(app.getString(R.string.password_email) + "\nAceptar\n", dialogText());
    }
}
