// Stand-in for Google Play services' push client (com.google.android.gms.gcm.GoogleCloudMessaging),
// which no registry serves: it hands out one registration id per install and reads a message's type
// from its own extras. Nothing is sent to or received from Google.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /** The same id for every call until the app's data is cleared. */
    public synchronized String register(String... senderIds) throws IOException {
        SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.gcm", Context.MODE_PRIVATE);
        String registrationId = preferences.getString("registration_id", null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString();
            preferences.edit().putString("registration_id", registrationId).commit();
        }
        return registrationId;
    }

    /** The message's "message_type" extra; a message without one is a regular message. */
    public String getMessageType(Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        return messageType != null ? messageType : MESSAGE_TYPE_MESSAGE;
    }
}
