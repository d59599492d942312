/*
 * Asks the server to reset the password for an email address. doInBackground sends a PUT with the
 * encoded address as the last path segment and keeps the response. onPostExecute turns a 2xx
 * status into a confirmation dialog whose button leads to the intro login screen. Any other
 * status, or a request that threw, shows the connection error dialog; the response body is read
 * but not inspected.
 */
package Tasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.talmetec.paytime.IntroLoginActivity;
import com.talmetec.paytime.R;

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

public class PutRecoveryPasswordTask extends AsyncTask<String, Integer, Boolean> {

    private Context context;
    private HttpResponse resp;
    private String respStr;
    private String URL = Constants.URL;
    private SharedPreferencesHelper sharedPreferences;

    public PutRecoveryPasswordTask(Context context) {
        this.context = context;
        sharedPreferences = new SharedPreferencesHelper(context);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        boolean resul = true;
        // params[0] is the address; no other parameter is read.
        String mail = params[0];
        String metodo = "appUser/resetPassword";
        String esseguro = "false";

        // 1. create HttpClient
        HttpClient httpclient = new DefaultHttpClient();

        // 2. add call and add header
        HttpPut httpPut;
        if (esseguro.equals("true")) {
            httpPut = new HttpPut(URL + "/" + metodo + "/" + Uri.encode(mail, "@"));
        } else {
            // The address goes into the path encoded, keeping only its "@" as is.
            httpPut = new HttpPut(URL + "/" + metodo + "/" + Uri.encode(mail, "@"));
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
        // When the request threw, the connection error dialog is shown.
        if (resul) {
            // Only the status decides the outcome; respStr is not examined.
            if ((resp.getStatusLine().getStatusCode()>=200)&&(resp.getStatusLine().getStatusCode()<300)) {
                //Ir a la pantalla de Login
                CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.pass_recovery_completed),new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog before leaving.
                        CustomDialog.getInstance(context).dissmissdialog();
                        //Vamos al activity de Login
                        Intent intent = new Intent(context, IntroLoginActivity.class);
                        // NEW_TASK with CLEAR_TASK starts the intro login in a fresh task, so back
                        // does not return to the recovery screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                });
            } else {
                // A non-2xx reply is logged to analytics with the stored user id and shown as a
                // connection error.
                try {
                    int iduser = sharedPreferences.getInt("iduser");
                    GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "Recovery_Password.java", "TaskPutRecoveryPass", "Error de conexi\u00f3n", context, ""+iduser);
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
