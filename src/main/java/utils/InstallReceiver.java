/*
 * Handles install referrer broadcasts: the intent is first passed to the Google Analytics
 * CampaignTrackingReceiver, then the "referrer" extra is URL-decoded and split into parameters by
 * getReferralData. When utm_source is "Renfe" in any letter case, an integer code for utm_medium
 * is stored under "isRenfe" in the "MY_SHARED_PREF" preferences, along with the numero_tarjeta
 * parameter under "tarjetaRenfe" when it is present.
 */
package utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class InstallReceiver extends BroadcastReceiver {

    public static final String TAG = InstallReceiver.class.getCanonicalName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // This will send referral data to the GA servers, using their registered BroadcastReceiver
        new CampaignTrackingReceiver().onReceive(context, intent);

        //Store our information regarding campaign source.
        try {
            if(intent.getExtras() != null && intent.getExtras().getString("referrer") != null) {
                // The whole string is decoded before splitting, so
                // "utm_source%3DRenfe%26utm_medium%3Dbanner" becomes
                // "utm_source=Renfe&utm_medium=banner"; an encoded & or = inside a value also
                // becomes a separator.
                String referralString = URLDecoder.decode(intent.getExtras().getString("referrer"), "UTF-8");
                Log.d(TAG,referralString);
                HashMap<String, String> referralParams;
                referralParams = getReferralData(referralString);
                Log.d(TAG,referralParams.toString());
                String utmSource = referralParams.get("utm_source");
                // equalsIgnoreCase returns false for a null argument, so a referrer without
                // utm_source stores nothing.
                if("Renfe".equalsIgnoreCase(utmSource)) {
                    SharedPreferences shared = context.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = shared.edit();
                    String utm_medium = referralParams.get("utm_medium");
                    // Medium codes are newsletter 1, banner 2, email 3, social-network 4; any
                    // other value, or none at all, gives 99.
                    if ("newsletter".equalsIgnoreCase(utm_medium)) { editor.putInt("isRenfe", 1); }
                    else if ("banner".equalsIgnoreCase(utm_medium)) { editor.putInt("isRenfe", 2); }
                    else if ("email".equalsIgnoreCase(utm_medium)) { editor.putInt("isRenfe", 3); }
                    else if ("social-network".equalsIgnoreCase(utm_medium)) { editor.putInt("isRenfe", 4); }
                    else {
                        editor.putInt("isRenfe", 99);
                    }

                    Log.d("RENFE0",String.valueOf(referralParams.get("numero_tarjeta")));

                    // Without numero_tarjeta, any card number stored by an earlier broadcast is
                    // kept.
                    if(referralParams.get("numero_tarjeta")!=null)
                        editor.putString("tarjetaRenfe", referralParams.get("numero_tarjeta"));

                    editor.apply();
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            // URLDecoder throws this for a malformed escape such as a lone "%", in which case
            // nothing is stored.
            e.printStackTrace();
        }



    }

    //Parses our referral string into a hash for future use
    public HashMap<String, String> getReferralData(String referralString) {
        HashMap<String, String> referrerParams = new HashMap<String, String>();

        // Pairs with no "=" are dropped, text after a second "=" is lost ("a=b=c" gives a to b), a
        // repeated key keeps its last value, and an empty string gives an empty map.
        for (String param : referralString.split("\\&")) {
            String pair[] = param.split("\\=");
            if (pair.length >= 2) {
                referrerParams.put(pair[0], pair[1]);
            }

        }

        return referrerParams;
    }
}
