/*
 * Holds the shared steps of the profile tests. settingsWithProfile logs the seeded user in over
 * HTTP and sends a stored profile built from option JSON, then logs in through the app and opens
 * the settings. Tests then read the saved profile back by option id with stored. ProfileSingleton
 * is reset before each test so one test's profile does not carry into the next. choose and cell
 * drive spinners and settings cells on behalf of the tests.
 */
package com.talmetec.paytime;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import models.ProfileSingleton;
import server.BackendServer;
import utils.SharedPreferencesHelper;

/** Shared steps of the profile tests: log ana in, give her a stored profile, reach the settings. */
abstract class ProfileTestCase extends AppTestCase {

    /** Spain, 28001, male, 25-34, education1, two at home, no children, job_1, salary_1, hobbies 1 and 2. */
    static final String PROFILE = "[" + option(4, 1) + "," + option(5, 3) + "," + option(6, 1) + "," + option(8, 1)
            + "," + option(10, 3) + "," + option(12, 2) + "," + option(13, 1) + "," + option(15, 1) + ","
            + option(16, 1) + "," + option(43, 1, 2) + "]";

    /**
     * Runs before each test and clears the singleton profile left by the previous test.
     */
    @Before
    public void forgetProfile() {
        ProfileSingleton.getInstance().reset();
    }

    /**
     * Returns the login screen itself, so callers follow it to whichever screen the login leads
     * to.
     */
    protected Login_enter logInOnItsScreen() {
        Login_enter login = open(Login_enter.class);
        type(login, R.id.new_enter_email, "ana@example.com");
        type(login, R.id.new_enter_pass, "ana12345");
        clickText(login, R.string.btn_log_in);
        return login;
    }

    /** Ana already made her profile with these options (and any more given); she logs in again and opens the settings. */
    protected MySettings settingsWithProfile(String zip, String... moreOptions) throws Exception {
        // The login goes straight to the server, not through the app, only to obtain a session
        // token for sending the profile.
        String login = call("POST", "appUser/login", "{\"email\":\"ana@example.com\",\"password\":\"ana12345\"}", null);
        // The whole reply is replaced by the captured token. If the pattern does not match, the
        // reply comes back unchanged.
        String token = login.replaceAll(".*\"session_token\":\"([^\"]+)\".*", "$1");
        String options = PROFILE;
        // Each extra option is spliced in before the closing bracket, so "[a]" with b becomes
        // "[a,b]".
        for (String option : moreOptions) options = options.substring(0, options.length() - 1) + "," + option + "]";
        call("POST", "sendProfileSSL", "{\"app_user_id\":1,\"zip_code\":\"" + zip + "\",\"profile_option\":" + options + "}", token);
        // Marks first-time setup as done, so the app login below is treated as a returning user.
        new SharedPreferencesHelper(app).setBoolean("FirstTime", false);
        logIn();
        MySettings settings = open(MySettings.class);
        started(settings);
        return settings;
    }

    /**
     * Taps the settings cell with the given label and returns the activity it starts, checked to
     * be of the expected class.
     */
    protected <T extends Activity> T cell(MySettings settings, int stringId, Class<T> expected) {
        tapCell(settings, stringId);
        return follow(settings, expected);
    }

    @SuppressWarnings("unchecked")
    protected static void choose(Activity activity, int spinnerId, String item) {
        Spinner spinner = (Spinner) activity.findViewById(spinnerId);
        spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(item));
        // Running the main looper lets the selection callback posted by setSelection take effect
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The element ids the stand-in holds for one option of ana's profile. */
    @SuppressWarnings("unchecked")
    protected static List<Integer> stored(int optionId) {
        // Elements are collected from every entry with the given option id. An id that is absent
        // gives an empty list.
        List<Integer> ids = new ArrayList<>();
        for (Map<String, Object> option : (List<Map<String, Object>>) BackendServer.profile(1).get("profile_option")) {
            if (((Number) option.get("profile_option_id")).intValue() != optionId) continue;
            for (Map<String, Object> element : (List<Map<String, Object>>) option.get("profile_option_element")) {
                ids.add(((Number) element.get("profile_option_element_id")).intValue());
            }
        }
        return ids;
    }

    /**
     * Builds one option as JSON. For example, option(43, 1, 2) gives id 43 with two element
     * objects, ids 1 and 2, and no elements gives an empty array.
     */
    static String option(int id, int... elements) {
        StringBuilder out = new StringBuilder("{\"profile_option_id\":" + id + ",\"profile_option_element\":[");
        for (int i = 0; i < elements.length; i++) {
            out.append(i > 0 ? "," : "").append("{\"profile_option_element_id\":").append(elements[i]).append('}');
        }
        return out.append("]}").toString();
    }

    private static String call(String method, String path, String body, String token) throws Exception {
        // The base address comes from the paytime.url system property, and the path is appended
        // after a slash.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("paytime.url") + "/" + path).openConnection();
        http.setRequestMethod(method);
        http.setDoOutput(true);
        http.setRequestProperty("content-type", "application/json");
        // The bearer header is sent only when a token is given, which the login call does not
        // have.
        if (token != null) http.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        // On an HTTP error status, HttpURLConnection throws from getInputStream, so a refused call
        // fails the test.
        try (InputStream in = http.getInputStream()) {
            in.transferTo(answer);
        }
        return answer.toString("UTF-8");
    }
}
