/*
 * Fills a ProfileJSON with the stored user id and the postal code from ProfileSingleton,
 * serializes it with Jackson and posts it with the bearer token to sendProfileSSL. The outcome is
 * judged by the response text, not the status code. A body containing "Profile created" starts
 * GetProfileTask in parallel to reload the profile. Bodies mentioning an unknown user or a wrong
 * password are accepted with no action. Any other body sends an analytics exception tagged by
 * whether the user came from settings.
 */
package Tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.talmetec.paytime.R;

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
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class SendProfileTask extends
AsyncTask<Object, Integer, Boolean>
{
	private String URL = Constants.URL;
	private Context context; 

	private String respStr;
	private SharedPreferencesHelper sharedPreferences;

	public SendProfileTask(Context context) 
	{
		this.context = context;
		sharedPreferences = new SharedPreferencesHelper(context);
	}

	@Override
	protected Boolean doInBackground(Object... params) 
	{
		boolean resul = true;

		HttpPost httpPost;
		// The first argument must be a ProfileJSON; the cast happens before the try block.
		ProfileJSON profilejson = (ProfileJSON) params[0];

		int iduser = sharedPreferences.getInt("iduser");
		String sessionToken = sharedPreferences.getString("session_token");

		// Changes the caller's object in place, so any app_user_id or zip_code it carried is
		// replaced.
		profilejson.app_user_id = iduser;

		profilejson.zip_code = ProfileSingleton.getInstance().getPostalcode();

		String metodo = "sendProfileSSL";
		String esseguro = "true";

		HttpClient httpClient = new DefaultHttpClient();

		if(esseguro.equals("true")){
			httpPost = new HttpPost(URL+"/"+metodo);
			httpPost.setHeader("content-type", "application/json;charset=UTF-8");
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Authorization", "Bearer " + sessionToken);

		}else{
			httpPost = new HttpPost(URL+"/"+metodo);
			httpPost.setHeader("content-type", "application/json;charset=UTF-8");
		}

		ObjectMapper mapper = new ObjectMapper();

		try 
		{
			mapper = new ObjectMapper();
			String jsonstring="";

			try {
				// If serialization throws, jsonstring stays empty and an empty body is posted.
				jsonstring = mapper.writeValueAsString(profilejson);

			} catch (JsonGenerationException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}


			ByteArrayEntity entity;
			entity = new ByteArrayEntity(jsonstring.getBytes("UTF8"));
			httpPost.setEntity(entity);
			// The response is local here; only its body survives, in respStr, for onPostExecute.
			HttpResponse resp = httpClient.execute(httpPost);
			respStr = EntityUtils.toString(resp.getEntity());

		} 
		catch (Exception e) 
		{
			resul = false;
		} 
		return resul;
	}

	@Override
	protected void onPostExecute(Boolean resul) 
	{

		if (resul)
		{
			// The checks are substring matches in this order, so a body containing both "Profile
			// created" and an error phrase counts as created. A thrown request skips this whole
			// block.
			if(respStr.contains("Profile created")){
				GetProfileTask getProfileTask = new GetProfileTask(context);
				AsyncTaskExecutionHelper.executeParallel(getProfileTask);

			}else if(respStr.contains("User does not exist")){

			}else if(respStr.contains("Wrong password")){

			}else{
				try {
					//OBTENER ID DE USUARIO GUARDADO EN SHARED PREFERENCES
					int iduser = sharedPreferences.getInt("iduser");
					// Defaults to false when the key is absent, which gives the NO_SETTINGS label.
					boolean isfromsettings = sharedPreferences.getBoolean("comes_from_settings", false);
					if(isfromsettings){
						GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("MYAPP","MyProfile_Form_Brands_Bis.java","TaskSendProfile","Error al enviar el perfil - SETTINGS",context, "" + iduser);
					}else{
						GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("MYAPP","MyProfile_Form_Brands_Bis.java","TaskSendProfile","Error al enviar el perfil - NO_SETTINGS",context, "" + iduser);
					}

				} catch (GAException e) {
					e.printStackTrace();
				}

			}
		}
	}
}
