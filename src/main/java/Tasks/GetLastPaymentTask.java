/*
 * Reads the user's payments from the server and stores the balance of the first entry in
 * preferences as a whole number of hundredths. doInBackground sends an authenticated GET and keeps
 * the reply. onPostExecute maps it with Jackson into PaidContainerJSON. A request that throws, or
 * a non-2xx status, stores nothing.
 */
package Tasks;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;

import models.PaidContainerJSON;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import utils.Constants;
import utils.SharedPreferencesHelper;

public class GetLastPaymentTask extends AsyncTask<String, Integer, Boolean> {

	private HttpResponse resp;
	private String respStr; 
	private Context context;
	private SharedPreferencesHelper sharedPreferences;
	private String URL = Constants.URL;

	public GetLastPaymentTask(Context c){
		this.context= c;
		sharedPreferences = new SharedPreferencesHelper(context);

	}
	
	@Override
	protected Boolean doInBackground(String... params) {

		boolean resul = true;
		HttpGet httpGet;
		HttpClient httpClient = new DefaultHttpClient();

		// Fixed path segment placed between the method name and the user id.
		String uno="gt/1000/0";

		String metodo = "paymentsSSL";
		String esseguro = "true";



		int user_id = sharedPreferences.getInt("iduser");
		String sessionToken = sharedPreferences.getString("session_token");
		if(esseguro.equals("true")){
			httpGet = new HttpGet(URL+"/"+metodo+"/"+uno+"/"+user_id);
			httpGet.setHeader("Authorization", "Bearer "+sessionToken);
		}else{
			httpGet = new HttpGet(URL+"/"+metodo+"/"+uno+"/"+user_id);
		}
		try {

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
		if(result)
		{
		String jsonstring = respStr;
		if(resp.getStatusLine().getStatusCode()>=200 && resp.getStatusLine().getStatusCode() < 300){
			
			ObjectMapper mapper = new ObjectMapper();
			// Lets a reply holding a single object instead of an array still map onto the list.
			mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
			PaidContainerJSON pd = new PaidContainerJSON();
			try {
				pd = mapper.readValue(jsonstring,PaidContainerJSON.class);
				Double balance=0.0;
				if(pd.getList()!=null&& pd.getList().size()!=0){
					// Only the first entry is read, so the server's ordering decides which
					// payment's balance is used.
					balance = pd.getList().get(0).getBalance() *100;
				}
				// The balance is scaled by 100 and rounded, so 7.5 becomes 750, and an empty or
				// missing list gives 0.
				int balanceInt= (int) Math.round(balance);
				sharedPreferences.setInt("balance", balanceInt );
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		}
	
	}
}
