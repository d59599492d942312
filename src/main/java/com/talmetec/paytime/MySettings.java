/*
 * Shows the settings screen inside the drawer layout of BaseActivity and routes its buttons to the
 * profile forms, password change, a review dialog and logout. onCreate fills in the stored user
 * email and starts TaskGetName. That task fetches the user's name and surname from the server with
 * the stored session token and parses the reply on the UI thread. Each profile-form button sets
 * "comes_from_settings" in shared preferences before starting its activity. Logout clears
 * preferences except dailymaxmoney, empties the cached retargeting file, resets the profile
 * singleton and restarts at the login screen in a fresh task.
 */
package com.talmetec.paytime;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import models.Message;
import models.NameSurnameJSON;
import models.ProfileSingleton;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

import utils.Constants;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

@SuppressWarnings("deprecation")
public class MySettings extends BaseActivity {
	private GridLayout gl_config_grid;
	private TextView tv_user_email;
	
	SharedPreferencesHelper sharedPreferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.sharedPreferences = new SharedPreferencesHelper(this);
		getActionBar().hide();
		 //Para color contrastado de la barra de estado
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.paytimelightgreen));

        }
        // The layout is inflated into the content frame inherited from BaseActivity, so its views
        // are then reachable both through avt and through findViewById.
        View avt = getLayoutInflater().inflate(R.layout.activity_my_settings2,(ViewGroup) frameLayout);
        
        ImageButton ib_mysettings = (ImageButton) avt.findViewById(R.id.settings_drawer_icon);
        ib_mysettings.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				openDrawer();
				
			}
		});
		try {
			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited("PAYTIME", "MySettings", this);
		} catch (GAException e) {
			e.printStackTrace();
		}
		
		
		// Marks this screen's entry as checked in the inherited drawer list.
		mDrawerList.setItemChecked(position, true);
		
		gl_config_grid = (GridLayout) findViewById(R.id.config_grid);
		tv_user_email = (TextView) findViewById(R.id.user_email);
		// The user id and email both come from shared preferences; the id is passed to TaskGetName
		// as a string.
		int iduser = sharedPreferences.getInt("iduser");;
		tv_user_email.setText(sharedPreferences.getString("user"));
		
		//Get the user name from the server
	    TaskGetName taskGetName = new TaskGetName();
		taskGetName.execute(	new String[] {Integer.toString(iduser)});

	}
	
	public void go_to_send_password(View v){
		
		//LogOut	
		AppsFlyerLib.trackEvent(getApplicationContext(),"LOGOUT", null);
		try {
			// get user in preferences
			int iduser = sharedPreferences.getInt("iduser");			
			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendEvent("PAYTIME", "EVENT", "LOGOUT", null, getApplicationContext(), iduser +"");
		} catch (GAException e) {
			e.printStackTrace();
		}

		// CLEAR_TASK together with NEW_TASK drops every activity of the current task, so back from
		// the login screen cannot lead into the screens left behind.
		Intent myIntent = new Intent(this, IntroLoginActivity.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);

		// PERSIST daily_money
		Float dailymaxmoney = sharedPreferences.getFloat("dailymaxmoney");
		// The value must be read before clear() or it is lost; FirstTime has to be written after
		// the clear for the same reason.
		ProfileSingleton.getInstance().reset();
		// Clear the shared preferences
		sharedPreferences.clear();
		// Set the daily money
		sharedPreferences.setFloat("dailymaxmoney", dailymaxmoney);
		// Set the first time to false to not show the welcome
		sharedPreferences.setBoolean("FirstTime", false);
		
		// An empty list is written as an empty JSON array to retargeting.json in the cache
		// directory, overwriting what it held; write failures are only printed and logout
		// continues.
		List<Message> list_messages = new ArrayList<Message>();
		ObjectMapper mapper2 = new ObjectMapper();
		String filename = "retargeting.json";
		File file2 = new File( getCacheDir(), filename);
		try {
			mapper2.writeValue(file2, list_messages);
		} catch (JsonGenerationException e1) {
			e1.printStackTrace();
		} catch (JsonMappingException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		ProfileSingleton.getInstance().reset();

		this.startActivity(myIntent);

		finish();
	    
	}
	
	public void go_to_user_profile(View v){
		// Each form reads this flag to learn that it was opened from settings.
		sharedPreferences.setBoolean("comes_from_settings", true);
		Intent i = new Intent(this, UserProfile.class);
		this.startActivity(i);
	}
	
	public void go_to_my_profile(View v){
		sharedPreferences.setBoolean("comes_from_settings", true);
		Intent i = new Intent(this, MyProfile_Form_Profile_First.class);
		this.startActivity(i);
	}
	
	public void go_to_my_personality(View v){
		sharedPreferences.setBoolean("comes_from_settings", true);
		Intent i = new Intent(this, MyProfile_Form_Personality.class);
		this.startActivity(i);
	}
	
	public void go_to_my_hobbies(View v){
		sharedPreferences.setBoolean("comes_from_settings", true);
		Intent i = new Intent(this, MyProfile_Form_Hobbies.class);
		this.startActivity(i);
	}
	
	public void go_to_my_brands(View v){
		sharedPreferences.setBoolean("comes_from_settings", true);
		Intent i = new Intent(this, MyProfile_Form_Brands_Bis.class);
		// The brands form is opened in its categories mode through the "modo" extra.
		i.putExtra("modo", "categories");
		this.startActivity(i);
	}

	public void change_pass(View v){
		Intent i = new Intent(this, ChangePassword.class);
		this.startActivity(i);	
	}

	public void openCustomDialog(View v){
		View promptsView = LayoutInflater.from(this).inflate(R.layout.review, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		Button cancel = (Button) promptsView.findViewById(R.id.reviewCancel);
		alertDialogBuilder.setView(promptsView);
		// Back and outside taps do not close this dialog, so it is dismissed only through its
		// buttons, including the layout's own cancel button.
		alertDialogBuilder.setCancelable(false).setPositiveButton(null, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		// The dialog is created before the cancel listener is set so the listener can capture it.
		final AlertDialog alertDialog = alertDialogBuilder.create();
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		alertDialog.show();
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}
	
	private void setCellSize() {

	    // Getting GridLayout size
	    ViewGroup.LayoutParams lp = gl_config_grid.getLayoutParams();

	    // Each child becomes a square half the grid's layout width, so a width of 600 px gives 300
	    // px cells; the cast requires every child to be a LinearLayout.
	    int size = lp.width / 2;
	    	    
	    for (int i = 0; i < gl_config_grid.getChildCount() ; i++) {
            LinearLayout aux = (LinearLayout) gl_config_grid.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = aux.getLayoutParams();

            //change the sizes
            layoutParams.width = size;
            layoutParams.height = size;

	    }

	}
	
	
	 
	//TASK GET NAME 
	private class TaskGetName extends AsyncTask<String, Integer, Boolean> {
		/**
		 * resp and respStr are filled on the background thread and read in onPostExecute, which
		 * runs on the UI thread after doInBackground returns.
		 */
		private HttpResponse resp;
		private String respStr;
		private String URL = Constants.URL;

		@Override
		protected Boolean doInBackground(String... params) {

			boolean resul = true;

			HttpClient httpClient = new DefaultHttpClient();
			String iduser = params[0];
			String metodo = "appUser/getUserNameSurnameSSL";
			//ssl
			String sessionToken = sharedPreferences.getString("session_token");
			HttpGet httpGet;
			if("true".equals("true")){
				// For user id 42 the request goes to Constants.URL followed by
				// /appUser/getUserNameSurnameSSL/42.
				httpGet = new HttpGet(URL + "/" + metodo + "/" + iduser);
			    httpGet.setHeader("Authorization","Bearer "+ sessionToken);
			}else{
				httpGet = new HttpGet(URL + "/" + metodo + "/" + iduser);
			}
			


			// Any exception during the request or while reading the body makes the result false;
			// the connection manager is shut down on both paths.
			try {

				resp = httpClient.execute(httpGet);
				respStr = EntityUtils.toString(resp.getEntity());

			} catch (Exception e) {
				resul = false;
			}

			httpClient.getConnectionManager().shutdown();
			return resul;
		}

		
		@Override
		protected void onPostExecute(Boolean result) {

			// On a false result resp may never have been set, so the status is only read on
			// success, and only a 2xx reply is parsed.
			if (result) {
				String jsonstring = respStr;
				if (resp.getStatusLine().getStatusCode() >= 200
						&& resp.getStatusLine().getStatusCode() < 300) {
					
					ObjectMapper mapper = new ObjectMapper();

					// ACCEPT_SINGLE_VALUE_AS_ARRAY lets a lone value fill an array-typed property;
					// parse errors are printed and nothing on screen changes.
					mapper.configure(
							DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY,
							true);
					
					NameSurnameJSON pd = new NameSurnameJSON();
					try {
						pd = mapper.readValue(jsonstring, NameSurnameJSON.class);
				        if(pd.getName() != null){
					        	pd.getSurname();
				        }

						
					} catch (IOException e) {
						e.printStackTrace();
					}

				} 
				
			}
			
		}
	}

}
