package com.talmetec.paytime;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import server.BackendServer;
import Tasks.LoginTask;
import utils.AsyncTaskExecutionHelper;

/**
 * Runs the app under Robolectric against the backend stand-in, which is started before any app
 * class loads so that Constants.URL points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    static {
        BackendServer.start();
    }

    private static final AtomicInteger PENDING = new AtomicInteger();
    private static final ExecutorService THREADS = Executors.newCachedThreadPool();

    protected Application app;

    @Before
    public void resetBackend() {
        BackendServer.reset();
        app = RuntimeEnvironment.getApplication();
        // Tasks still run on threads of their own, but counted, so settle() knows when all are done.
        ShadowPausedAsyncTask.overrideExecutor(command -> {
            PENDING.incrementAndGet();
            THREADS.execute(() -> {
                try {
                    command.run();
                } finally {
                    PENDING.decrementAndGet();
                }
            });
        });
    }

    /** Lets the task threads and the main looper run until both are quiet. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            while (PENDING.get() > 0 && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while ((PENDING.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
    }

    /** Builds the screen the intent names, shows it and lets its tasks finish. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app, type));
    }

    /** Opens the screen the given one started last (or the application, for tasks run on it). */
    protected <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = started(from);
        assertNotNull("no screen started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return open(expected, intent);
    }

    /** The last Intent started from the screen or the application since the last call. */
    protected Intent started(Activity from) {
        Intent last = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) last = i;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view, as a user would, and lets what it starts run. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        settle();
    }

    /** Clicks the view that shows the text, for views the code never looks up by id. */
    protected static void clickText(Activity activity, int stringId) {
        View view = withText(activity.getWindow().getDecorView(), activity.getString(stringId));
        assertNotNull("no view shows " + activity.getString(stringId), view);
        view.performClick();
        settle();
    }

    /** Clicks the settings cell that shows the text (the cell, not its label, names the handler). */
    protected static void tapCell(Activity activity, int stringId) {
        ((View) withText(activity.getWindow().getDecorView(), activity.getString(stringId)).getParent()).performClick();
        settle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        settle();
    }

    /** All the text the latest showing dialog holds, or null with none showing. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? text(dialog.getWindow().getDecorView()) : null;
    }

    /** All the visible text under a view, one piece a line. */
    protected static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Logs the seed user in through the app's LoginTask (as Login_enter does) and drops the screen it opens. */
    protected void logIn() {
        AsyncTaskExecutionHelper.executeParallel(new LoginTask(app), "ana@example.com", "ana12345");
        long end = System.currentTimeMillis() + 15000;
        while (shadowOf(app).getNextStartedActivity() == null && System.currentTimeMillis() < end) settle();
        settle();
    }
}
