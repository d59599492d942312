/*
 * Posts a bodiless request with the bearer token to appUser/lastConnectionSSL/<user id>. The
 * response is held in fields for onPostExecute. That method does nothing on a 2xx status and sends
 * an analytics exception otherwise. A thrown request produces no report and no dialog. No execute
 * arguments are read.
 */
package Tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.talmetec.paytime.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import utils.Constants;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class UpdateLastConnectionTask extends
AsyncTask<String, Integer, Boolean>
{
	private String URL = Constants.URL;
	private Context context; 
	private HttpResponse resp;
	private String respStr;
	String jsonstring = "";
	private SharedPreferencesHelper sharedPreferences;

	public UpdateLastConnectionTask(Context context) 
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
		String metodo = "appUser/lastConnectionSSL";
		String esseguro = "true";
		int iduser = sharedPreferences.getInt("iduser");
		String sessionToken = sharedPreferences.getString("session_token");


		if(esseguro.equals("true")){
			// The user id is part of the path, e.g. user 42 gives
			// URL/appUser/lastConnectionSSL/42; no body or content-type is set.
			httpPost = new HttpPost(URL+"/"+metodo+"/"+iduser);
			httpPost.setHeader("Authorization", "Bearer " + sessionToken);

		}else{
			httpPost = new HttpPost(URL+"/"+metodo+"/"+iduser);
		}

		try 
		{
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
			// Stores the body on the task; nothing in this class reads it afterwards.
			jsonstring = respStr;
			// Any status from 200 to 299 counts as success and needs no further action; e.g. 500
			// sends the report.
			if(resp.getStatusLine().getStatusCode()>=200 && resp.getStatusLine().getStatusCode()<300){


			}else{
				try {
					//OBTENER ID DE USUARIO GUARDADO EN SHARED PREFERENCES
					int iduser = sharedPreferences.getInt("iduser");
					GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("MYAPP","SplashActivity.java","TaskUpdateLastConnection","No se ha podido actualizar la última conexión",context, "" + iduser);
				} catch (GAException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
