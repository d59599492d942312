// Stand-in for Google Play services' App Indexing com.google.android.gms.appindexing.Action (not
// served by any registry): a plain record of the action reported.
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    private Action() {
    }

    public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
        return new Action();
    }
}
