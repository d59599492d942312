/*
 * Serializes the poll answers with Jackson and posts them with the bearer token to sendPollSSL. On
 * success it starts AfterPollTask in parallel with the same poll object. doInBackground stores the
 * poll in a field so onPostExecute can hand it on, and keeps the response the same way for the
 * status check. Non-2xx replies report an analytics exception and open the connection error
 * dialog. The HTTP client's connection manager is shut down after every attempt.
 */
package Tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.talmetec.paytime.R;

import java.io.IOException;

import models.SendPollQueryJSON;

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
import utils.SharedPreferencesHelper;

public class SendPollTask extends
AsyncTask<SendPollQueryJSON, Integer, Boolean>
{
	private String URL = Constants.URL;
	private Context context; 
	private HttpResponse resp;

	private String respStr;
	private SharedPreferencesHelper sharedPreferences;
	/**
	 * Holds the first execute argument, which is passed unchanged to AfterPollTask.
	 */
	SendPollQueryJSON wrappoll;

	public SendPollTask(Context context) 
	{
		this.context = context;
		sharedPreferences = new SharedPreferencesHelper(context);
	}

	@Override
	protected Boolean doInBackground(SendPollQueryJSON... params) 
	{
		boolean resul = true;
		wrappoll = params[0];

		HttpPost httpPost;
		String metodo = "sendPollSSL";
		String sessionToken = sharedPreferences.getString("session_token");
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
		try 
		{
			ObjectMapper mapper = new ObjectMapper();
			// Stays empty if serialization throws, and in that case an empty body is still posted.
			String jsonstring="";

			try {

				//Object to JSON in String
				jsonstring = mapper.writeValueAsString(wrappoll);
				// Logs the full JSON body under the tag POLL.
				Log.d("POLL",jsonstring);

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

			resp = httpClient.execute(httpPost);
			respStr = EntityUtils.toString(resp.getEntity());

		} 
		catch (Exception e) 
		{
			// On network failure onPostExecute shows the connection error dialog.
			resul = false;
		} 
		// Runs after both success and failure, because the catch does not return. The body has
		// already been read into respStr, so closing connections here does not lose the response.
		httpClient.getConnectionManager().shutdown();
		return resul;
	}

	@Override
	protected void onPostExecute(Boolean resul) 
	{

		if (resul)
		{
			// For example, 200 triggers AfterPollTask, while 500 takes the reporting branch below.
			if(resp.getStatusLine().getStatusCode()>=200 && resp.getStatusLine().getStatusCode()<300){
				AfterPollTask afterPollTask = new AfterPollTask(context);
				AsyncTaskExecutionHelper.executeParallel(afterPollTask, wrappoll);
			}else{
				try {

					//OBTENER ID DE USUARIO GUARDADO EN SHARED PREFERENCES
					int iduser = sharedPreferences.getInt("iduser");
					// Only a reply with a non-2xx status is reported to analytics; a thrown
					// request reaches just the dialog in the else branch.
					GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("MYAPP","TestActivity.java","TaskSendPoll","Error de conexión",context,""+iduser);
				} catch (GAException e) {
					e.printStackTrace();
				}
				CustomDialog.getInstance(context).openCustomDialog(
						context.getString(R.string.conexion_error));
			}
		}
		else
		{
			CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.conexion_error));
		}
	}
}
