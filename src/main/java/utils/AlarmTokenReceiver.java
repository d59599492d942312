/*
 * Broadcast receiver that, for each broadcast it receives, only writes a debug log line tagged
 * TOKEN with the current date.
 */
package utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Date;

public class AlarmTokenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("TOKEN", "RENEW TOKEN "+ new Date());
    }
}
