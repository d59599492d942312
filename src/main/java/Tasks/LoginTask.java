/*
 * Posts the login JSON on a background thread and, on the main thread, sorts the reply by its
 * status and body text into a refusal, a missing-password case or a success. doInBackground keeps
 * email, password, resp and respStr in fields for onPostExecute, and it sets storedCredentials,
 * which decides how refuse behaves. A success stores the session and credentials, starts the
 * last-connection update, message count and profile load in parallel, and then replaces the task
 * stack with the next screen. A request that throws ends the task with nothing shown.
 */
package Tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.talmetec.paytime.IntroLoginActivity;
import com.talmetec.paytime.IntroSelect;
import com.talmetec.paytime.IntroSettings;
import com.talmetec.paytime.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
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
import utils.SharedPreferencesHelper;

/**
 * Logs in with {email, password}, or with the stored user and pass when run with no params. On
 * success it stores the session and opens IntroSettings while FirstTime is still true, else
 * IntroSelect.
 */
public class LoginTask extends AsyncTask<String, Integer, Boolean> {
	    /**
	     * email and password are kept as fields because onPostExecute saves them on success.
	     */
	    private String email, password, respStr, URL = Constants.URL;
	    HttpResponse resp;	
	private Context context;
	private SharedPreferencesHelper sharedPreferences;
	/**
	 * Set in doInBackground before onPostExecute reads it through refuse, so the refusal dialog
	 * depends on how the task was started.
	 */
	private boolean storedCredentials;

	public LoginTask(Context context) {
		this.context = context;
		sharedPreferences = new SharedPreferencesHelper(context);
	}

		@Override
		protected Boolean doInBackground(String... params) {
			boolean resul = true;
			// With no params the stored credentials are used (auto-login).
			storedCredentials = params.length < 2;
			if (storedCredentials) {
				params = new String[]{sharedPreferences.getString("user"), sharedPreferences.getString("pass")};
			}
			email = params[0];
			password = params[1];
			// The stored regid is sent as mobile_token, together with the fixed device string
			// android.
			String mobile_token = sharedPreferences.getString("regid");
			String mobile_device = "android";
			
			
			String metodo = "appUser/login";
	       
			String esseguro = "false";
       
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost post;

	        if (esseguro.equals("true")){
	        	post = new HttpPost(URL +"/" + metodo);
	        	post.setHeader("content-type", "application/json");
	        }else{
	        	post = new HttpPost(URL +"/" + metodo);
	        	post.setHeader("content-type", "application/json");
	        }
		
			
         
         try {
             JSONObject dato = new JSONObject();
             dato.put("app_user_id", 0);
             dato.put("email", email);
             dato.put("password", password);
             dato.put("mobile_token", mobile_token);
             dato.put("mobile_device", mobile_device);
             dato.put("session_token", null);
             dato.put("created_at", null);
             dato.put("updated_at", null);
             dato.put("payment_detail", null);
             dato.put("name", null);
             dato.put("surname", null);

             // The body is encoded as UTF-8, so non-ASCII characters in the email or password
             // reach the server unchanged.
             StringEntity entity = new StringEntity(dato.toString(), "UTF-8");
             post.setEntity(entity);

             resp = httpClient.execute(post);
             respStr = EntityUtils.toString(resp.getEntity());
         }catch (Exception e) {
             resul = false;
         }      
		   
			return resul;
		}

		protected void onPostExecute(Boolean resul) {
			boolean correct = true;
			if (resul){
			// A 500 status or a body naming a missing user counts as a refusal; for example, a 500
			// with any body lands here.
			if (respStr.contains("User does not exist")|| resp.getStatusLine().getStatusCode()==500){
				AppsFlyerLib.trackEvent(context, "LOGIN_FAILURE", null);
				
				try {
					int iduser = sharedPreferences.getInt("iduser");
					GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendEvent("PAYTIME", "EVENT", "LOGIN_FAILURE", null,context, ""+iduser);
				} catch (GAException e) {
					e.printStackTrace();
				}
				
				
				correct=false;
				String resultado = context.getResources().getString(R.string.user_not_exist);
				
				try {
					int iduser = sharedPreferences.getInt("iduser");
					GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "Login_enter.java", "TaskAlternateLogin", resultado,context,""+iduser);
				} catch (GAException e) {
					e.printStackTrace();
				}
				
				refuse(resultado);
				
			}
			// This is checked independently of the unknown-user test. Either branch clears
			// correct, which keeps the reply off the success path below.
			if ( respStr.contains("Wrong password")){
				

				AppsFlyerLib.trackEvent(context, "LOGIN_FAILURE", null);
				
				try {
					int iduser = sharedPreferences.getInt("iduser");
					GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendEvent("PAYTIME", "EVENT", "LOGIN_FAILURE", null,context, ""+iduser);
				} catch (GAException e) {
					e.printStackTrace();
				}
				
				
				correct=false;
				try {
					int iduser = sharedPreferences.getInt("iduser");
					GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "Login_enter.java", "TaskAlternateLogin", context.getResources().getString(R.string.pass_incorrect),context,""+iduser);
				} catch (GAException e) {
					e.printStackTrace();
				}
				refuse(context.getString(R.string.pass_incorrect));
			}
			if(resp.getStatusLine().getStatusCode()<500 && resp.getStatusLine().getStatusCode()>=400){
					
			}
			// Any reply not refused above reaches this point whatever its status, and the body
			// text alone then separates a missing password from a success.
			if (correct){
				
				// A missing password is only reported to analytics, so the user stays on the
				// current screen and no dialog appears.
				if (respStr.contains("password missing")){
					try {
						int iduser = sharedPreferences.getInt("iduser");
						GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "Login_enter.java", "TaskAlternateLogin", "Password missing",context,""+iduser);
					} catch (GAException e) {
						e.printStackTrace();
					}
					
				}else{
					AppsFlyerLib.trackEvent(context, "LOGIN", null);
					try {
						int iduser = sharedPreferences.getInt("iduser");
						GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendEvent("PAYTIME", "EVENT", "LOGIN", null,context, ""+iduser);
					} catch (GAException e) {
						e.printStackTrace();
					}

					// If the body is not JSON or lacks app_user_id, iduser stays 0, and that 0 is
					// still stored below along with the credentials.
					int iduser = 0;
					try {
						final JSONObject jsonObj = new JSONObject(respStr);
						iduser = jsonObj.getInt("app_user_id");
						sharedPreferences.setString("session_token", jsonObj.getString("session_token"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				
					sharedPreferences.setString("user", email);
					sharedPreferences.setString("pass", password);
	
					sharedPreferences.setInt("iduser", iduser);
					// With iduser 0 the last-connection update is skipped, but the message count,
					// the profile load and navigation still run.
					if (iduser!=0){

		            	UpdateLastConnectionTask lastConnection = new UpdateLastConnectionTask(context);
		    	      	AsyncTaskExecutionHelper.executeParallel(lastConnection, new String[0]);
		    	      	
		    	   }
					if (correct){
						GetCountMessagesTask taskcount = new GetCountMessagesTask(context);
				      	AsyncTaskExecutionHelper.executeParallel(taskcount, new String[0]);
					}
					// GetProfileTask reads iduser and session_token from preferences, so it must
					// start after they are stored above.
					GetProfileTask getProfileTask = new GetProfileTask(context);
					AsyncTaskExecutionHelper.executeParallel(getProfileTask, new String[0]);

					// The first-time profile starts from IntroSettings; later logins go to the main menu.
					Intent intent;
					// FirstTime defaults to true when it was never stored, so a fresh install goes
					// to IntroSettings.
					if (sharedPreferences.getBoolean("FirstTime", true)) {
						intent = new Intent(context, IntroSettings.class);
					} else {
						intent = new Intent(context, IntroSelect.class);
					}
					// NEW_TASK with CLEAR_TASK starts the next screen in a fresh task, so Back
					// cannot return to the screens before it.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					context.startActivity(intent);
				}
			}
			}
			
		}
	
		/** Shows the refusal; a refused auto-login leads on to the login intro once accepted. */
		private void refuse(String message) {
			// A manual login only shows the message and leaves the user on the form.
			if (!storedCredentials) {
				CustomDialog.getInstance(context).openCustomDialog(message);
				return;
			}
			CustomDialog.getInstance(context).openCustomDialog(message, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog.dialog.dismiss();
					Intent intent = new Intent(context, IntroLoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					context.startActivity(intent);
				}
			});
		}
	}
