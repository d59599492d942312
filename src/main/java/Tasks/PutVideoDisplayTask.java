/*
 * Reports that a video for the current offer was shown and, on success, chains into
 * FinishDisplayTask. doInBackground reads the offer and campaign ids from preferences and sends an
 * authorized PUT. onPostExecute starts the next task only on a 2xx status. The ids must be stored
 * before this task runs; the params passed in are not read.
 */
package Tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.talmetec.paytime.R;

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

public class PutVideoDisplayTask extends AsyncTask<String, Integer, Boolean> {

    private Context context;
    private HttpResponse resp;
    private String respStr;
    private String URL = Constants.URL;
    private SharedPreferencesHelper sharedPreferences;

    public PutVideoDisplayTask(Context context) {
        this.context = context;
        sharedPreferences = new SharedPreferencesHelper(context);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        boolean resul = true;
        String metodo = "putVideoSSL";
        String esseguro = "true";
        // Read from the idcampaing and idoffer keys, and the URL puts the offer first. Example:
        // offer 7 and campaign 3 give URL + "/putVideoSSL/7/3".
        int campaing_id = sharedPreferences.getInt("idcampaing");
        int offer_id = sharedPreferences.getInt("idoffer");

        // 1. create HttpClient
        HttpClient httpclient = new DefaultHttpClient();

        // 2. add call and add header
        HttpPut httpPut;
        // esseguro is fixed to "true", so the stored session token goes out as a bearer header.
        if (esseguro.equals("true")) {
            httpPut = new HttpPut(URL + "/" + metodo + "/" + offer_id + "/" + campaing_id);
            httpPut.setHeader("Authorization", "Bearer " + sharedPreferences.getString("session_token"));
        } else {
            httpPut = new HttpPut(URL + "/" + metodo + "/" + offer_id + "/" + campaing_id);
        }

        try {
            // 3. Execute PUT request to the given URL
            this.resp = httpclient.execute(httpPut);
            // 4. receive response as String
            respStr = EntityUtils.toString(resp.getEntity());
        } catch (Exception e) {
            resul = false;
        }
        return resul;
    }

    @Override
    protected void onPostExecute(Boolean resul) {
        // When the request threw, the connection error dialog is shown and FinishDisplayTask never starts.
        if (resul) {
            // Only the status decides the outcome; the body in respStr is not examined.
            if ((resp.getStatusLine().getStatusCode()>=200)&&(resp.getStatusLine().getStatusCode()<300)) {
                FinishDisplayTask finish = new FinishDisplayTask(context);
                // The follow-up task gets the same context and is started through
                // AsyncTaskExecutionHelper.executeParallel with an empty params array.
                AsyncTaskExecutionHelper.executeParallel(finish, new String[0]);
            } else {
                // A non-2xx status is logged with the stored user id and shown as a connection
                // error, and FinishDisplayTask is not started.
                try {
                    int iduser = sharedPreferences.getInt("iduser");
                    GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "DisplayActivity.java", "TaskPutVideo", "Error de conexi\u00f3n", context, ""+iduser);
                } catch (GAException e) {
                    e.printStackTrace();
                }
                CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.conexion_error));
            }
        } else {
            CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.conexion_error));
        }
    }
}
