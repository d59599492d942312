/*
 * Posts a poll answer to the server and, when the server accepts it, credits the stored balance
 * and opens the paid list. doInBackground serializes the SendPollQueryJSON with Jackson and sends
 * it with the saved session token. It keeps the reply in the resp field, which onPostExecute reads
 * on the UI thread. A 2xx reply updates preferences and starts MyPaids. Another status is reported
 * to analytics and shows the connection error dialog, and a thrown exception shows only the
 * dialog.
 */
package Tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.talmetec.paytime.MyPaids;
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

import utils.Constants;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class AfterPollTask extends AsyncTask<SendPollQueryJSON, Integer, Boolean> {

	/**
	 * Assigned in the background step and read in onPostExecute; the result stays true only when
	 * execute returned, so resp is set whenever it is read.
	 */
	private HttpResponse resp;
	private String respStr;    
	private Context context;
	private SharedPreferencesHelper sharedPreferences;



	private String URL = Constants.URL;

	 SendPollQueryJSON wrappoll;
	
	public AfterPollTask(Context c){
		this.context= c;
		sharedPreferences = new SharedPreferencesHelper(context);

	}
	
	@Override
	protected Boolean doInBackground(SendPollQueryJSON...pay) {

		boolean resul = true;
		HttpPost httpPost;
		// Only the first argument is used; calling execute() with none throws here, outside the
		// try block.
		wrappoll = pay[0];
		String metodo = "afterPollSSL";
		String esseguro = "true";

		String sessionToken = sharedPreferences.getString("session_token");
		
		HttpClient httpClient = new DefaultHttpClient();

		if(esseguro.equals("true")){
			httpPost = new HttpPost(URL+"/"+metodo);
			httpPost.setHeader("content-type", "application/json;charset=UTF-8");
			httpPost.setHeader("Accept","application/json");
			httpPost.setHeader("Authorization", "Bearer "+sessionToken);
		}else{
			httpPost = new HttpPost(URL+"/"+metodo);
			httpPost.setHeader("content-type", "application/json;charset=UTF-8");
		}
		try
		{
			ObjectMapper mapper = new ObjectMapper();
			String jsonstring="";
			// A serialization failure is only printed, so jsonstring stays empty and the request
			// is still sent with an empty body.
			try {
				jsonstring  = mapper.writeValueAsString(wrappoll);
			} 
			catch (JsonGenerationException e) 
			{
				e.printStackTrace();
			} 
			catch (JsonMappingException e) 
			{
				e.printStackTrace();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}

			ByteArrayEntity entity = new ByteArrayEntity(jsonstring.getBytes("UTF8"));
			httpPost.setEntity(entity);
			resp = httpClient.execute(httpPost);
			respStr = EntityUtils.toString(resp.getEntity());
		}
		catch(Exception ex)
		{
			// Any failure while sending or reading ends here, so onPostExecute gets false and does
			// not touch resp.
			resul = false;
		}

		return resul;
	}

	protected void onPostExecute(Boolean resul) 
	{
		if(resul)
		{
		if(resp.getStatusLine().getStatusCode()>=200 && resp.getStatusLine().getStatusCode() < 300)
		{
			float lastbid = sharedPreferences.getFloat("lastbid");
			float total_balance = sharedPreferences.getFloat("total_balance");
			int new_messages = sharedPreferences.getInt("new_messages");
			// For example, lastbid 0.25 and total_balance 1.50 store 1.75, and new_messages goes
			// from 2 to 3.
			sharedPreferences.setFloat("total_balance", lastbid+total_balance);
			sharedPreferences.setInt("new_messages", new_messages+1);
            Intent myIntent = new Intent(context, MyPaids.class);
            // NEW_TASK lets the activity start from a plain Context, and CLEAR_TASK drops the back
            // stack so MyPaids is the only screen.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(myIntent);
		}else
		{
			try {
				int iduser =sharedPreferences.getInt("iduser");
					GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "TestActivity.java", "TaskSendNotPoll", "Error de conexión", context, iduser+"");
			} catch (GAException e1) {
				e1.printStackTrace();
			}
			CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.conexion_error));
		}
		}else{
			// The request never completed, so no analytics report is sent on this path.
			CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.conexion_error));
		}

	}
}
