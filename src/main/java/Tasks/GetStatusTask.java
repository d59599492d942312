package Tasks;

import android.content.Context;
import android.os.AsyncTask;

import models.StatusType;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import utils.Constants;
import utils.SharedPreferencesHelper;

/**
 * Reads the user's payment status and stores it as lockedType, which MyPaytime checks on every
 * offer tap, and already_buy, which the partner rows check.
 */
public class GetStatusTask extends AsyncTask<String, Integer, Boolean> {

	private String URL = Constants.URL;
	private Context context;
	private HttpResponse resp;
	private String respStr;
	private SharedPreferencesHelper sharedPreferences;

	public GetStatusTask(Context context) {
		this.context = context;
		sharedPreferences = new SharedPreferencesHelper(context);
	}

	@Override
	protected Boolean doInBackground(String... params) {
		boolean resul = true;

		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet;
		String metodo = Constants.GET_STATUS_METHOD;
		int iduser = sharedPreferences.getInt("iduser");
		String sessionToken = sharedPreferences.getString("session_token");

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
		if (result && resp.getStatusLine().getStatusCode() >= 200 && resp.getStatusLine().getStatusCode() < 300) {
			String paymentLockedType = "";
			try {
				paymentLockedType = new JSONObject(respStr).getString("payment_locked_type");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}

			// A JSON null means no lock; already_buy is then left unchanged, as in the adapters.
			if (paymentLockedType.equalsIgnoreCase("null")) {
				sharedPreferences.setStatusType("lockedType", StatusType.NOT_LOCKED);
			} else {
				StatusType userStatus;
				try {
					userStatus = StatusType.valueOf(paymentLockedType);
				} catch (IllegalArgumentException e) {
					// A name that is no StatusType leaves the stored status as it is, as a reply
					// without the key does.
					return;
				}
				// ALREADY_BUY only bars another purchase; offers stay open.
				sharedPreferences.setStatusType("lockedType", userStatus == StatusType.ALREADY_BUY ? StatusType.NOT_LOCKED : userStatus);
				sharedPreferences.setBoolean("already_buy", userStatus == StatusType.ALREADY_BUY);
			}
		}
	}
}
