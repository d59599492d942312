/*
 * Binds a list of partner offers to rows that show each partner's logo, brand and description,
 * plus how far the user's stored balance in cents is from the offer's price, with a buy button and
 * a download button. Each time a row is bound it reads the balance and the already_buy flag from
 * the "MY_SHARED_PREF" preferences. A buy click that passes those checks opens a confirmation, and
 * then TaskBuy posts the purchase. A reply containing "Buy succeded" starts TaskGetStatus, which
 * stores already_buy and then starts TaskGetLastPayment, which stores the latest balance.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import models.PaidJSON;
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

/**
 * Holds the same list it passes to ArrayAdapter, so data.get(position) in getView reads the items
 * the adapter counts.
 */
public class PartnerAdapter extends ArrayAdapter<PartnerJSON> {

	private final ImageDownloader imageDownloader = new ImageDownloader();
	Context context;
	int layoutResourceId;
	List<PartnerJSON> data = null;
	/**
	 * Supplies the user id and session token that the three tasks put into their request paths and
	 * Authorization headers.
	 */
	SharedPreferencesHelper sharedPreferences;
	/**
	 * Shared between the buy click handler and TaskBuy: whichever row was clicked last decides the
	 * offer id that TaskBuy puts into its URL.
	 */
	String offerPartnerStr;
	String partnerSelectedNameStr;
	int offerPartner;
	String partnertag;

	public PartnerAdapter(Context context, int layoutResourceId,
			List<PartnerJSON> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		sharedPreferences = new SharedPreferencesHelper(context);

	}


	/**
	 * Reuses convertView and its PartnerHolder when given, so the findViewById lookups run only
	 * when a row is first inflated. Every text, enabled state and listener below is set again on
	 * each call, because a recycled row still holds the previous partner's values.
	 */
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		View row = convertView;
		PartnerHolder holder = null;
		final PartnerJSON partner = data.get(position);

		if (row == null) {
			// The cast requires the adapter to be built with an Activity context; any other
			// Context throws ClassCastException here.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new PartnerHolder();
			holder.partnerLogo = (ImageView) row
					.findViewById(R.id.partner_logo);
			
			holder.description = (TextView) row
					.findViewById(R.id.tv_partner_offer_desc);
			
			holder.offerInfo=(TextView) row.findViewById(R.id.text_child);
			
			holder.descinfo = (TextView) row
					.findViewById(R.id.text_child2);
			
			holder.progressBar = (ProgressBar) row.findViewById(com.google.android.gms.R.id.progressBar);
			
			holder.buyNow = (Button) row.findViewById(R.id.button_buy);
			
			holder.downloadNow=(Button) row.findViewById(R.id.button_download);
			holder.downLabel=(TextView)row.findViewById(R.id.tv_partner_down);
			holder.upLabel=(TextView)row.findViewById(R.id.tv_partner_up);
			
			row.setTag(holder);
			
			offerPartner = partner.getIdOfferPartner();
			holder.buyNow.setTag(position);
			
		} else {
			holder = (PartnerHolder) row.getTag();
		}
		offerPartner = partner.getIdOfferPartner();
		holder.description.setText(partner.getBrand());
		
		holder.descinfo.setText(partner.getDescription());
		final String urlDownload=partner.getPlayStore();
		// getIdOfferPartner() must not be null, since toString is called on it.
		final String offerSelected= partner.getIdOfferPartner().toString();
		final String offerSelectedNameStr = partner.getBrand();
		
		AQuery aq = new AQuery(row);


		// Loads the logo into the row through AQuery with its memory and file caches enabled.
		aq.id(holder.partnerLogo).image(partner.getLogo(), true, true, 0, 0, null, 0, 1f);

		SharedPreferences shr = context.getSharedPreferences(
				
				"MY_SHARED_PREF", Context.MODE_PRIVATE);
		
		// Balance is in cents and reads 0 until TaskGetLastPayment has stored one.
		Integer balance = shr.getInt("balance", 0);
		// With the price as maximum, a balance at or above the price fills the bar.
		holder.progressBar.setMax(partner.getPrice());
		holder.progressBar.setProgress(balance);
		
		Integer price=partner.getPrice();
	
		// For a price of 100 cents, (100/100)/0.23 ≈ 4.35 rounds up to "5", which is parsed back
		// to a double for the range checks below.
		String minutesString=convertToMinutes(price);
	
		double minutesDouble = Double.parseDouble(minutesString);
		// Chooses the label by minute count. For 5 minutes it shows "5 days"; for price 300, 14
		// minutes falls in the middle branch and shows ceil(14/7) = 2 weeks; for price 1000, 44
		// minutes reaches the last branch and shows ceil(44/30) = 2 per day for one month.
		if (minutesDouble<7){
			holder.upLabel.setText("1'/"+context.getResources().getString(R.string.day));
			holder.downLabel.setText(minutesString+" "+context.getResources().getString(R.string.days));
		
		}else if (minutesDouble >=7 && minutesDouble<28){
			
			holder.upLabel.setText("1'/"+context.getResources().getString(R.string.day));
			holder.downLabel.setText(numberOfWeeks(minutesDouble)+" "+context.getResources().getString(R.string.weeks));
		}else{
			holder.upLabel.setText(numberOfDayAMonth(minutesDouble)+"'/"+context.getResources().getString(R.string.day)); 
			holder.downLabel.setText("1 "+context.getResources().getString(R.string.month));
		}

		// Uses the same cents-to-minutes formula as convertToMinutes on the shortfall. Price 1000
		// with balance 800 gives 200 cents, (2)/0.23 ≈ 8.7, so "9" more minutes with buying
		// disabled. A shortfall of zero or less enables buying, while even 1 cent left disables
		// it.
		double difference = partner.getPrice()-balance;
		double minutes = (difference/100)/0.23;
		
		long leftRound = (long) Math.ceil(minutes);
		if (leftRound>0){
			holder.buyNow.setEnabled(false);
			holder.offerInfo.setText(leftRound+ " "+context.getResources().getString(R.string.more_minutes));
		
		}else{
			holder.buyNow.setEnabled(true);
			holder.offerInfo.setText(context.getResources().getString(R.string.you_can_buy_now));
		}

		// The listener is replaced on every bind so that it captures this row's offer id and brand
		// rather than those of the partner the recycled view last showed.
		holder.buyNow.setOnClickListener(new View.OnClickListener() {

			@Override
			
			public void onClick(View v) {
			     SharedPreferences shared = context.getSharedPreferences(
						"MY_SHARED_PREF", Context.MODE_PRIVATE);
					// When the keys are absent, already_buy defaults to false and checkSpain to
					// true, so a fresh install may buy.
					boolean already_buy = shared.getBoolean("already_buy", false);
					boolean isSpain = shared.getBoolean("checkSpain", true); 
					offerPartnerStr=offerSelected;
					partnerSelectedNameStr=offerSelectedNameStr;
					
					// already_buy is checked first, so a user who has already bought sees that
					// message whatever checkSpain holds.
					if (already_buy==false){
						if (isSpain==true){
							
							Log.d("PARTNER_NAME", partnerSelectedNameStr);
							
							CustomDialog.getInstance(context).openTwoButtonCustomDialog("Estás a punto de conseguir una participación de "+ partnerSelectedNameStr+" para el sorteo. ¿Estás seguro?", new View.OnClickListener(){

								@Override
								public void onClick(View v) {
									// A new task is created per confirmation because an AsyncTask
									// instance can be executed only once.
									TaskBuy buy = new TaskBuy();
				                    buy.execute();
				                    CustomDialog.getInstance(context).dissmissdialog();
								}
								
							});
							
						}else{
							CustomDialog.getInstance(context).openCustomDialog(
									context.getString(R.string.use_only_spain));
						}
					} else {
						CustomDialog.getInstance(context).openCustomDialog(
								context.getString(R.string.ya_has_participado_quieres_comprar));
					}
			
			}
		});
		
		holder.downloadNow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(urlDownload));
				   
				context.startActivity(browse);	
				
			}
		});

		return row;
	}
	
	// Converts a price in cents to minutes, rounded up
	private String convertToMinutes(double money) {

        // For 1000 cents, (1000/100)/0.23 ≈ 43.48 and ceil gives "44"; the result is always a
        // whole number as text.
        double minutes = (money/100)/0.23;
        long leftRound = (long) Math.ceil(minutes);

        return (leftRound+ "");
    }
	  /**
	   * Rounds up to whole weeks: 14 minutes gives "2", 15 gives "3".
	   */
	  private String numberOfWeeks(double minutes) {
         
          double weeks = minutes / 7;
          long roundAmount = (long) Math.ceil(weeks);
          return (roundAmount+ "");
}
	  /**
	   * Rounds up by 30: 44 minutes gives "2", 30 gives "1".
	   */
	  private String numberOfDayAMonth(double minutes){
		  double days = minutes / 30;
          long roundAmount = (long) Math.ceil(days);
          return (roundAmount+ "");
	  }
	
	/**
	 * Shown by TaskBuy after a successful purchase; it cannot be cancelled by back or outside
	 * touches, only closed by its one button.
	 */
	public void openCustomDialog() {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder
			.setTitle(R.string.enhorabuena)
			.setMessage(R.string.participacion)
			.setCancelable(false)
			.setPositiveButton(R.string.btn_aceptar,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					dialog.dismiss();
				}
			  });

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();

		
	}
	
	/**
	 * Fetches the user's status by the user id passed as params[0], sending the session token as a
	 * Bearer header.
	 */
	private class TaskGetStatus extends AsyncTask<String, Integer, Boolean> {
		private HttpResponse resp;
		private String respStr;
		private String URL = Constants.URL;

		@Override
		protected Boolean doInBackground(String... params) {
			boolean resul = true;

			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = null;

			String uno = params[0];
			String metodo = "appUser/statusv2SSL";
			String esseguro = "true";
			String sessionToken = sharedPreferences.getString("session_token");
			if (esseguro.equals("true")) {
				httpGet = new HttpGet(URL + "/" + metodo + "/" + uno);
				httpGet.setHeader("Authorization", "Bearer " + sessionToken);
			} else {
				httpGet = new HttpGet(URL + "/" + metodo + "/" + uno);
			}
			try {
				// Any exception, including network failure, makes the result false, and
				// onPostExecute then does nothing, so neither preference is touched.
				resp = httpClient.execute(httpGet);
				respStr = EntityUtils.toString(resp.getEntity());
			} catch (Exception e) {
				resul = false;
			}

			return resul;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (result == true) {

				String jsonstring = respStr;

				// Replies outside 2xx are ignored, and in that case the balance refresh below is
				// not started either.
				if (resp.getStatusLine().getStatusCode() >= 200
						&& resp.getStatusLine().getStatusCode() < 300) {
					String paymentLockedType = "null";

					try {
						paymentLockedType = new JSONObject(jsonstring)
								.getString("payment_locked_type");
						// This valueOf only validates the name; an unknown name throws and is
						// reset to "null" in the catch below.
						StatusType.valueOf(paymentLockedType);
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						paymentLockedType = "null";
					}

					// A JSON null is read back as the text "null", so it leaves already_buy
					// unchanged, as does a reply without the key or with a value that is no
					// StatusType name.
					if (paymentLockedType.equalsIgnoreCase("null") == false) {

						StatusType userStatusBuy = StatusType
								.valueOf(paymentLockedType);
						// ALREADY_BUY stores true; any other StatusType value stores false, which
						// re-enables the buy flow.
						switch (userStatusBuy) {

						case ALREADY_BUY:

							SharedPreferences sharedPreferences = context.getSharedPreferences(
									"MY_SHARED_PREF", Context.MODE_PRIVATE);

							SharedPreferences.Editor editor = sharedPreferences.edit();
							editor.putBoolean("already_buy", true);
							editor.commit();
							break;

						default:

							SharedPreferences sharedPreferences2 = context.getSharedPreferences(
									"MY_SHARED_PREF", Context.MODE_PRIVATE);

							SharedPreferences.Editor editor2 = sharedPreferences2.edit();
							editor2.putBoolean("already_buy", false);
							editor2.commit();

							break;

						}
					}
					
					// Runs after every 2xx status reply, whether or not already_buy was written,
					// so the balance is refreshed after each purchase.
					TaskGetLastPayment taskpaymentlist = new TaskGetLastPayment();
					taskpaymentlist.execute();
				}
			}

			
		}

	}
	
	private class TaskGetLastPayment extends AsyncTask<String, Integer, Boolean> {
		private HttpResponse resp;
		private String respStr;
		private String URL = Constants.URL;

		@Override
		protected Boolean doInBackground(String... params) {
			boolean resul = true;
			

			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = null;
			
			// The path is this fixed segment followed by the user id read from sharedPreferences.
			String uno = "gt/1000/0";
			String metodo = "paymentsSSL";
			String esseguro = "true";
			
			int user_id=sharedPreferences.getInt("iduser");
			String sessionToken = sharedPreferences.getString("session_token");
			if (esseguro.equals("true")) {
				httpGet = new HttpGet(URL + "/" + metodo + "/" + uno + "/"+ user_id);
			
				httpGet.setHeader("Authorization", "Bearer " + sessionToken);
			} else {
				httpGet = new HttpGet(URL + "/" + metodo + "/" + uno + "/"+ user_id);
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
			if (result == true) {

				String jsonstring = respStr;

				if (resp.getStatusLine().getStatusCode() >= 200
						&& resp.getStatusLine().getStatusCode() < 300) {
					ObjectMapper mapper = new ObjectMapper();
					// Lets a reply holding a single object where a list is expected be read as a
					// one-element list.
					mapper.configure(
							DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY,
							true);

					PaidContainerJSON pd;

					pd = new PaidContainerJSON();

					try {
						pd = mapper.readValue(jsonstring,
								PaidContainerJSON.class);

						// A null or empty list leaves this at zero, so 0 overwrites any previously
						// stored balance.
						Double balance=0.0;
						// Only the first element's balance is used.
						if (pd.getList() != null && pd.getList().size() != 0) {

							// Balance arrives in currency units and is stored in cents, rounded to
							// the nearest cent, so 0.29 becomes 29.
							balance = pd.getList().get(0).getBalance()*100;
						} 
						
						int balanceInt = (int) Math.round(balance);
						
						
						SharedPreferences sharedPreferences2 = context.getSharedPreferences(
								"MY_SHARED_PREF", Context.MODE_PRIVATE);
						
						
						SharedPreferences.Editor editor2 = sharedPreferences2
								.edit();
						editor2.putInt("balance",balanceInt );
						// Rows show the new balance the next time getView binds them.
						editor2.commit();
						
				
					} catch (IOException e) {
						e.printStackTrace();
					}

				}
			}

			
		}
	}

		/**
		 * Posts a purchase of the offer held in offerPartnerStr for the stored user id.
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
				int user_id=sharedPreferences.getInt("iduser");
				String sessiontoken=sharedPreferences.getString("session_token");

				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = null;
				if (esseguro.equals("true")) {
					httpPost = new HttpPost(URL + "/" + metodo + "/"
							+ offerPartnerStr + "/" + user_id);
					httpPost.setHeader("Authorization", "Bearer " + sessiontoken);
					
				} else {
					httpPost = new HttpPost(URL + "/" + metodo + "/"
							+ offerPartnerStr + "/" + user_id);
					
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
				if (resul == true) {
					if (resp.getStatusLine().getStatusCode() >= 200
							&& resp.getStatusLine().getStatusCode() < 300) {

						// Success is recognised by this text in the body, not by the status code
						// alone; any other 2xx reply shows nothing.
						if (respStr.contains("Buy succeded")) {
							TaskGetStatus taskgetstatus = new TaskGetStatus();

							int iduser=sharedPreferences.getInt("iduser");
							taskgetstatus.execute(Integer.toString(iduser));
							
							
							// The dialog opens at once, without waiting for the status and balance
							// refresh that was just started.
							openCustomDialog();
						}
					}
				}

			}

		}

 
	/**
	 * Caches a row's child views and is stored as the row's tag, so recycled rows skip the
	 * lookups.
	 */
	static class PartnerHolder {

		TextView description;
		ImageView partnerLogo;
		TextView offerInfo;
		Button buyNow;
		TextView descinfo;
		Button downloadNow;
		ProgressBar progressBar;
		TextView upLabel;
		TextView downLabel;
		

	}
}
