/*
 * Marks a retargeting message as viewed for the stored user with an authenticated PUT. If the call
 * succeeds and the task was created from the messages list, it then opens AdvertiserMessageAct
 * with the message's fields. doInBackground keeps the clicked message and the response in fields
 * so onPostExecute can read them on the UI thread. A non-2xx status sends an analytics exception
 * and shows the connection error dialog, and a thrown request leads to no UI at all.
 */
package Tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.talmetec.paytime.AdvertiserMessageAct;
import com.talmetec.paytime.R;

import models.RetargetingJSON;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import utils.Constants;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class PutViewRetargetingTask extends
AsyncTask<RetargetingJSON, Integer, Boolean>
{
	private String URL = Constants.URL;
	private Context context; 
	private HttpResponse resp;
	private SharedPreferencesHelper sharedPreferences;
	RetargetingJSON messageclicked;
	private String respStr;
	/**
	 * Decides whether a successful view also opens the message screen; when false the task only
	 * records the view.
	 */
	private boolean fromMymessages = false;

	public PutViewRetargetingTask(Context context, boolean fromMyMessages) 
	{
		this.context = context;
		this.fromMymessages = fromMyMessages;
		sharedPreferences = new SharedPreferencesHelper(context);
	}

	@Override
	protected Boolean doInBackground(RetargetingJSON... params) 
	{
		boolean resul = true;
		HttpPut httpPut;
		// Only the first argument is used, so execute needs at least one message.
		messageclicked = params[0];
		String metodo = "sendViewRetargetingSSL";
		String esseguro = "true";
		int retargeting_id = messageclicked.getRetargeting_id();
		int user_id = sharedPreferences.getInt("iduser");
		String sessionToken = sharedPreferences.getString("session_token");

		HttpClient httpClient = new DefaultHttpClient();

		if(esseguro.equals("true")){
			// The path is retargeting id then user id, e.g. message 7 for user 42 gives
			// URL/sendViewRetargetingSSL/7/42.
			httpPut = new HttpPut(URL+"/"+metodo+"/"+retargeting_id+"/"+user_id);
			httpPut.setHeader("Authorization", "Bearer " + sessionToken);
		}else{
			httpPut = new HttpPut(URL+"/"+metodo+"/"+retargeting_id+"/"+user_id);
		}
		try 
		{
			resp = httpClient.execute(httpPut);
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
			// Any status from 200 to 299 counts as success, e.g. 200 or 204; 404 takes the error
			// branch.
			if(resp.getStatusLine().getStatusCode()>=200 && resp.getStatusLine().getStatusCode()<300){
				if(fromMymessages){

					Intent i = new Intent(context,AdvertiserMessageAct.class);
					// Both "brand" and "brand_name" receive getBrand(); "calltoaction" receives
					// getName() and "image" receives getFilename(), so the receiving screen must
					// read these keys.
					i.putExtra("brand", messageclicked.getBrand());
					i.putExtra("description", messageclicked.getDescription());
					i.putExtra("image", messageclicked.getFilename());
					i.putExtra("url", messageclicked.getUrl());
					i.putExtra("retargeting_id", messageclicked.getRetargeting_id());
					i.putExtra("brand_name", messageclicked.getBrand());
					i.putExtra("phone", messageclicked.getCallback());
					i.putExtra("calltoaction", messageclicked.getName());
					context.startActivity(i);
				}
			}else{
				try {
					//OBTENER ID DE USUARIO GUARDADO EN SHARED PREFERENCES
					int iduser = sharedPreferences.getInt("iduser");
					GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("MYAPP","MyFairTime.java","TaskPutView","No se ha podido marcar el mensaje como visto",context,""+iduser);
				} catch (GAException e) {
					e.printStackTrace();
				}
				CustomDialog.getInstance(context).openCustomDialog(
						context.getString(R.string.conexion_error));
			}
		}
	}
}
