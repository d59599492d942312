/*
 * Fetches the number of new messages for the stored user and saves it in preferences under
 * new_messages. doInBackground sends an authenticated GET with the user id in the path and keeps
 * the reply. onPostExecute parses the reply on the UI thread, or reports a non-2xx status to
 * analytics. A request that throws changes nothing.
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

import utils.Constants;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class GetCountMessagesTask extends AsyncTask<String, Integer, Boolean> {

	private HttpResponse resp;
	private String respStr; 
	private Context c;
	private String jsonstring="";
	private SharedPreferencesHelper sharedPreferences;

	private String URL = Constants.URL;

	public GetCountMessagesTask(Context c){
		this.c= c;
		sharedPreferences = new SharedPreferencesHelper(c);

	}
	
	@Override
	protected Boolean doInBackground(String... params) {

		boolean resul = true;
		HttpGet httpGet;
		HttpClient httpClient = new DefaultHttpClient();


		String metodo = "countAppUserRetargetingsSSL";
		String esseguro = "true";


		int iduser = sharedPreferences.getInt("iduser");
		String sessionToken = sharedPreferences.getString("session_token");
		if(esseguro.equals("true")){
			// For stored user id 42 the URL ends in /countAppUserRetargetingsSSL/42.
			httpGet = new HttpGet(URL+"/"+metodo+"/"+iduser);
			httpGet.setHeader("Authorization", "Bearer "+sessionToken);
		}else{
			httpGet = new HttpGet(URL+"/"+metodo+"/"+iduser);
		}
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
		// False means no reply was received, and the stored count keeps its old value.
		if(result)
		{
		jsonstring = respStr;
		if(resp.getStatusLine().getStatusCode()>=200 && resp.getStatusLine().getStatusCode() < 300){
			// The body is parsed as a bare integer such as "3".
			int count_messages = Integer.valueOf(jsonstring);
			// This replaces the count, whereas AfterPollTask adds one to the same key.
			sharedPreferences.setInt("new_messages", count_messages);

		}else
		{
			try {
				int iduser =sharedPreferences.getInt("iduser");
					GoogleAnalyticsLib.getInstance(c.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "SplashActivity.java", "TaskGetCount", "No se ha podido obtener el número de mensajes", c, iduser+"");
			} catch (GAException e1) {
				e1.printStackTrace();
			}
		}
		}
	
	}
}
