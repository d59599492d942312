/*
 * Shows the user's payment history and the balance from the latest payment. onCreate styles the
 * window, wires the drawer button and records analytics. It then starts TaskGetPaymentList and
 * looks up the list views. The task fetches the payments with the session token. On a 2xx reply
 * with a list it calls paintlist. A failed request or a non-2xx status shows a connection error
 * dialog. paintlist either fills the list and the balance text, or hides the list and shows the
 * empty-state container.
 */
package com.talmetec.paytime;

import android.app.ActionBar;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import models.PaidContainerJSON;
import models.PaidJSON;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import utils.Constants;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.PaidAdapter;
import utils.SharedPreferencesHelper;

public class MyPaymentsHistory extends BaseActivity {
	
	SharedPreferencesHelper sharedPreferences;	 
	
	
	/**
	 * Replaced by the parsed list in paintlist; the adapter built in onCreate wraps this initial
	 * empty list.
	 */
	ArrayList<PaidJSON> paidsArray= new ArrayList<PaidJSON>();
	ListView paidsList;
	PaidAdapter paidsAdapter;
	RelativeLayout list_screen;
	
	TextView totalBalance;
	
	
	
	
	boolean prepared = false;
	String message = "";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = new SharedPreferencesHelper(this);

		ActionBar actionBar = getActionBar();
		actionBar.hide();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        	//set status bar color LOLLIPOP
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.paytimelightgreen));
        } 
     

    	View myview = getLayoutInflater().inflate(R.layout.activity_my_payments_history, frameLayout);


		
    	//Drawer layout definitions and animations
        ImageButton drawerButton = (ImageButton) myview.findViewById(R.id.payments_drawer_icon);
        
        drawerButton.setOnClickListener(new View.OnClickListener() {
        	
                public void onClick(View v) {
                    openDrawer();
                }
            });
        
               
		// Receives the minutes-and-seconds balance text in paintlist.
		totalBalance = (TextView) myview.findViewById(R.id.total_balance_history);

			
		
        //send to google analytics
		try {
			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited(
					"PAYTIME", 
					"MyPaymentsHistory", 
					this);
		} catch (GAException e) {
			e.printStackTrace();
		}

		
		// Higlight the selected item
		mDrawerList.setItemChecked(position, true);
		
		

	    TaskGetPaymentList taskpaymentlist = new TaskGetPaymentList();
	    // Started before the views below are looked up. This order works because onPostExecute
	    // runs on the main thread, which cannot happen until onCreate has returned, so list_screen
	    // is always assigned by then.
	    taskpaymentlist.execute();
		
        	// This adapter is not set on the list here; paintlist builds and attaches its own with
        	// a different row layout.
        	paidsAdapter = new PaidAdapter(this, R.layout.paidrow, paidsArray);
        	
        	paidsList = (ListView)findViewById(R.id.listmypaids);
        	list_screen = (RelativeLayout) findViewById(R.id.listcontainer);

	   }
	   

		private class TaskGetPaymentList extends AsyncTask<String, Integer, Boolean> {


			private HttpResponse resp;
			private String URL = Constants.URL;

			private String respStr;
			@Override
			protected Boolean doInBackground(String... params) {
				boolean resul = true;
				
				 HttpClient httpClient = new DefaultHttpClient();

				String uno = "gt/1000/0";
				String metodo = "paymentsSSL";
				String esseguro="true";
				
				// The user id becomes the last path segment. For example, user 42 gives URL +
				// "/paymentsSSL/gt/1000/0/42".
				int user_id = sharedPreferences.getInt("iduser");
				String sessionToken = sharedPreferences.getString("session_token");
				

				HttpGet httpGet; 
				
		    	if (esseguro.equals("true")){
		    		httpGet = new HttpGet(URL + "/" + metodo + "/" + uno + "/" + user_id);
		    		httpGet.setHeader("Authorization", "Bearer " + sessionToken);
		    	}else{
					httpGet = new HttpGet(URL + "/" + metodo + "/" + uno + "/" + user_id);
		    	}


				try {
					resp = httpClient.execute(httpGet);
					respStr = EntityUtils.toString(resp.getEntity());

					
				} catch(Exception ex) {
		             resul = false;
				}

				
				// Runs whether or not the request threw, after the body has been read into
				// respStr.
				httpClient.getConnectionManager().shutdown();
				return resul;
			}

			@Override
			protected void onPostExecute(Boolean result) {

				if (result) {
					
					String jsonstring = respStr; 
					
              
      
					
					// A non-2xx status is reported to analytics and a connection error dialog is
					// shown. A failed request (result false) shows the dialog only.
					if (resp.getStatusLine().getStatusCode()>= 200 && resp.getStatusLine().getStatusCode()< 300) {
						
						
						ObjectMapper mapper = new ObjectMapper();

						// Lets a single JSON value be accepted where the container expects an
						// array.
						mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
						
						PaidContainerJSON pd = new PaidContainerJSON();
						
						try {
							// If parsing fails, pd stays the freshly constructed container, with no
							// list, and nothing is painted.
							pd = (mapper.readValue(jsonstring, PaidContainerJSON.class));
						} catch (IOException e) {
							e.printStackTrace();
						}
							// paintlist is reached only with a non-null list, which it reads
							// through getList.
							if (pd.getList() != null) paintlist(pd);

					} else {
						
						//send exception to google analytics
						try {
							int iduser = sharedPreferences.getInt("iduser");
							GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendException(
									"PAYTIME", 
									"MyPaymentsHistory.java", 
									"TaskGetPaymentList", 
									"No se ha podido obtener la lista de pagos",
									getApplicationContext(),
									""+ iduser);
						} catch (GAException e) {
							e.printStackTrace();
						}
						
						
						 CustomDialog customDialog = CustomDialog.getInstance(MyPaymentsHistory.this);
					        customDialog.openCustomDialog(getString(R.string.conexion_error));
		
					}		
				} else {
					CustomDialog.getInstance(MyPaymentsHistory.this).openCustomDialog(getString(R.string.conexion_error));
				}
			}
		}

	    /**
	     * Called from onPostExecute with a container whose list is non-null. It replaces
	     * paidsArray and either shows the rows or switches to the empty view.
	     */
	    public void paintlist(PaidContainerJSON pd) {

	    	paidsArray=pd.getList();
	    	
	    	// An empty list takes the else branch, which hides the list and shows the no-data
	    	// container.
	    	if (paidsArray.size()!= 0){
	    		
	        	paidsAdapter = new PaidAdapter(this,
	        			R.layout.payment_history_new_row, paidsArray);

		    	paidsList = (ListView)findViewById(R.id.listmypaids);
		    	// Replaces the placeholder adapter from onCreate with one that uses the history
		    	// row layout.
		    	paidsList.setAdapter(paidsAdapter);   

		    	
		    	// balance of the latest payment, in seconds
		    	double totaltime = Double.parseDouble(paidsArray.get(0).getBalancetime());
		    	// Converts seconds to whole minutes and leftover seconds, dropping any fraction.
		    	// For example, 125.7 gives minutes 2 and seconds 125 - 120 = 5, shown as "2m 5s".
		    	int minutes = (int)(totaltime/60);
				int seconds = (int)totaltime - (minutes*60);
		    	
		    	totalBalance.setText(minutes+ "m " + seconds + "s");

	        	list_screen = (RelativeLayout) findViewById(R.id.listcontainer);
	        	list_screen.setVisibility(View.VISIBLE);
		    	paidsAdapter.notifyDataSetChanged();
	    		
	    	}else{
	    		

				// list_screen here is the view looked up in onCreate, since this branch does not
				// look it up again.
				list_screen.setVisibility(View.GONE);
				
		        View container2 = findViewById(R.id.no_advs_container);
		        container2.setVisibility(View.VISIBLE);
	    	}

		}




@Override
public void onBackPressed() {

    // Back closes this screen directly, without a confirmation dialog.
    finish();

}

}
