/*
 * Shows the partners for the current user's offer in a list on a screen hosted in the drawer
 * layout of BaseActivity. onCreate styles the window, records analytics and a tracking event, and
 * starts the last payment and status tasks without waiting for them. It then calls loadBuyView,
 * which binds an adapter to partnerdata and starts TaskGetPartners. On a 2xx reply that task
 * replaces the adapter's rows with the parsed partners. Pressing back asks for confirmation before
 * the activity finishes.
 */
package com.talmetec.paytime;

import Tasks.GetLastPaymentTask;
import Tasks.GetStatusTask;

import android.app.ActionBar;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.appsflyer.AppsFlyerLib;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import models.PartnerJSON;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import utils.AsyncTaskExecutionHelper;
import utils.Constants;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.NotificationUtils;
import utils.PartnerNewAdapter;
import utils.SharedPreferencesHelper;

public class MyPartners extends BaseActivity {
	SharedPreferencesHelper sharedPreferences;
	/**
	 * Backing list handed to listAdapter; onPostExecute reassigns it after clearing the adapter,
	 * then adds the new items, so the adapter's contents come from its own clear and addAll calls.
	 */
	List<PartnerJSON> partnerdata= new ArrayList<PartnerJSON>();
	ListView lvPartners;
	LinearLayout linearButtonSell;
	PartnerNewAdapter listAdapter;
	View container2;
	ProgressBar progressBar;
	int offer_id = 0;
	boolean locked = false;
	String lockedMessage = "";
	
	 int pagina = 1;
	 
	
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = new SharedPreferencesHelper(this);

        //send to google analytics
    	try {
    		GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited(
    				"PAYTIME", 
    				"MyFairtime", 
    				this);
    	} catch (GAException e) {
    		e.printStackTrace();
    	}

        
        //Hide default action bar
        ActionBar actionBar = getActionBar();
        actionBar.hide();
        
        // Setting the status bar colour needs API 21, and it only takes effect once the window
        // draws the system bar backgrounds, so the flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	//set status bar color LOLLIPOP
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.paytimelightgreen));
        } 
     		
        
        // The layout is attached to the frameLayout from the base class, so its views can also be
        // found later through the activity's own findViewById, as loadBuyView does.
        View myview = getLayoutInflater().inflate(R.layout.activity_my_fair_time, frameLayout);


        
    	//Drawer layout definitions and animations
        ImageButton drawerButton = (ImageButton) myview.findViewById(R.id.drawer_icon);
        
        drawerButton.setOnClickListener(new View.OnClickListener() {
        		
                public void onClick(View v) {
                    openDrawer();
                }
            });

		
		
        linearButtonSell = (LinearLayout) myview.findViewById(R.id.linear_button_sell_partners);
		
		// Higlight the selected item
		mDrawerList.setItemChecked(position, true);
		
		//cancel pending notifications
        NotificationUtils.cancelNotifications(getApplicationContext());
		

		//AppsFlyer track event make offer
		AppsFlyerLib.trackEvent(getApplicationContext(), "MAKE_OFFER", null);
		
		//send to google analytics
		try {
			// The numeric user id is sent to analytics as a string through ""+iduser.
			int iduser = sharedPreferences.getInt("iduser");
			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendEvent(
					"PAYTIME", 
					"EVENT", 
					"MAKE_OFFER", 
					null,
					getApplicationContext(),
					""+ iduser);
		} catch (GAException e) {
			e.printStackTrace();
		}
		
        
  		//get last payment
		GetLastPaymentTask getLastPaymentTask = new GetLastPaymentTask(this);
		// Both tasks are only started here; onCreate continues without waiting for their results.
		AsyncTaskExecutionHelper.executeParallel(getLastPaymentTask, new String[0]);
			
			GetStatusTask statusTask = new GetStatusTask(this);
			AsyncTaskExecutionHelper.executeParallel(statusTask, new String[0]);
		
        
        // Must run after the layout is inflated, since it looks up the list and progress bar by
        // id.
        loadBuyView();
	}
	    
	    
	    
	/**
	 * Binds the still empty partnerdata list to a new adapter, then starts the fetch that fills
	 * it. Each call creates a fresh adapter and a fresh request.
	 */
	public void loadBuyView (){
				
		
		lvPartners=(ListView)findViewById(R.id.listViewPartners);
		progressBar=(ProgressBar)findViewById(R.id.progressBar);


		listAdapter = new PartnerNewAdapter(MyPartners.this,
				R.layout.partner_new_row, partnerdata);



				lvPartners.setAdapter(listAdapter);

				TaskGetPartners taskPartners = new TaskGetPartners();
				// Plain execute is used here, unlike the helper used for the two tasks in
				// onCreate.
				taskPartners.execute();
				
		
	}
	
	
	public void goToMyPaytimeSell(View v) {
		Intent paytimesell = new Intent(MyPartners.this, MyPaytime.class);
		paytimesell.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); 
		startActivity(paytimesell);
	}		
	

	
	/**
	 * Fetches the partner list over HTTP in the background and fills the adapter on the main
	 * thread. resp and respStr are written in doInBackground and read only in onPostExecute.
	 */
	private class TaskGetPartners extends AsyncTask<String, Integer, Boolean> {


		private HttpResponse resp;
		private String URL = Constants.URL;

		private String respStr;
		@Override
		protected Boolean doInBackground(String... params) {
			boolean resul = true;
			
			 HttpClient httpClient = new DefaultHttpClient();

			String metodo = "partners/getOfferPartnersSSL";
			String esseguro="true";
			
			String sessionToken = sharedPreferences.getString("session_token");
			

			HttpGet httpGet; 
			
	    	if (esseguro.equals("true")){
	    		httpGet = new HttpGet(URL + "/" + metodo);
	    		// The token stored under session_token is sent as a Bearer authorization header.
	    		httpGet.setHeader("Authorization", "Bearer " + sessionToken);
	    	}else{
				httpGet = new HttpGet(URL+ "/" + metodo);
	    	}

			
			



			try {
				resp = httpClient.execute(httpGet);
				respStr = EntityUtils.toString(resp.getEntity());

				
			} catch(Exception ex) {
	             // Any failure, network or body read, ends with false; onPostExecute then does
	             // nothing and the list keeps its current rows.
	             resul = false;
			}

			
			return resul;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (result) {
				
				String jsonstring = respStr; 
				
									
				// Only codes 200 to 299 are parsed. For example, 204 is parsed and 301 is silently
				// ignored.
				if (resp.getStatusLine().getStatusCode()>= 200 && resp.getStatusLine().getStatusCode()< 300) {
					
					ObjectMapper mapper = new ObjectMapper();
					// A reply holding one JSON object instead of an array is read as a one-element
					// list.
					mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
					
					try {
						// The adapter is cleared before parsing, so if the JSON cannot be read,
						// the list ends up empty.
						listAdapter.clear();
						partnerdata = mapper.readValue(jsonstring, mapper.getTypeFactory().constructCollectionType(List.class, PartnerJSON.class));
						listAdapter.addAll(partnerdata);
						listAdapter.notifyDataSetChanged();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
				}		
			}
		}
	}

	

	@Override
	public void onBackPressed() {
		// Only the dialog's confirming button finishes the activity; otherwise the screen stays
		// open.
		CustomDialog customDialog = CustomDialog.getInstance(this);
		
		customDialog.openTwoButtonCustomDialog(
				"Estás a punto de abandonar la aplicación. ¿Estás seguro?", 
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}	

	
}
