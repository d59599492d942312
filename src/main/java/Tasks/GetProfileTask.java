/*
 * Fetches the logged-in user's full profile with a bearer-authorised GET on a background thread
 * and applies it on the main thread. doInBackground keeps the raw reply in resp and respStr for
 * onPostExecute. A network failure ends the task with nothing done, a non-2xx status is reported
 * to analytics, and a parse failure returns early. Only a parsed 2xx reply stores profile_id, runs
 * the decoder and, depending on which activity supplied the context, navigates.
 */
package Tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.talmetec.paytime.IntroSelect;
import com.talmetec.paytime.MyProfile_Form_Finished;
import com.talmetec.paytime.R;

import java.io.IOException;

import models.ProfileJSON;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.map.ObjectMapper;

import utils.Constants;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.ProfileCastingUtilsDecode;
import utils.SharedPreferencesHelper;

/**
 * Loads the user's full profile, stores its profile_id and fills ProfileSingleton. Started from
 * MyProfile_Form_Finished it then opens the main menu; after an edit the user stays where they are.
 */
public class GetProfileTask extends AsyncTask<String, Integer, Boolean> {

	private String URL = Constants.URL;
	private Context context;
	private HttpResponse resp;
	private String respStr;
	private SharedPreferencesHelper sharedPreferences;

	public GetProfileTask(Context context) {
		this.context = context;
		sharedPreferences = new SharedPreferencesHelper(context);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		boolean resul = true;

		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet;
		String metodo = Constants.FULL_PROFILE_METHOD;
		int iduser = sharedPreferences.getInt("iduser");
		String sessionToken = sharedPreferences.getString("session_token");

		// The path ends in the stored iduser, e.g. URL/FULL_PROFILE_METHOD/17 for iduser 17. When
		// LoginTask starts this task, it has already stored iduser and session_token.
		httpGet = new HttpGet(URL + "/" + metodo + "/" + iduser);
		httpGet.setHeader("Authorization", "Bearer " + sessionToken);

		try {
			resp = httpClient.execute(httpGet);
			respStr = EntityUtils.toString(resp.getEntity());
		} catch (Exception e) {
			resul = false;
		}
		return resul;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result) {
			if (resp.getStatusLine().getStatusCode() >= 200 && resp.getStatusLine().getStatusCode() < 300) {
				ProfileJSON profile;
				try {
					profile = new ObjectMapper().readValue(respStr, ProfileJSON.class);
				} catch (IOException e) {
					e.printStackTrace();
					// Returning here leaves profile_id and the decoded profile untouched and skips
					// navigation, so a malformed reply leaves the user on the current screen.
					return;
				}
				sharedPreferences.setInt("profile_id", profile.profile_id);

				ProfileCastingUtilsDecode pfdecoder = new ProfileCastingUtilsDecode(context);
				// init_tables runs before convert on a fresh decoder each time, and changes to the
				// decoding should keep that order.
				pfdecoder.init_tables();
				pfdecoder.convert(profile);

				if (context instanceof MyProfile_Form_Finished) {
					Intent intent = new Intent(context, IntroSelect.class);
					// NEW_TASK with CLEAR_TASK drops the form screens from the back stack, so Back
					// from the menu does not return to them.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					context.startActivity(intent);
				}
			} else {
				try {
					int iduser = sharedPreferences.getInt("iduser");
					GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "GetProfileTask.java", "GetProfileTask", "No se ha podido obtener el perfil", context, "" + iduser);
				} catch (GAException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
