/*
 * Asks a geolocation web service where the device's network address is located and records in
 * preferences whether the country is Spain. doInBackground only fetches the reply into resp and
 * respStr. onPostExecute parses it on the UI thread and writes the checkSpain flag, or reports a
 * non-2xx status to analytics.
 */
package Tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.talmetec.paytime.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class CheckIfSpainTask extends AsyncTask<String, Integer, Boolean> {

	private HttpResponse resp;
	private String respStr; 
	private Context context;
	private SharedPreferencesHelper sharedPreferences;

	
	/**
	 * The endpoint can be overridden with the paytime.geoip.url system property; the reply must be
	 * a JSON object with a country field.
	 */
	private String URL = System.getProperty("paytime.geoip.url", "http://ip-api.com/json");
	
	String jsonstring="";
	
	public CheckIfSpainTask(Context c){
		this.context= c;
		sharedPreferences = new SharedPreferencesHelper(context);

	}
	
	@Override
	protected Boolean doInBackground(String... params) {

		boolean resul = true;
		HttpGet httpGet;

		HttpClient httpClient = new DefaultHttpClient();


		httpGet = new HttpGet(URL);


		try
		{
			resp = httpClient.execute(httpGet);
			respStr = EntityUtils.toString(resp.getEntity());
		}
		catch(Exception ex)
		{
			resul=false;

		}

		return resul;
	}

	protected void onPostExecute(Boolean result) 
	{
		// When the request threw, nothing is stored or reported.
		if(result)
		{
		jsonstring = respStr;
		if(resp.getStatusLine().getStatusCode()>=200 && resp.getStatusLine().getStatusCode() < 300){
			try {
				JSONObject json = new JSONObject(jsonstring);
				String country = json.getString("country");
				// The match ignores case, so "spain" also sets the flag; any other country writes
				// false.
				if(country.equalsIgnoreCase("Spain")){
					sharedPreferences.setBoolean("checkSpain",true);
				}else{
					sharedPreferences.setBoolean("checkSpain",false);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else
		{
			try {
				int iduser =sharedPreferences.getInt("iduser");
					GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "SplashActivity.java", "TaskUpdateLastConnection", "No se ha podido actualizar la última conexión", context, iduser+"");
			} catch (GAException e1) {
				e1.printStackTrace();
			}
		}
		}
	
	}
}
