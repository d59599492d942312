/*
 * Sends an authenticated PUT for the offer and campaign ids held in shared preferences, then acts
 * on the outcome on the UI thread. doInBackground stores the response and the caller's type in
 * fields, and onPostExecute reads them afterwards, so the two phases share state through the task
 * instance. A 2xx reply opens TestActivity, or for type 3 starts FinishSpotTask in parallel. Any
 * other status reports an analytics exception and shows the connection error dialog, and a thrown
 * request leads to no action at all.
 */
package Tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.talmetec.paytime.R;
import com.talmetec.paytime.TestActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import utils.AsyncTaskExecutionHelper;
import utils.Constants;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class PutVideoTask extends
AsyncTask<Integer, Integer, Boolean>
{
	private String URL = Constants.URL;
	Context context; 
	private HttpResponse resp;

	private String respStr;
	/**
	 * Set from the first execute argument; only the value 3 changes what happens on success.
	 */
	int type=0;
	SharedPreferencesHelper sharedPreferences;

	public PutVideoTask(Context context) 
	{
		this.context = context;
		sharedPreferences = new SharedPreferencesHelper(context);
	}

	@Override
	protected Boolean doInBackground(Integer... params) 
	{
		boolean resul = true;

		HttpPut httpPut;
		// execute must be given at least one Integer, or params[0] throws.
		type = params[0];
		String metodo = "putVideoSSL";
		String esseguro = "true";
		int campaing_id = sharedPreferences.getInt("idcampaing");
		int offer_id = sharedPreferences.getInt("idoffer");
		String sessionToken = sharedPreferences.getString("session_token");

		HttpClient httpClient = new DefaultHttpClient();

		// esseguro is fixed to "true", so the bearer-token branch is the one that runs.
		if(esseguro.equals("true")){
			// The path is offer then campaign, e.g. offer 12 and campaign 5 give
			// URL/putVideoSSL/12/5.
			httpPut = new HttpPut(URL+"/"+metodo+"/"+offer_id +"/"+ campaing_id);
			httpPut.setHeader("Authorization", "Bearer " + sessionToken);

		}else{
			httpPut = new HttpPut(URL+"/"+metodo+"/"+offer_id +"/"+ campaing_id);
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
			// resp is set here because resul stays true only when execute returned. A 204 counts
			// as success; a 401 or 500 falls to the error branch.
			if(resp.getStatusLine().getStatusCode()>=200 && resp.getStatusLine().getStatusCode()<300){

				if(type!=3){
					Intent i = new Intent(context, TestActivity.class);				
					context.startActivity(i);
				}else{
					FinishSpotTask finishSpotTask = new FinishSpotTask(context);
					AsyncTaskExecutionHelper.executeParallel(finishSpotTask);
				}
			}else{
				try {

					//OBTENER ID DE USUARIO GUARDADO EN SHARED PREFERENCES
					int iduser = sharedPreferences.getInt("iduser");
					GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("MYAPP","VideoPrueba.java","TaskPutVideo","Error de conexión",context,""+iduser);
				} catch (GAException e) {
					e.printStackTrace();
				}

				CustomDialog.getInstance(context).openCustomDialog(
						context.getString(R.string.conexion_error));
			}
		}
	}
}
