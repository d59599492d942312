package utils;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

/**
 * Downloads a JSON array with a plain GET. Must run off the UI thread.
 */
public class JSONParser {

	/**
	 * Network and parse failures are only printed and give an empty array, so callers can loop
	 * over the result without a null check.
	 */
	public JSONArray getJSONFromUrl(String url) {
		JSONArray json = new JSONArray();
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet get = new HttpGet(url);
			HttpResponse resp = httpClient.execute(get);
			String respStr = EntityUtils.toString(resp.getEntity(), "UTF-8");
			json = new JSONArray(respStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
}
