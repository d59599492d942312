package com.ixridor.adformtrackingsdk.utils;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

public class Utils {

    private static final String TAG = "AdformTrackingSdk";

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    /**
     * Closes the stream if there is one, ignoring a failure to close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing to do
        }
    }
}
