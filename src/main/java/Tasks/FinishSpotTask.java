/*
 * Reports a finished spot to the server with the stored campaign and offer ids, then moves to the
 * paid list. It posts to the same endpoint with the same JSON body as FinishDisplayTask. The
 * difference is in onPostExecute: it opens MyPaids on a 2xx reply and, on another status, only
 * sends an analytics exception, with no dialog. A request that throws leads to no action at all.
 */
package Tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.talmetec.paytime.MyPaids;
import com.talmetec.paytime.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import utils.Constants;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class FinishSpotTask extends AsyncTask<String, Integer, Boolean> {

	
	private HttpResponse resp;
	private String respStr;    
	/**
	 * Package-private, unlike the private fields above, so other classes in the Tasks package can
	 * reach them.
	 */
	Context context;
	SharedPreferencesHelper sharedPreferences;

	private String URL = Constants.URL;

	
	public FinishSpotTask(Context c){
		this.context= c;
		sharedPreferences = new SharedPreferencesHelper(c);

	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		
		boolean resul = true;
		HttpPost httpPost;
		// Same endpoint as FinishDisplayTask, so the server receives the same request for both
		// kinds of content.
		String metodo = "finishDisplaySSL";
		String esseguro = "true";


		int campaing_id=sharedPreferences.getInt("idcampaing");
		int offer_id=sharedPreferences.getInt("idoffer");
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
			JSONObject dato = new JSONObject();
			dato.put("campaign_id", campaing_id);
			dato.put("offer_id", offer_id);
			// No charset is given, but the body holds only ASCII keys and digits, so the charset
			// does not change its bytes.
			StringEntity entity = new StringEntity(dato.toString());
			httpPost.setEntity(entity);
			resp = httpClient.execute(httpPost);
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
            Intent myIntent = new Intent(context, MyPaids.class);

            // The flags start MyPaids from a plain Context in a new task and clear the back stack.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(myIntent);

		}else
		{
			// Unlike FinishDisplayTask, a non-2xx status shows no dialog; the user stays on the
			// current screen.
			try {

				int iduser =sharedPreferences.getInt("iduser");
				GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "DisplayActivity.java", "TaskPutVideo", "Error de conexión", context, iduser+"");
			} catch (GAException e1) {
				e1.printStackTrace();
			}


		}
		}

	}
}
