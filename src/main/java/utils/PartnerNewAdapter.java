/*
 * Binds each partner offer to a list row, showing its logo, brand, description, total price in
 * minutes and how many minutes of balance are still missing, and drives the purchase flow started
 * from the row's button. A click takes the shared locked flag, checks the already_buy and
 * checkSpain flags in the MY_SHARED_PREF preferences and, after confirmation, runs TaskBuy, which
 * posts the purchase. On success TaskBuy chains TaskGetStatus, which rewrites already_buy, and
 * that chains TaskGetLastPayment, which rewrites the stored balance. The offer id travels from the
 * click to TaskBuy through the offerPartnerStr field, while the session token and user id come
 * from the SharedPreferencesHelper. Rows read the stored balance each time they are bound, so a
 * new balance shows once rows are bound again.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.talmetec.paytime.R;

import java.io.IOException;
import java.util.List;

import models.PaidContainerJSON;
import models.PartnerJSON;
import models.StatusType;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class PartnerNewAdapter extends ArrayAdapter<PartnerJSON> {

	private final ImageDownloader imageDownloader = new ImageDownloader();
	List<PartnerJSON> data = null;
	int layoutResourceId;
	Context context;
	/**
	 * Guards the purchase flow across all rows: set when a buy button is taken, and released when
	 * a dialog is cancelled or refused, when TaskBuy finishes, and when TaskGetStatus gets a 2xx
	 * reply, so only one confirmation or purchase runs at a time.
	 */
	boolean locked = false;
	String partnerSelectedNameStr;
	String partnertag;
	int offerPartner;
	/**
	 * Offer id of the row last clicked; written on the UI thread before TaskBuy starts and read by
	 * TaskBuy to build its URL.
	 */
	String offerPartnerStr;
	/**
	 * Source of the session_token and iduser values sent by the tasks; the balance and purchase
	 * flags live instead in the MY_SHARED_PREF preferences.
	 */
	SharedPreferencesHelper sharedPreferences;

	public PartnerNewAdapter(Context context, int layoutResourceId, List<PartnerJSON> data) {
		super(context, layoutResourceId, data);

		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		sharedPreferences = new SharedPreferencesHelper(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		PartnerHolder holder;
		final PartnerJSON partner = data.get(position);

		// Inflates and caches the child views only for a new row; a recycled row reuses the holder
		// stored in its tag and is fully rebound below.
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new PartnerHolder();
			holder.partnerLogo = (ImageView) row.findViewById(R.id.image_partner_row);
			holder.partnername = (TextView) row.findViewById(R.id.partner_name_row);
			holder.minutesLeft = (TextView) row.findViewById(R.id.time_left_row);
			holder.descinfo = (TextView) row.findViewById(R.id.partner_desc_row);
			holder.progressBar = (ProgressBar) row.findViewById(R.id.progress_bar_row);
			holder.buyNow = (Button) row.findViewById(R.id.button_participate_row);
			holder.totalMinutes = (TextView) row.findViewById(R.id.total_time_row);

			row.setTag(holder);
			// Saving the row position as the button's tag
			holder.buyNow.setTag(position);

		} else {
			holder = (PartnerHolder) row.getTag();
		}

		offerPartner = partner.getIdOfferPartner();

		// Setting the title
		holder.partnername.setText(partner.getBrand());

		// Setting the description
		holder.descinfo.setText(partner.getDescription());

		//cargamos la imagen
		final String offerSelected = partner.getIdOfferPartner().toString();
		final String offerSelectedNameStr = partner.getBrand();

		AQuery aq = new AQuery(row);
		// Loads the logo URL into the cached image view with memory and file caching enabled.
		aq.id(holder.partnerLogo).image(partner.getLogo(), true, true, 0, 0, null, 0, 1.0f);

		// Balance stored in the preferences, in cents
		SharedPreferences sharedPreferences = context.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);

		// A missing balance reads as 0 cents, so a user without a stored balance sees the full
		// price still to go.
		Integer balance = sharedPreferences.getInt("balance", 0);

		// The bar runs from 0 to the price in cents; a balance above the price leaves it full.
		holder.progressBar.setMax(partner.getPrice());
		holder.progressBar.setProgress(balance);

		// Convert account balance to minutes
		Integer price = partner.getPrice();
		String minutesString = convertToMinutes(price.doubleValue());
		holder.totalMinutes.setText("TOTAL: " + minutesString + "'");

		// Example: price 1000 and balance 400 give 600 cents missing, 6 / 0.23 = 26.09, rounded up
		// to 27 minutes, so the button stays disabled; a balance equal to or above the price gives
		// 0 or less and enables it.
		double difference = partner.getPrice() - balance;

		double minutes = difference / 100 / 0.23;
		long leftRound = (long) Math.ceil(minutes);

		if (leftRound > 0) {
			holder.buyNow.setEnabled(false);
			holder.minutesLeft.setText(leftRound + " " + context.getResources().getString(R.string.more_minutes));
		} else {
			holder.buyNow.setEnabled(true);
			holder.minutesLeft.setText(context.getResources().getString(R.string.you_can_buy_now));
		}

		// A new listener replaces the old one on each bind, and it captures this row's offer id
		// and brand rather than reading the button tag.
		holder.buyNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps while another confirmation or purchase is in progress are ignored.
				if (!locked) {
					locked = true;

					SharedPreferences shared = context.getSharedPreferences("MY_SHARED_PREF",
							Context.MODE_PRIVATE);
					boolean already_buy = shared.getBoolean("already_buy", false);
					// A missing checkSpain flag counts as true, so the purchase is allowed unless
					// the flag has been stored as false.
					boolean isSpain = shared.getBoolean("checkSpain",true);

					offerPartnerStr = offerSelected;
					partnerSelectedNameStr = offerSelectedNameStr;
					// A stored already_buy blocks a new purchase and only shows a message; the
					// lock is released at once because no request starts.
					if (!already_buy) {
						if(isSpain) {
							Log.d("PARTNER_NAME", partnerSelectedNameStr);
							CustomDialog.getInstance(context).openTwoButtonCustomDialog(
									"Estás a punto de conseguir una participación de "
											+ partnerSelectedNameStr + " para el sorteo. ¿Estás seguro?",
									new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The lock stays held after confirmation and is released when
									// TaskBuy finishes.
									TaskBuy buy = new TaskBuy();
									buy.execute();
									CustomDialog.getInstance(context).dissmissdialog();
								}
							}, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									CustomDialog.getInstance(context).dissmissdialog();
									locked = false;
								}
							});
						}
						else {
							// Outside the allowed region no request is made, so the lock is
							// released right away.
							CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.use_only_spain));
							locked = false;
						}
					} else {
						CustomDialog.getInstance(context).openCustomDialog(
								context.getString(R.string.ya_has_participado_quieres_comprar));
						locked = false;
					}
				}
			}
		});

		return row;
	}

	/**
	 * Converts an amount in cents to minutes, rounding up: 1000 cents is 10 / 0.23 = 43.48, shown
	 * as 44.
	 */
	private String convertToMinutes(double money) {
		// cents -> minutes, at 0.23 per minute
		double minutes = (money / 100) / 0.23;
		long leftRound = (long) Math.ceil(minutes);

		return String.valueOf(leftRound);
	}

	/**
	 * Divides by 7 and rounds up, so 15 gives 3.
	 */
	private String numberOfWeeks(double minutes) {
		double weeks = minutes / 7;
		long rounded = (long) Math.ceil(weeks);

		return String.valueOf(rounded);
	}

	/**
	 * Divides by 30 and rounds up, so 31 gives 2.
	 */
	private String numberOfDayAMonth(double minutes) {
		double days = minutes / 30;
		long rounded = (long) Math.ceil(days);

		return String.valueOf(rounded);
	}

	/**
	 * Holds a row's child views in its tag so rebinding skips the view lookups.
	 */
	static class PartnerHolder {
		ImageView partnerLogo;
		TextView partnername;
		TextView descinfo;
		TextView totalMinutes;
		TextView minutesLeft;
		Button buyNow;
		ProgressBar progressBar;

	}

	/**
	 * Shows a non-cancelable success dialog that closes only through its accept button; TaskBuy
	 * calls it after a successful purchase.
	 */
	public void openCustomDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

		alertDialogBuilder.setTitle(context.getResources().getString(R.string.enhorabuena))
				.setMessage(context.getResources().getString(R.string.participacion)).setCancelable(false)
				.setPositiveButton(context.getResources().getString(R.string.btn_aceptar), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Fetches the user's purchase status with a bearer-token GET to appUser/statusv2SSL/{first
	 * parameter}, which TaskBuy passes as the user id, and stores whether the user has already
	 * bought.
	 */
	private class TaskGetStatus extends AsyncTask<String, Integer, Boolean> {

		private HttpResponse resp;
		private String respStr;
		private String URL = Constants.URL;

		@Override
		protected Boolean doInBackground(String... params) {
			boolean resul = true;

			HttpClient httpClient = new DefaultHttpClient();
			String uno = params[0];
			String metodo = "appUser/statusv2SSL";

			String sessionToken = sharedPreferences.getString("session_token");

			HttpGet httpGet;
			if ("true".equals("true")) {
				httpGet = new HttpGet(URL + "/" + metodo + "/" + uno);
				httpGet.setHeader("Authorization", "Bearer " + sessionToken);
			} else {
				httpGet = new HttpGet(URL + "/" + metodo + "/" + uno);
			}

			try {
				// Any failure while sending or reading makes the result false, so onPostExecute
				// stores nothing.
				resp = httpClient.execute(httpGet);
				respStr = EntityUtils.toString(resp.getEntity());

			} catch (Exception e) {
				resul = false;
			}

			return resul;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Runs only for a completed request with a 2xx status; otherwise nothing is stored,
			// the lock is left as it is and no balance refresh follows.
			if (result && resp.getStatusLine().getStatusCode() >= 200 && resp.getStatusLine().getStatusCode() < 300) {
				String paymentLockedType = "null";
				try {
					paymentLockedType =  new JSONObject(respStr).getString("payment_locked_type");
					StatusType.valueOf(paymentLockedType);
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					paymentLockedType = "null";
				}

				// A JSON null comes back from getString as the text "null", and in that case
				// already_buy is left unchanged, as it is for a reply without the key or with a
				// value that is no StatusType name.
				if(!paymentLockedType.equalsIgnoreCase("null")) {
					StatusType userStatusBuy = StatusType.valueOf(paymentLockedType);

					// ALREADY_BUY stores already_buy as true; every other StatusType value stores
					// false, which lets the user buy again.
					switch (userStatusBuy) {
						case ALREADY_BUY:
							SharedPreferences sharedPreferences = context.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);

							SharedPreferences.Editor editor = sharedPreferences.edit();

							editor.putBoolean("already_buy", true);
							editor.commit();

							break;

						default:
							SharedPreferences sharedPreferences2 = context.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);

							SharedPreferences.Editor editor2 = sharedPreferences2.edit();

							editor2.putBoolean("already_buy", false);
							editor2.commit();
							break;
					}
				}

				locked = false;

				// The balance refresh is chained here, so it runs only after a 2xx status reply,
				// whatever payment_locked_type held.
				TaskGetLastPayment taskpaymentlist = new TaskGetLastPayment();
				taskpaymentlist.execute();
			}
		}
	}

	/**
	 * Fetches the user's payments with a bearer-token GET to paymentsSSL/gt/1000/0/{iduser} and
	 * stores the first entry's balance, in cents, as balance.
	 */
	private class TaskGetLastPayment extends AsyncTask<String, Integer, Boolean> {

		private HttpResponse resp;
		private String respStr;
		private String URL = Constants.URL;

		@Override
		protected Boolean doInBackground(String... params) {
			boolean resul = true;

			HttpClient httpClient = new DefaultHttpClient();

			String uno = "gt/1000/0";
			String metodo = "paymentsSSL";
			String esseguro = "true";

			int user_id = sharedPreferences.getInt("iduser");
			String sessionToken = sharedPreferences.getString("session_token");

			HttpGet httpGet;
			if (esseguro.equals("true")) {
				httpGet = new HttpGet(URL + "/" + metodo + "/" + uno + "/" + user_id);
				httpGet.setHeader("Authorization", "Bearer " + sessionToken);
			} else {
				httpGet = new HttpGet(URL + "/" + metodo + "/" + uno + "/" + user_id);
			}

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

			if (result)
			{
				String jsonstring = respStr;
				if (resp.getStatusLine().getStatusCode() >= 200 && resp.getStatusLine().getStatusCode() < 300) {

					ObjectMapper mapper = new ObjectMapper();

					// Lets a reply holding a single object where the container expects an array
					// still be read as a one-element list.
					mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
					PaidContainerJSON pd = new PaidContainerJSON();


					try {
						pd = mapper.readValue(jsonstring, PaidContainerJSON.class);

						Double balance = 0.0;

						// A null or empty list stores a balance of 0; otherwise the first entry's
						// balance is turned into cents.
						if (pd.getList() != null && pd.getList().size() != 0) {
							balance = (pd.getList().get(0).getBalance()*100);
						}

						// Rounded to the nearest cent, so 0.29 (28.999... once multiplied) is 29.
						int balanceInt = (int) Math.round(balance);

						SharedPreferences sharedPreferences2 = context.getSharedPreferences("MY_SHARED_PREF", Context.MODE_PRIVATE);

						SharedPreferences.Editor editor2 = sharedPreferences2.edit();

						editor2.putInt("balance", balanceInt);
						editor2.commit();

					} catch (IOException e) {
						// A reply that can't be mapped leaves the stored balance as it was.
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Posts the purchase of the offer in offerPartnerStr for the stored user id to
	 * partners/buyPartnerSSL/{offer}/{iduser}, with the session token as bearer.
	 */
	public class TaskBuy extends AsyncTask<String, Integer, Boolean> {

		private HttpResponse resp;
		private String respStr;
		private String URL = Constants.URL;


		@Override
		protected Boolean doInBackground(String... params) {
			boolean resul = true;
			String metodo = "partners/buyPartnerSSL";
			String esseguro = "true";

			int user_id = sharedPreferences.getInt("iduser");
			String sessiontoken = sharedPreferences.getString("session_token");

			HttpClient httpClient = new DefaultHttpClient();

			HttpPost httpPost;
			if (esseguro.equals("true")) {
				httpPost = new HttpPost(URL + "/" + metodo + "/" + offerPartnerStr + "/" + user_id);
				httpPost.setHeader("Authorization", "Bearer " + sessiontoken);
			} else {
				httpPost = new HttpPost(URL + "/" + metodo + "/" + offerPartnerStr + "/" + user_id);
			}

			try {

				resp = httpClient.execute(httpPost);

				respStr = EntityUtils.toString(resp.getEntity());

			} catch (Exception e) {
				resul = false;
				
			}

			return resul;

		}

		@Override
		protected void onPostExecute(Boolean resul) {
			// Success needs a 2xx status and a body containing the text Buy succeded exactly as
			// spelled there; any other reply ends the flow with no message.
			if (resul && resp.getStatusLine().getStatusCode() >= 200 && resp.getStatusLine().getStatusCode() < 300) {
				if (respStr.contains("Buy succeded")) {
					//start a AsyncTask to get the current status of the balance

					TaskGetStatus taskgetstatus = new TaskGetStatus();

					int iduser = sharedPreferences.getInt("iduser");

					// The status refresh gets the user id as its only parameter and in turn starts
					// the balance refresh.
					taskgetstatus.execute(Integer.toString(iduser));

					openCustomDialog();
					locked = false;
				}
			}
			// Release the lock so a failed purchase can be retried
			locked = false;
		}
	}
}
