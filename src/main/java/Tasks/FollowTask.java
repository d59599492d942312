/*
 * Asks the server to make the stored user follow another app user, whose id is passed as the first
 * argument. doInBackground posts to followers/addfollower with both ids in the path and no body.
 * onPostExecute writes a debug log line on a 2xx reply and reports other statuses to analytics. A
 * request that throws leaves onPostExecute with false and no action.
 */
package Tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.talmetec.paytime.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import utils.Constants;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class FollowTask extends AsyncTask<String, Integer, Boolean> {

    private HttpResponse resp;
    private String respStr;
    private Context context;
    private SharedPreferencesHelper sharedPreferences;
    private String URL = Constants.URL;

    String jsonstring = "";

    public FollowTask(Context c) {
        this.context = c;
        sharedPreferences = new SharedPreferencesHelper(context);

    }

    @Override
    protected Boolean doInBackground(String... params) {

        boolean resul = true;
        HttpPost httpPost;
        HttpClient httpClient = new DefaultHttpClient();
        // Only params[0] is used; calling execute() without an argument throws here, outside the
        // try block.
        String appUserFollower = params[0];

        String metodo = "followers/addfollower";
        String esseguro = "false";

        int iduser = sharedPreferences.getInt("iduser");
        String sessionToken = sharedPreferences.getString("session_token");
        if (esseguro.equals("true")) {
            // The stored user id comes first and the argument second, so 5 and 9 give
            // .../followers/addfollower/5/9.
            httpPost = new HttpPost(URL + "/" + metodo + "/" + iduser + "/" + appUserFollower);
            httpPost.setHeader("Authorization", "Bearer " + sessionToken);
        } else {
            httpPost = new HttpPost(URL + "/" + metodo + "/" + iduser + "/" + appUserFollower);
        }
        try {

            // The POST carries no entity, so the path holds all the data.
            resp = httpClient.execute(httpPost);
            respStr = EntityUtils.toString(resp.getEntity());
        } catch (Exception ex) {
            resul = false;
        }

        return resul;
    }

    protected void onPostExecute(Boolean result) {
        if (result) {
            jsonstring = respStr;
            // Success only writes a debug log line; no preference or screen changes.
            if (resp.getStatusLine().getStatusCode() >= 200 && resp.getStatusLine().getStatusCode() < 300) {

                Log.d("FOLLOW","follow");

            } else {
                try {
                    int iduser = sharedPreferences.getInt("iduser");
                    GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "FollowTask.java", "follow", "No se ha podido seguir", context,iduser + "");
                } catch (GAException e1) {
                    e1.printStackTrace();
                }
            }
        }

    }
}
