/*
 * Drives the email-and-password login screen. onCreate styles the window, clears pending
 * notifications, logs a page visit and pre-fills the email field from the stored user preference.
 * sendLoging validates both fields and, when they pass, starts a settings request and a login
 * request. The inner AsyncTasks call the backend with the stored user id and bearer session token.
 * Each runs its HTTP call in doInBackground and hands the response to onPostExecute through its
 * own fields and the activity's shared jsonstring field.
 */
package com.talmetec.paytime;

import Tasks.GetSettingsTask;
import Tasks.LoginTask;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.SpannableString;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.appsflyer.AppsFlyerLib;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AsyncTaskExecutionHelper;
import utils.Constants;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.NotificationUtils;
import utils.SharedPreferencesHelper;

public class Login_enter extends Activity{
	 /**
	  * Raw body of the latest successful request from either inner task; each onPostExecute
	  * overwrites it.
	  */
	 String jsonstring;
	 EditText et_mail,et_password; 
	 String mail = "", pass="", resultado;
	 boolean firsttime=true;
	 SharedPreferencesHelper sharedPreferences;
	 
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.new_log_layout);
	        sharedPreferences = new SharedPreferencesHelper(this);
	        getActionBar().hide();
	        
	        // setStatusBarColor exists only from API 21, and the bar takes that colour only when
	        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both calls sit under the same version
	        // check.
	        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
	        	  Window window = this.getWindow();
	        	  window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	        	  window.setStatusBarColor(this.getResources().getColor(R.color.paytimelightgreen));
	        	 }
	        
	        NotificationUtils.cancelNotifications(getApplicationContext());
	        
	        try {
				GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited("PAYTIME", "Login_enter",this);
			} catch (GAException e) {
				e.printStackTrace();
			}
	        
	        
	        et_mail = (EditText) findViewById(R.id.new_enter_email);
	        et_password = (EditText) findViewById(R.id.new_enter_pass);
	        
	        
	        
	        et_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
	    	PasswordTransformationMethod passwordTransformationMethod = new PasswordTransformationMethod();
	    	et_password.setTransformationMethod(passwordTransformationMethod);
	    	
	    	Button bt_recovery = (Button) findViewById(R.id.btn_recov_pass);
	        
			String tempString = getResources().getString(R.string.recovery_password);
	    	SpannableString spanString = new SpannableString(tempString);
	    	// The span runs from index 0 to the full length, so the whole recovery button text is
	    	// underlined like a link.
	    	spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
	    	bt_recovery.setText(spanString);

	        firsttime = sharedPreferences.getBoolean("FirstTime", true);
	        // Pre-fills the email from the stored user preference, so a returning user only has to
	        // type the password.
	        String mail = sharedPreferences.getString("user");
	        et_mail.setText(mail);
	        
	        
	    }

		public void recovery_password (View v){
			Intent myIntent = new Intent(this, Recovery_Password.class);
			
			// Passes the typed email to the recovery screen under the extra key correo, even when
			// it is an empty string.
			if (et_mail.getText().toString() != null) myIntent.putExtra("correo", et_mail.getText().toString());
			startActivity(myIntent);
		}
	
	/**
	 * Both checks always run, so their messages are joined: an invalid email plus an empty
	 * password yields email_incorrect, a space, then pass_missing, while an empty password alone
	 * yields a message starting with that space.
	 */
	public void sendLoging(View v){

		mail = et_mail.getText().toString();
		pass = et_password.getText().toString();

		String error_message = "";
		boolean error = false;
		if (!android.util.Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
			error=true;
			error_message = error_message+getString(R.string.email_incorrect);
		}
		if (pass.equals("")) {
			error = true;
			error_message = error_message + " "+ getString(R.string.pass_missing);
		}
	
		// On a validation error no request is sent; the message is reported to analytics as an
		// exception tagged with the stored user id and then shown in a dialog.
		if (error){
			//ENVIAMOS EL ERROR A LOS SERVIDORES DE GOOGLE ANALYTICS
			try {
				int iduser = sharedPreferences.getInt("iduser");
				GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "Login_enter.java", "sendLoging", error_message,getApplicationContext(), ""+iduser);
			} catch (GAException e) {
				e.printStackTrace();
			}
			
			CustomDialog.getInstance(this).openCustomDialog(error_message);
			
		}else{
	
			String android_id = Settings.Secure.getString(getBaseContext().getContentResolver(),Settings.Secure.ANDROID_ID); 
			
			//OBTENEMOS LOS PARAMETROS DE CONFIGURACIÓN DEL SISTEMA
			GetSettingsTask getSettingsTask = new GetSettingsTask(this);
			// Both tasks are started here without waiting on each other, so neither can assume the
			// other has finished; the login task receives the email and password as its two
			// parameters, in that order.
			AsyncTaskExecutionHelper.executeParallel(getSettingsTask, new String[0]);
	                
	                
			LoginTask loginTask = new LoginTask(this);
			AsyncTaskExecutionHelper.executeParallel(loginTask, new String[]{mail, pass});
		}
	}
	
	/**
	 * Posts to appUser/lastConnectionSSL followed by the stored user id, with the session token as
	 * a bearer Authorization header, and reports a non-2xx reply to analytics.
	 */
	private class TaskUpdateLastConnection extends AsyncTask<String, Integer, Boolean> {
		private String respStr, URL = Constants.URL;
		/**
		 * resp and respStr carry the result from doInBackground to onPostExecute; AsyncTask makes
		 * values written on the worker thread visible on the UI thread.
		 */
		private HttpResponse resp;
		
		

        @Override
        protected Boolean doInBackground(String... params) {
            boolean resul = true;
            
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost;
            String metodo = "appUser/lastConnectionSSL";

            String esseguro = "true";
            
            int iduser = sharedPreferences.getInt("iduser");
            String sessionToken = sharedPreferences.getString("session_token");
            
            if (esseguro.equals("true")){
            	httpPost = new HttpPost(URL + "/" + metodo +"/"+iduser);
            	httpPost.setHeader("Authorization", "Bearer "+ sessionToken);
            }else{
            	httpPost = new HttpPost(URL + "/" + metodo +"/"+iduser);
            }
            
	            try{
	                 resp = httpClient.execute(httpPost);
	                 respStr = EntityUtils.toString(resp.getEntity());
	                 
	            }catch(Exception ex){
	                 // Any failure while sending or reading the body yields false, and
	                 // onPostExecute then skips the response entirely, since resp may be unset.
	                 resul = false;
	            }
	 
            return resul;
        }
        
        protected void onPostExecute(Boolean result) {
            
            if(result){
            	jsonstring = respStr;
            	// A 2xx status needs no further action; any other status, for example 401 or 500,
            	// is sent to analytics under the SplashActivity.java label.
            	if (resp.getStatusLine().getStatusCode()>=200 && resp.getStatusLine().getStatusCode()<300 ){
            		
            	}else{
            		//ENVIAMOS EL ERROR A LOS SERVIDORES DE GOOGLE ANALYTICS
					try {
						int iduser = sharedPreferences.getInt("iduser");
						GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "SplashActivity.java", "TaskUpdateLastConnection", "No se ha podido actualizar la última conexión",getApplicationContext(),""+iduser);
					} catch (GAException e) {
						e.printStackTrace();
					}
            	}
            }
            
		}
	}
	
	
	 /**
	  * Fetches the retargeting count with a bearer-authenticated GET on
	  * countAppUserRetargetingsSSL followed by the user id, and stores it as new_messages.
	  */
	 private class TaskGetCount extends AsyncTask<String, Integer, Boolean> {
			private String respStr, URL = Constants.URL;
			private HttpResponse resp;	
			
	
	        @Override
	        protected Boolean doInBackground(String... params) {
	            boolean resul = true;
	            HttpClient httpClient = new DefaultHttpClient();
	            HttpGet httpGet;
	            String metodo = "countAppUserRetargetingsSSL";
	    	    String esseguro = "true";

	        	int iduser = sharedPreferences.getInt("iduser");
	        	String sessionToken = sharedPreferences.getString("session_token");
	    	
	            if (esseguro.equals("true")){
	            	httpGet = new HttpGet(URL + "/" + metodo +"/"+iduser);
	            	httpGet.setHeader("Authorization", "Bearer "+ sessionToken);
	            }else{
	            	httpGet = new HttpGet(URL + "/" + metodo +"/"+iduser);
	            }
	            
		            try{
		                 resp = httpClient.execute(httpGet);
		                 respStr = EntityUtils.toString(resp.getEntity());
		                 
		            }catch(Exception ex){
		                 
		                 resul = false;
		            }
		 
	            return resul;
	        }
	        
	        protected void onPostExecute(Boolean result) {
	            
	            if(result){
	            	jsonstring = respStr;
	            	if (resp.getStatusLine().getStatusCode()>=200 && resp.getStatusLine().getStatusCode()<300 ){
	            		// The body must be a bare integer: a reply of 5 stores new_messages = 5,
	            		// while a non-numeric body makes Integer.valueOf throw
	            		// NumberFormatException on the UI thread.
	            		int count_messages = Integer.valueOf(jsonstring);
	    	        	
	    	        	sharedPreferences.setInt("new_messages", count_messages);
	    	        	
	            	}else{
	            		
	            	}
	            	
	            }
	            
			}
		}
	
	
	


}
