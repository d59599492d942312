/*
 * Declares an Activity with no layout, fields or overridden methods.
 */
package com.talmetec.paytime;

import android.app.Activity;

public class MyOffers extends Activity {
}
