/*
 * Final screen of the profile form. Opening it stores FirstTime as false. When go_mainmenu is
 * triggered, it builds a ProfileJSON from the encoder and posts it as JSON, with the session
 * token, through TaskSendProfile. A 2xx reply whose body contains "Profile created" starts
 * GetProfileTask. A failed request or a non-2xx status records an analytics exception and shows a
 * connection error dialog.
 */
package com.talmetec.paytime;

import Tasks.GetProfileTask;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;

import models.ProfileJSON;
import models.ProfileSingleton;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

import utils.AsyncTaskExecutionHelper;
import utils.Constants;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.ProfileCastingUtilsEncode;
import utils.SharedPreferencesHelper;

public class MyProfile_Form_Finished extends Activity {
	SharedPreferencesHelper sharedPreferences;

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = new SharedPreferencesHelper(this);


        setContentView(R.layout.activity_my_profile__form__finished);

        //Hide default action bar
        ActionBar actionBar = getActionBar();
        actionBar.hide();
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	//set status bar color LOLLIPOP
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.paytimelightgreen));
        } 
		
        //send to google analytics
		try {
			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited(
					"PAYTIME", 
					"MyProfile_Form_Finished", 
					this);
		} catch (GAException e) {
			e.printStackTrace();
		}

 
        
        // The flag is cleared as soon as the screen opens, before any profile is sent.
        sharedPreferences.setBoolean("FirstTime", false);
    	
	}
	
	@Override
	public void onBackPressed() {
	    finish();
	}
    
	/**
	 * Builds the profile on the main thread; only the network send runs in the background task.
	 */
	public void go_mainmenu(View v){

		// Create the Profile to send
	        	  
		ProfileCastingUtilsEncode pfencoder = new ProfileCastingUtilsEncode(getBaseContext());

		pfencoder.init_tables();
		ProfileJSON profile = pfencoder.convert();
		
		
    	TaskSendProfile sendtask = new TaskSendProfile();
    	sendtask.execute(profile);
		

		
	}
	
	/**
	 * Posts one ProfileJSON and reacts to the reply. resp and respStr are set in doInBackground
	 * and read in onPostExecute.
	 */
	public class TaskSendProfile extends AsyncTask<Object, Integer, Boolean> {
    	
		private HttpResponse resp;
		private String URL = Constants.URL;

		private String respStr;
			@Override
			protected Boolean doInBackground(Object... params) {
				
				boolean resul = true;
				String metodo, esseguro;

				// execute must be given a ProfileJSON as its first argument; any other type fails
				// this cast.
				ProfileJSON profilejson = ((ProfileJSON) params[0]);
				int iduser = sharedPreferences.getInt("iduser");
				String sessionToken = sharedPreferences.getString("session_token");
		    
				profilejson.app_user_id = iduser;
				
				// The zip code always comes from ProfileSingleton, overwriting whatever value the
				// encoder put there.
				profilejson.zip_code = ProfileSingleton.getInstance().getPostalcode();
			    profilejson.app_user_id = iduser;

				metodo = "sendProfileSSL";
				esseguro="true";
				
				HttpClient httpClient = new DefaultHttpClient();
			    HttpPost post;
				
		    	if (esseguro.equals("true")){
		    		post= new HttpPost(URL + "/" + metodo);
		    		post.setHeader("content-type", "application/json;charset=UTF-8");
		    		post.setHeader("Accept", "application/json");
		    		post.setHeader("Authorization", "Bearer " + sessionToken);

		    	}else{
		    		post = new HttpPost(URL + "/" + metodo);
		    		post.setHeader("content-type", "application/json;charset=UTF-8");

		    	}
		    	
				try {
					ObjectMapper mapper = new ObjectMapper();
					// object to json in string
					String jsonstring = "";
					try {
						// If serialization fails, jsonstring stays empty and an empty body is
						// still posted.
						jsonstring = mapper.writeValueAsString(profilejson);
					} catch (JsonGenerationException e) {
						e.printStackTrace();
					} catch (JsonMappingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

					// The body is encoded as UTF-8, matching the charset in the content-type
					// header.
					ByteArrayEntity entity = new ByteArrayEntity(
							jsonstring.getBytes("UTF8"));

					post.setEntity(entity);

					resp= httpClient.execute(post);
					// obtain the result string with EntityUtils
					respStr = EntityUtils.toString(resp.getEntity());

				} catch (Exception ex) {

					  // Any exception, including a network failure, gives false, and onPostExecute
					  // then takes the error branch.
					  resul = false;
				}

					
				
				return resul;
			}

			@Override
			protected void onPostExecute(Boolean resul) {
					// resul is tested first, so resp is never read after a failed request, when it
					// may not have been set.
					if (resul && resp.getStatusLine().getStatusCode() >= 200 && resp.getStatusLine().getStatusCode()< 300) {
						// A 2xx reply without this text changes nothing and shows no dialog.
						if (respStr.contains("Profile created")){
							// The profile is fetched again only after the server confirms it was
							// created.
							GetProfileTask getProfileTask = new GetProfileTask(MyProfile_Form_Finished.this);
							AsyncTaskExecutionHelper.executeParallel(getProfileTask, new String[0]);	
						}
	    	
					}else{
						
						//send exception to google analytics
						try {
							int iduser = sharedPreferences.getInt("iduser");
							// A failed send or a non-2xx status is reported to analytics before
							// the connection error dialog is shown.
							GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendException(
									"PAYTIME", 
									"MyProfile_Form_Finished.java", 
									"TaskSendProfile", 
									"Error al crear el perfil",
									getApplicationContext(),
									""+ iduser);
						} catch (GAException e) {
							e.printStackTrace();
						}
						
						
						CustomDialog customDialog = CustomDialog.getInstance(MyProfile_Form_Finished.this);
				        customDialog.openCustomDialog(getString(R.string.conexion_error));
				        
				        
						Intent data = new Intent(MyProfile_Form_Finished.this, IntroLoginActivity.class);
		        		data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		        		
		       		 	Float dailymaxmoney = sharedPreferences.getFloat("dailymaxmoney");

		       		 	sharedPreferences.setFloat("dailymaxmoney", dailymaxmoney);
		       		 	sharedPreferences.setBoolean("FirstTime", false);
		        		
					
					}

				
			}
	    }

	
	
}
