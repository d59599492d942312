/*
 * Runs a bearer-authorised GET for one campaign's poll on a background thread, then on the main
 * thread turns a 2xx reply into a PollJSON and rewrites it to the cache directory. doInBackground
 * only records the raw response in resp and respStr, and onPostExecute reads those fields, so it
 * relies on them being set whenever the result is true. A failed request does nothing at all, and
 * a non-2xx reply is only reported to analytics.
 */
package Tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.talmetec.paytime.R;

import java.io.File;
import java.io.IOException;

import models.PollJSON;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.map.ObjectMapper;

import utils.Constants;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

/**
 * Fetches the poll of the accepted campaign (prefs idcampaing) into the cache file poll.json,
 * which TestActivity reads after the video.
 */
public class GetPollTask extends AsyncTask<String, Integer, Boolean> {

	private String URL = Constants.URL;
	private Context context;
	private HttpResponse resp;
	private String respStr;
	private SharedPreferencesHelper sharedPreferences;

	public GetPollTask(Context context) {
		this.context = context;
		sharedPreferences = new SharedPreferencesHelper(context);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		boolean resul = true;

		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet;
		String metodo = Constants.GET_POLL_METHOD;
		int idcampaing = sharedPreferences.getInt("idcampaing");
		String sessionToken = sharedPreferences.getString("session_token");

		// With idcampaing 42 the request goes to URL/GET_POLL_METHOD/42. The id and session_token
		// both come from shared preferences, so they must be stored before the task runs.
		httpGet = new HttpGet(URL + "/" + metodo + "/" + idcampaing);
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
				ObjectMapper mapper = new ObjectMapper();
				try {
					PollJSON poll = mapper.readValue(respStr, PollJSON.class);
					// The poll is parsed and then serialised again rather than saved as received.
					// If parsing fails, this write is skipped and any earlier poll.json stays in
					// place.
					mapper.writeValue(new File(context.getCacheDir(), "poll.json"), poll);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				try {
					int iduser = sharedPreferences.getInt("iduser");
					GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "VideoPrueba.java", "GetPollTask", "No se ha podido obtener la encuesta", context, "" + iduser);
				} catch (GAException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
