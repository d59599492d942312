/*
 * Fetches the system settings with an unauthenticated GET on a background thread and, on the main
 * thread, saves ft_max_daily_money from a 2xx reply into shared preferences. doInBackground keeps
 * the raw reply in resp and respStr, which onPostExecute reads when the result is true. A non-2xx
 * status is sent to analytics and shown to the user as a connection error. A request that throws
 * leaves everything unchanged and shows nothing.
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

import utils.Constants;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

/**
 * Reads the system settings (godPanelFT) and stores the daily money limit as dailymaxmoney.
 */
public class GetSettingsTask extends AsyncTask<String, Integer, Boolean> {
		private String respStr, URL = Constants.URL, iduser;
		private HttpResponse resp;	
	private String jsonstring;
	private Context context;
	private SharedPreferencesHelper sharedPreferences;

	public GetSettingsTask(Context context) {
		this.context = context;
		sharedPreferences = new SharedPreferencesHelper(context);
	}
		

        @Override
        protected Boolean doInBackground(String... params) {
            boolean resul = true;
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet;
            // The settings row is fixed at id 1, and unlike the per-user tasks no Authorization
            // header is sent.
            String metodo = "godPanelFT/1";
    	    String esseguro = "false";

    	
            if (esseguro.equals("true")){
            	httpGet = new HttpGet(URL + "/auth/" + metodo);
            }else{
            	httpGet = new HttpGet(URL + "/" + metodo);
            }
            
	            try{
	                 resp = httpClient.execute(httpGet);
	                 respStr = EntityUtils.toString(resp.getEntity());
	                 
	            }catch(Exception ex){
	              
	                 resul = false;
	            }
	 
            return resul;
        }
        
        protected void onPostExecute(Boolean result) {
            
            if(result){
            	jsonstring = respStr;
            	if (resp.getStatusLine().getStatusCode()>=200 && resp.getStatusLine().getStatusCode()<300 ){
            		//Procesamos el JSON perfil
        	        float dailymaxmoney=0;
        	        JSONObject json;
        	        try {
        	        	
                	  	json = new JSONObject(respStr);
                	  	 dailymaxmoney = json.getLong("ft_max_daily_money");
                	  	 
        	       } catch (JSONException e) {
        	    	   e.printStackTrace();
        	       }
        	        //Almaceno valor para utilizar a lo largo de la aplicación
        	        sharedPreferences.setFloat("dailymaxmoney", dailymaxmoney);
            		 
            	}else{
            		//ENVIAMOS EL ERROR A LOS SERVIDORES DE GOOGLE ANALYTICS
					try {
						int iduser = sharedPreferences.getInt("iduser");
						GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "Login_enter.java", "TaskGetSettings", "Error de conexión",context,""+iduser);
					} catch (GAException e) {
						e.printStackTrace();
					}
            		// The dialog follows the analytics report even when that report throws, since
            		// GAException is caught above.
            		CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.conexion_error));
            	}
            	
            }
            
		}
	}
