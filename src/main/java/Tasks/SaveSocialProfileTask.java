/*
 * Posts the social profile held by UserProfileSingleton as a JSON body to
 * user/setSocialInfoAppUser, together with the stored user id and bearer token. doInBackground
 * reads the singleton at send time, so callers must fill it before executing. The response is kept
 * in fields for onPostExecute. A 2xx status only writes a debug log line, any other status sends
 * an analytics exception, and a thrown request or JSON error produces nothing visible. No
 * arguments passed to execute are read.
 */
package Tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.talmetec.paytime.R;

import models.UserProfileSingleton;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import utils.Constants;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class SaveSocialProfileTask extends
AsyncTask<String, Integer, Boolean>
{
	private String URL = Constants.URL;
	private Context context; 
	private HttpResponse resp;
	private String respStr;
	/**
	 * Receives the raw response body in onPostExecute; nothing in this class reads it afterwards.
	 */
	String jsonstring = "";

	private SharedPreferencesHelper sharedPreferences;

	public SaveSocialProfileTask(Context context) 
	{
		this.context = context;
		sharedPreferences = new SharedPreferencesHelper(context);
	}

	@Override
	protected Boolean doInBackground(String... params) 
	{
		boolean resul = true;

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost;
		String metodo = "user/setSocialInfoAppUser";
		String esseguro = "true";
		int iduser = sharedPreferences.getInt("iduser");
		String sessionToken = sharedPreferences.getString("session_token");

		if(esseguro.equals("true")){
			httpPost = new HttpPost(URL+"/"+metodo);

			httpPost.setHeader("content-type", "application/json");
			httpPost.setHeader("Authorization", "Bearer " + sessionToken);
		}else{
			httpPost = new HttpPost(URL+"/"+metodo);
			httpPost.setHeader("content-type", "application/json");
		}

		try 
		{


			JSONObject dato;
			dato = new JSONObject();
			// Each getter is read from the singleton separately. A null value makes JSONObject.put
			// remove the key, so that field is left out of the body.
			dato.put("name", UserProfileSingleton.getInstance().getName());
			dato.put("surname", UserProfileSingleton.getInstance().getSurname());
			dato.put("alias", UserProfileSingleton.getInstance().getAlias());
			dato.put("bio", UserProfileSingleton.getInstance().getBio());
			dato.put("zipcode", UserProfileSingleton.getInstance().getPostalCode());
			dato.put("country_string", UserProfileSingleton.getInstance().getCountry());
			dato.put("state_string", UserProfileSingleton.getInstance().getState());
			dato.put("city_string", UserProfileSingleton.getInstance().getCity());
			dato.put("phone", UserProfileSingleton.getInstance().getPhone());
			dato.put("photo", UserProfileSingleton.getInstance().getPhoto());
			dato.put("website", UserProfileSingleton.getInstance().getWebsite());
			// The user id is sent as a JSON string, e.g. 42 becomes "42", not as a number.
			dato.put("app_user_id", ""+iduser);

			ByteArrayEntity entity;

			// Encodes the body as UTF-8 bytes to match the JSON content-type header set above.
			entity = new ByteArrayEntity(dato.toString().getBytes("UTF8"));

			httpPost.setEntity(entity);
			resp = httpClient.execute(httpPost);
			respStr = EntityUtils.toString(resp.getEntity());
		} 
		catch (Exception e) 
		{
			resul = false;
		} 
		return resul;
	}

	@Override
	protected void onPostExecute(Boolean result) 
	{
		if (result)
		{
			jsonstring = respStr;
			// A status of 200 to 299 counts as saved, e.g. 201 only logs, while 403 sends the
			// analytics report.
			if(resp.getStatusLine().getStatusCode()>=200 && resp.getStatusLine().getStatusCode()<300){
				Log.d("SAVE_SOCIAL_PROFILE","SAVE_SOCIAL_PROFILE");
			}else{
				try {
					//OBTENER ID DE USUARIO GUARDADO EN SHARED PREFERENCES
					int iduser = sharedPreferences.getInt("iduser");
					GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("MYAPP","SaveSocialProfile.java","SaveSocialprofile","No se ha podido guardar el perfil social",context, "" + iduser);
				} catch (GAException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
