/*
 * Reads the app manifest and tries to open every activity declared there by a dot-relative name,
 * giving each the same extras the starters put. A failure in one activity is recorded and the loop
 * goes on, so a single run reports every screen that could not open. A poll file is copied into
 * the cache first, and the test passes only when the list of failures is empty.
 */
package com.talmetec.paytime;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.BackendServer;

public class ScreensTest extends AppTestCase {

    /** Each activity of the manifest opens, with the extras its starters put, and finds the views its code looks up. */
    @Test
    @SuppressWarnings("unchecked")
    public void everyManifestActivityOpens() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        logIn();
        // Files.copy fails if the target already exists, so the poll file must not be in the cache
        // yet.
        Files.copy(app.getAssets().open("pollfromserver.json"), new File(app.getCacheDir(), "poll.json").toPath());
        List<String> failed = new ArrayList<>();
        // Only activity tags whose first attribute is a dot-relative android:name are matched.
        Matcher activity = Pattern.compile("<activity android:name=\"\\.(\\w+)\"").matcher(manifest);
        while (activity.find()) {
            Class<Activity> type = (Class<Activity>) Class.forName(getClass().getPackage().getName() + "." + activity.group(1));
            Intent intent = new Intent(app, type).putExtra("url", BackendServer.start() + "/page/revolucion-1")
                    .putExtra("landing", BackendServer.start() + "/page/aroma").putExtra("type", 1).putExtra("correo", "");
            // Any throwable, including errors, is caught so the remaining activities are still
            // tried.
            try {
                open(type, intent);
            } catch (Throwable e) {
                e.printStackTrace();
                failed.add(type.getSimpleName() + ": " + e);
            }
        }
        // Comparing against the printed list puts the names of the failing activities in the
        // assertion message.
        assertEquals("[]", failed.toString());
    }
}
