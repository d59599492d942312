/*
 * Reports a visit for a message, then opens its link. doInBackground posts to
 * sendRetargetingURLSSL with the message id and stored user id in the path and the stored session
 * token as a bearer header, and keeps the target link in the url field. On a 2xx reply,
 * onPostExecute reports the visit and opens that link with an ACTION_VIEW intent. A non-2xx status
 * or a thrown request ends in the connection error dialog.
 */
package Tasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.appsflyer.AppsFlyerLib;
import com.talmetec.paytime.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import utils.Constants;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class PutClickTask extends AsyncTask<String, Integer, Boolean> {

    private HttpResponse resp;
    private Context context;
    private String respStr;
    private String URL = Constants.URL;
    private SharedPreferencesHelper sharedPreferences;
    /**
     * Set from params[1] on the background thread and read in onPostExecute as the link to open.
     */
    String url;

    public PutClickTask(Context context) {
        this.context = context;
        sharedPreferences = new SharedPreferencesHelper(context);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        boolean resul = true;
        // params[0] is the id placed in the path and params[1] is the link to open.
        String retargeting_id = params[0];
        url = params[1];
        String metodo = "sendRetargetingURLSSL";
        String esseguro = "true";
        int user_id = sharedPreferences.getInt("iduser");
        String sessionToken = sharedPreferences.getString("session_token");

        // 1. create HttpClient
        HttpClient httpclient = new DefaultHttpClient();

        // 2. add call and add header
        HttpPost httpPost;
        // esseguro is fixed to "true", so the bearer header is sent. Example: id "15" and stored
        // user 42 give URL + "/sendRetargetingURLSSL/15/42".
        if (esseguro.equals("true")) {
            httpPost = new HttpPost(URL + "/" + metodo + "/" + retargeting_id + "/" + user_id);
            httpPost.setHeader("Authorization", "Bearer " + sessionToken);
        } else {
            httpPost = new HttpPost(URL + "/" + metodo + "/" + retargeting_id + "/" + user_id);
        }

        try {
            // 3. Execute POST request to the given URL
            this.resp = httpclient.execute(httpPost);
            // 4. receive response as String
            respStr = EntityUtils.toString(resp.getEntity());
        } catch (Exception e) {
            resul = false;
        }
        // Reached after success or a caught failure alike, releasing the client's connections.
        httpclient.getConnectionManager().shutdown();
        return resul;
    }

    @Override
    protected void onPostExecute(Boolean resul) {
        // When the request threw, the connection error dialog is shown.
        if (resul) {
            if ((resp.getStatusLine().getStatusCode() >= 200) && (resp.getStatusLine().getStatusCode() < 300)) {
                // The outer catch covers the tracking and the intent. If starting the view
                // activity throws, for example with ActivityNotFoundException when no app handles
                // the link, it is logged as page_not_found and no dialog is shown.
                try {
                    AppsFlyerLib.trackEvent(context, "VISIT_MESSAGE", null);
                    try {
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendEvent("PAYTIME", "EVENT", "VISIT_MESSAGE", null, context, ""+iduser);
                    } catch (GAException e) {
                        e.printStackTrace();
                    }

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    context.startActivity(i);
                } catch (Exception e) {
                    try {
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "AdvertiserMessageAct.java", "TaskPutClick", context.getResources().getString(R.string.page_not_found), context, ""+iduser);
                    } catch (GAException e1) {
                        e1.printStackTrace();
                    }
                }
            } else {
                // A non-2xx status is logged with the stored user id and shown as a connection
                // error, and the link is not opened.
                try {
                    int iduser = sharedPreferences.getInt("iduser");
                    GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "AdvertiserMessageAct.java", "TaskPutClick", context.getResources().getString(R.string.conexion_error), context, ""+iduser);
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
