/*
 * Entry screen offering login or sign-up. onCreate checks Google Play services, and only when they
 * are available registers the device with GCM on a background thread. It saves the resulting
 * registration id in shared preferences under "regid", then reports a page view to Google
 * Analytics. user_enter and new_user open Login_enter and New_User on top of this screen.
 */
package com.talmetec.paytime;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class IntroLoginActivity extends Activity{

	SharedPreferencesHelper sharedPreferences;

	ImageView slidingImage; 

	private GoogleCloudMessaging gcm=null;

	private String regid;

	ImageView slidingImageHelper;

	public int currentImageIndex = 1;

	private int[] IMAGE_IDS = {R.drawable.front_mage2,
			R.drawable.front_image,
			R.drawable.front_image4,
			R.drawable.front_image3,
	};

	Timer timer;
	TimerTask timerTask;

	/**
	 * Request code given to the Play services error dialog, so its result comes back tagged with
	 * this value.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro_login);

		sharedPreferences = new SharedPreferencesHelper(this);

		slidingImage = (ImageView) findViewById(R.id.background_image);

		// Registration is skipped entirely when checkPlayServices returns false.
		if (checkPlayServices(this)){
			getRegistrationId(this);
		}

		try{
			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited("PAYTIME", "IntroLoginActivity", this);
		}catch (GAException e){
			e.printStackTrace();
		}

	}

	public void user_enter(View view){
		Intent myIntent = new Intent(IntroLoginActivity.this, Login_enter.class);
		startActivity(myIntent);

		String android_id = Settings.Secure.getString(getBaseContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public void new_user(View view){
		Intent myIntent = new Intent(IntroLoginActivity.this, New_User.class);
		startActivity(myIntent);
	}

	public void getRegistrationId(Context context){
		new AsyncTask<Void, Void, Void>() {

			private String msg;

			@Override
			protected Void doInBackground(Void... arg0) {
				// The GCM instance is created lazily on the worker thread and kept in the field,
				// so later calls reuse it.
				if (gcm == null) {
					gcm = GoogleCloudMessaging.getInstance(context);
				}
				try {
					Log.i("Sender", ""+getResources().getString(R.string.sender_id_push));
					// register makes a network call and blocks, which is why it runs in
					// doInBackground. On IOException, regid, the "regid" preference and msg are
					// left unchanged, and onPostExecute then logs "null".
					regid = gcm.register(getResources().getString(R.string.sender_id_push));
					sharedPreferences.setString("regid", regid);
					msg = "Movil registrado, registration ID=" + regid;
					System.out.println(msg);

				} catch (IOException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				Log.i("Developer", ""+msg);
			}
		}.execute(null, null, null);
	}

	/**
	 * Returns true only for ConnectionResult.SUCCESS. For a user-recoverable error it shows the
	 * Play services error dialog, and for any other error it logs that the device is unsupported;
	 * both paths return false. context is cast to Activity, so it must be one.
	 */
	public static boolean checkPlayServices(Context context) {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, (Activity) context,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.i("Developer", "This device is not supported.");
			}
			return false;
		}
		return true;
	}


}
