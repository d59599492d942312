/*
 * Sends a new password to the server for the stored user id and, on success, keeps it locally and
 * leads back to settings. doInBackground builds a PUT whose JSON body holds the password and sends
 * it with the session token. It stores the reply in resp and the password in pass for
 * onPostExecute. A 2xx reply is reported to AppsFlyer and analytics, the password is saved, and a
 * confirmation dialog opens MySettings. Another status logs an analytics exception and shows an
 * error dialog, and a thrown exception shows the error dialog only.
 */
package Tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.talmetec.paytime.MySettings;
import com.talmetec.paytime.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import utils.Constants;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class ChangePasswordTask extends AsyncTask<String, Integer, Boolean> {

	private HttpResponse resp;
	private String respStr;    
	private Context context;
	private String pass;
	private SharedPreferencesHelper sharedPreferences;

	private String URL = Constants.URL;

	public ChangePasswordTask(Context c){
		context = c;
		sharedPreferences = new SharedPreferencesHelper(context);

	}

	@Override
	protected Boolean doInBackground(String... params) {

		boolean resul = true;
		HttpPut httpPut;
		// Kept in a field because it is saved to preferences later, on the UI thread, and only
		// after the server accepted it.
		pass = params[0];
		String metodo = "appUser/passwordSSL";
		String esseguro = "true";



		int user_id =sharedPreferences.getInt("iduser");
		String sessionToken = sharedPreferences.getString("session_token");
		
		HttpClient httpClient = new DefaultHttpClient();

		if(esseguro.equals("true") ){
			// The user id is the last path segment, so id 42 gives .../appUser/passwordSSL/42.
			httpPut = new HttpPut(URL+"/"+metodo+"/"+user_id);
			httpPut.setHeader("content-type", "application/json");
			httpPut.setHeader("Authorization", "Bearer "+sessionToken);
		}else{
			httpPut = new HttpPut(URL+"/"+metodo+"/"+user_id);
			httpPut.setHeader("content-type", "application/json");
		}

		try
		{

			JSONObject dato = new JSONObject();
			dato.put("password", pass);
			// Passing the charset makes the entity encode the JSON as UTF-8 rather than the
			// entity's default charset.
			StringEntity entity = new StringEntity(dato.toString(), "UTF-8");
			httpPut.setEntity(entity);
			resp = httpClient.execute(httpPut);
			respStr = EntityUtils.toString(resp.getEntity());
		}
		catch(Exception ex)
		{
			resul = false;
		}

		return resul;
	}

	protected void onPostExecute(Boolean resul) 
	{
		if(resul)
		{
			if(resp.getStatusLine().getStatusCode()>=200 && resp.getStatusLine().getStatusCode() < 300){
				AppsFlyerLib.trackEvent(context, "CHANGE_PASSWORD", null);
				try {
					int iduser =sharedPreferences.getInt("iduser");
						GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendEvent("PAYTIME", "EVENT", "CHANGE_PASSWORD", null, context,iduser+"");
				} catch (GAException e) {
					e.printStackTrace();
				}
				// Written only after a 2xx reply, so the stored copy changes only when the server
				// took the new password.
				sharedPreferences.setString("pass", pass);
				CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.pass_completed), new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Dismissing first closes the shared dialog; the flags then start
						// MySettings in a new task with the back stack cleared.
						CustomDialog.getInstance(context).dissmissdialog();
						Intent intent = new Intent(context, MySettings.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						context.startActivity(intent);
					}
				});


			}else{
				try {
					int iduser =sharedPreferences.getInt("iduser");
						GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "ChangePassword.java", "TaskPutPass", context.getResources().getString(R.string.conexion_error), context,iduser+"");




				} catch (GAException e) {
					e.printStackTrace();
				}
				CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.conexion_error), new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The error dialog only closes itself; the current screen stays in place.
						CustomDialog.getInstance(context).dissmissdialog();
					}
				});

			}
		}else{
			// The request never completed, so no analytics report is sent here.
			CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.conexion_error));
		}

	}
}
