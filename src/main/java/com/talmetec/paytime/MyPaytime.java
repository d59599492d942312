/*
 * Shows the bids the server returns for the chosen time option and, when one is tapped, posts an
 * offer that accepts it and declines every other shown bid. onCreate calls loadSellView, which
 * preselects the lessOne button; that selection runs click_send, and click_send starts
 * TaskGetNewHeaders. That task's paintlist sorts the returned bids into advertisementArray and
 * stores offer_id. A list tap checks the stored locked status and starts TaskSendOffer, which
 * reads the same advertisementArray, offer_id and adverstiserselected. After a 2xx reply,
 * TaskSendOffer opens DisplayActivity or VideoPrueba, so these shared fields must be filled by a
 * successful query before a tap can send a useful offer.
 */
package com.talmetec.paytime;

import Tasks.GetStatusTask;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import models.Advertisement;
import models.AdvertisementContainerJSON;
import models.AdvertisementQueryJSON;
import models.DeclineBidJSON;
import models.FirstOfferJSON;
import models.OfferJSON;
import models.PollJSON;
import models.ProfileSingleton;
import models.StatusType;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

import utils.AdvertisementAdapter;
import utils.AsyncTaskExecutionHelper;
import utils.Constants;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.NotificationUtils;
import utils.ProfileCastingUtilsEncode;
import utils.SharedPreferencesHelper;

/**
 * Receives pull-to-refresh callbacks through onRefresh, which reruns the same bid query as the
 * time buttons.
 */
public class MyPaytime extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	
	ListView advertisementList;
	AdvertisementAdapter advertisementAdapter;
	/**
	 * Reassigned by paintlist to the parsed server list; the click handler and TaskSendOffer index
	 * it by list position.
	 */
	ArrayList<Advertisement> advertisementArray = new ArrayList<Advertisement>();
	Button btLessOne, btMoreOne;
	LinearLayout linearButtonBuy;
	View container2;
	SharedPreferencesHelper sharedPreferences;
	private SwipeRefreshLayout swipeRefreshLayout;
	/**
	 * Set from the server reply in paintlist and copied into the accepted bid and every declined
	 * bid of the next offer; it stays 0 until a query succeeds.
	 */
	int offer_id = 0;
	/**
	 * The tapped advertisement, kept so TaskSendOffer can read its campaign type and landing url
	 * after the request returns.
	 */
	Advertisement adverstiserselected = new Advertisement();
	boolean locked = false;
	/**
	 * Keeps the last lock message, so a status with no matching case shows whatever was stored
	 * before, initially the empty string.
	 */
	String lockedMessage = "";
	int pagina = 1;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// sharedPreferences is created right after super so every later step in onCreate can read
		// stored user data.
		super.onCreate(savedInstanceState);
		
		this.sharedPreferences = new SharedPreferencesHelper(MyPaytime.this);
		try {
			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited("PAYTIME", "MyPaytime", MyPaytime.this);
		} catch (GAException e) {
			e.printStackTrace();
		}
		
		getActionBar().hide();
		
		// The layout is inflated into the inherited frameLayout before any findViewById call,
		// because loadSellView and the refresh layout lookup need these views to exist.
		View v = getLayoutInflater().inflate(R.layout.activity_my_paytime, frameLayout);
		
		ImageButton drawerButton = (ImageButton) v.findViewById(R.id.mypaytime_drawer_icon);
		drawerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDrawer();
			}
		});
		
		linearButtonBuy = (LinearLayout) v.findViewById(R.id.linear_button_sell);
		
		this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
    	this.swipeRefreshLayout.setOnRefreshListener(this);
		
		
		// Marks the inherited drawer entry at the inherited position as checked.
		mDrawerList.setItemChecked(position, true);
		// Cancelamos las notificaciones pendientes
		NotificationUtils.cancelNotifications(getApplicationContext());
		
        AppsFlyerLib.trackEvent(this.getApplicationContext(), "MAKE_OFFER", null);
        
        try {
        	// The stored user id is sent with the event as a string.
        	int iduser = this.sharedPreferences.getInt("iduser");
        	GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendEvent("PAYTIME", "EVENT", "MAKE_OFFER", null, getApplicationContext(), ""+iduser);
		} catch (GAException e) {
			e.printStackTrace();
		}
		
		// Compruebo que tengo el statustype correcto del servidor
		GetStatusTask getstatus = new GetStatusTask(MyPaytime.this);
		AsyncTaskExecutionHelper.executeParallel(getstatus, new String[]{});		
		
		// Runs after the views exist; it preselects lessOne, which fires the first bid query right
		// away.
		loadSellView();
		
		// setStatusBarColor only exists from API 21, hence the version guard.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.paytimelightgreen));
		}
        
	}
	
	public void goToBuyFromMyPaytime(View v) {
		Intent intent = new Intent(this, MyPartners.class);
		// Clearing the task leaves MyPartners as the only activity on the stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
	}
	
	/**
	 * Reruns the query with whichever time button is currently selected.
	 */
	public void refresh(View v) {
		click_send();
	}
	
	public void loadSellView() {
		container2 = findViewById(R.id.no_advs_container);
		advertisementList = (ListView) findViewById(R.id.listViewPaytimeOffers);
		// The adapter starts on the empty field list; paintlist later refills it with addAll.
		advertisementAdapter = new AdvertisementAdapter(MyPaytime.this, R.layout.offersrow, advertisementArray);
		
		advertisementList.setAdapter( advertisementAdapter);
		btLessOne = (Button) findViewById(R.id.lessOne);
		btMoreOne = (Button) findViewById(R.id.moreOne);
		// Passing null is fine because lessOneMinute ignores its view argument; this both sets the
		// default selection and starts the first query.
		lessOneMinute(null);
	
		advertisementList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
        	@Override
	        public void onItemClick (AdapterView<?> parent, View view, final int position, long id) {	
        			// The tap is allowed only when the stored status is NOT_LOCKED; every other
        			// status shows a message instead of sending an offer.
        			StatusType lockedType =  sharedPreferences.getStatusType("lockedType");
        			
        			if (lockedType == StatusType.NOT_LOCKED) {
        				adverstiserselected = advertisementArray.get(position);
		         		int campaing = advertisementArray.get(position).getCampaign_id();
		         		int profile_id = 0;
		         		
		         		// profile_id is read from preferences and sent as a string task argument.
		         		profile_id = sharedPreferences.getInt("profile_id");
		
		       		ObjectMapper mapper = new ObjectMapper();
		        		// The main poll is cached as poll.json only when the ad has one;
		        		// pollf.json below is written for every tap.
		        		if (advertisementArray.get(position).getPoll()!=null){
		        			String filename = "poll.json";
		                 File file = new File(getCacheDir(), filename);
		                 
		                 try {
		
							// Write errors are only printed, so the offer is still sent when
							// caching fails.
							mapper.writeValue(file, advertisementArray.get(position).getPoll());
						} catch (JsonGenerationException e) {
		
							e.printStackTrace();
						} catch (JsonMappingException e) {
		
							e.printStackTrace();
						} catch (IOException e) {
		
							e.printStackTrace();
						}
		        		
		        		}

	        		ObjectMapper mapperf = new ObjectMapper();
					String filename = "pollf.json";
		            File filef = new File(getCacheDir(), filename);
		            
		            try {
						mapperf.writeValue(filef, advertisementArray.get(position).getPoll_fairtime());
					} catch (JsonGenerationException e) {
						e.printStackTrace();
					} catch (JsonMappingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
	        		
	        		
		        		TaskSendOffer tasksendoffer = new TaskSendOffer();
						// Argument order must match TaskSendOffer.doInBackground: campaign id,
						// campaign type, profile id, video url, then list position.
						tasksendoffer.execute(""+campaing, ""+adverstiserselected.getCampaign_type(), ""+ profile_id , advertisementArray.get(position).getVideo(), ""+position);
        			} else {
        				// Each locked case logs the status to analytics and picks the matching
        				// string resource for the dialog shown after the switch.
        				switch (lockedType) {
							case LOCKED:
								try {
									int iduser = sharedPreferences.getInt("iduser");
									GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "MyPaytime.java", "TaskGetStatus", "Usuario bloqueado", MyPaytime.this.getApplicationContext(), ""+iduser);
								} catch (GAException e) {
									e.printStackTrace();
								}
								lockedMessage =  getResources().getString(R.string.status_messages_02);
								CustomDialog.getInstance(MyPaytime.this).openCustomDialog(lockedMessage);
								// For LOCKED the user is also sent to IntroLoginActivity with the
								// task cleared.
								Intent myIntentlocked = new Intent(MyPaytime.this, IntroLoginActivity.class);
								myIntentlocked.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(myIntentlocked);
								break;
							case DAY_LIMIT_ENGAGEMENTS:
								try {
									int iduser = sharedPreferences.getInt("iduser");
									GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "MyPaytime.java", "TaskGetStatus", "Superado límite de engagements diarios", MyPaytime.this.getApplicationContext(), ""+iduser);
								} catch (GAException e) {
									e.printStackTrace();
								}
								lockedMessage =  getResources().getString(R.string.status_messages_03);
								break;
							case DAY_LIMIT_MONEY:
								try {
									int iduser = sharedPreferences.getInt("iduser");
									GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "MyPaytime.java", "TaskGetStatus", "Superado límite de dinero diario", MyPaytime.this.getApplicationContext(), ""+iduser);
								} catch (GAException e) {
									e.printStackTrace();
								}
								lockedMessage =  getResources().getString(R.string.status_messages_04);
								break;
							case MONTH_LIMIT_MONEY:
								try {
									int iduser = sharedPreferences.getInt("iduser");
									GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "MyPaytime.java", "TaskGetStatus", "Superado límite de dinero mensual", MyPaytime.this.getApplicationContext(), ""+iduser);
								} catch (GAException e) {
									e.printStackTrace();
								}
								lockedMessage =  getResources().getString(R.string.status_messages_05);
								break;
							default:
								break;
							}
        				// Dialog con el mensaje bloqueado		       	         		
							CustomDialog.getInstance(MyPaytime.this).openCustomDialog(lockedMessage);
        			}
       		 
	        	} 
        	});
	}
	
	@Override
	public void onBackPressed() {
		// The activity finishes only when the confirm button of the two-button dialog is pressed;
		// otherwise back does nothing.
		CustomDialog.getInstance(this).openTwoButtonCustomDialog("Est\u00e1s a punto de abandonar la aplicaci\u00f3n. \u00bfEst\u00e1s seguro?", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Posts the offer JSON for the tapped bid and, on a 2xx reply, opens the matching player
	 * screen.
	 */
	public class TaskSendOffer extends AsyncTask<String, Integer, Boolean> {
				
				private String URL = Constants.URL;
				private HttpResponse resp;
				private String respStr;
				/**
				 * True when the video url contains "youtube" or "youtu.be".
				 */
				private boolean isyoutube;
				private String video;
				/**
				 * Holds the parsed second task argument, which the click handler fills with the
				 * campaign type.
				 */
				private int time;
				private int campaingid;
				
				
					@Override
					protected Boolean doInBackground(String... params) {
					
						boolean resul = true;
						String campaing_id = params[0];
						// Although named duration, this value is the selected ad's campaign type
						// as a string.
						String duration = params[1];
						String profile_id = params[2];
						video = params[3];
						int position = Integer.parseInt(params[4]);
						
						if (video.contains("youtube") ||  video.contains("youtu.be")) {
							isyoutube = true;
						} 

						String metodo = "sendOfferSSL";

						
						String esseguro = "true";
						String sessionToken = sharedPreferences.getString("session_token");
						HttpClient httpClient = new DefaultHttpClient();
						HttpPost httpPost;
						
						if (esseguro.equals("true")){
							// The session token is sent as a Bearer token in the Authorization
							// header.
							httpPost = new HttpPost( URL+"/"+metodo);
							httpPost.setHeader("content-type", "application/json");
							httpPost.setHeader("Authorization", "Bearer " + sessionToken);
						}else{
							httpPost = new HttpPost( URL+"/"+metodo);
							httpPost.setHeader("content-type", "application/json");
						}	
						
						try
						{
													
							OfferJSON offer = new OfferJSON();
					    	FirstOfferJSON acceptbid = new FirstOfferJSON();
					    	
							campaingid = Integer.parseInt(campaing_id);

							time = Integer.parseInt(duration);
							acceptbid.campaign_id = Integer.parseInt(campaing_id);
							acceptbid.offer_id = offer_id;
							acceptbid.profile_id = Integer.parseInt(profile_id);
							acceptbid.created_at = null;
							acceptbid.engagement_start_time = null;
							acceptbid.time = Integer.parseInt(duration);
							
							offer.declineBidJSONs = new ArrayList<DeclineBidJSON>();
							offer.acceptedBid = acceptbid;
							
							
					        // Every shown bid except the tapped one becomes a declined entry; with
					        // three bids and position 1, indexes 0 and 2 are declined, each
					        // carrying the shared offer_id.
					        for (int i=0;i<advertisementArray.size();i++){
					        	if (i!=position){
					        		DeclineBidJSON auxdecline = new DeclineBidJSON();
					        		auxdecline.bid = (float) advertisementArray.get(i).getBid();
					        		auxdecline.campaign_id = advertisementArray.get(i).getCampaign_id();
					        		auxdecline.offer_id = offer_id;
					        		offer.declineBidJSONs.add(auxdecline);
					        	}
					        }
					        
					        
					        // Serializamos la oferta a JSON
					    	ObjectMapper mapper = new ObjectMapper();
					    	// If serialization fails the string stays empty and an empty body is
					    	// still posted.
					    	String jsonstring = "";
					    	
					    	try {
								jsonstring = mapper.writeValueAsString(offer);
							} catch (JsonGenerationException e) {
								e.printStackTrace();
							} catch (JsonMappingException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}

								// Se envía la oferta al servidor
							ByteArrayEntity entity;
							
							entity = new ByteArrayEntity(jsonstring.getBytes("UTF8"));
							
							httpPost.setEntity(entity);					
							
							// Any exception from parsing, encoding or the request sets resul to
							// false, so onPostExecute only reads resp after execute has returned a
							// response.
							resp = httpClient.execute(httpPost);
							respStr = EntityUtils.toString(resp.getEntity()); 
							
							
						
					}
					catch (Exception ex)
					{
						
						
						resul = false;
					}
					
					// Connections are released on both success and failure paths, since all
					// exceptions are caught above.
					httpClient.getConnectionManager().shutdown();
					return resul; 
				}
				
				
				@Override
					protected void onPostExecute(Boolean resul) {
					if (resul)
					{

						// Only a 2xx status counts as accepted; any other status shows the
						// connection error dialog.
						if(resp.getStatusLine().getStatusCode() >= 200 && resp.getStatusLine().getStatusCode() < 300) {
							// Adds 300 to the parsed type value; for type 4 the stored time
							// becomes 304.
							ProfileSingleton.getInstance().time = time + 300;
							
							// The offer and campaign ids are stored for later screens before the
							// next activity starts.
							sharedPreferences.setInt("idoffer", offer_id);
							sharedPreferences.setInt("idcampaing", campaingid);
							// A campaign type of 4 goes to DisplayActivity with the video and
							// landing url; any other value goes to VideoPrueba with the type
							// number.
							if (time == 4) {
								
								Intent myIntent = new Intent(MyPaytime.this, DisplayActivity.class);
					            myIntent.putExtra("url", video);
					            myIntent.putExtra("landing", adverstiserselected.getUrl());
					            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					            // Appsflyer
					            AppsFlyerLib.trackEvent(MyPaytime.this.getApplicationContext(), "ACCEPT_BID", null);
					            
					            try {
					            	int iduser = sharedPreferences.getInt("iduser");
					            	GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendEvent("PAYTIME", "EVENT", "ACCEPT_BID", null, MyPaytime.this.getApplicationContext(), ""+iduser);
								} catch (GAException e1) {
									e1.printStackTrace();
								}
					            
					            MyPaytime.this.startActivity(myIntent);
					            
							} else {
								
								Intent myIntent;
								if (isyoutube == true){
									 myIntent = new Intent(MyPaytime.this, VideoPrueba.class);

								}
								else{
									myIntent = new Intent(MyPaytime.this, VideoPrueba.class);
								}
					            myIntent.putExtra("url", video);
					            myIntent.putExtra("type", time);
					            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					        	// Appsflyer
					        	AppsFlyerLib.trackEvent(MyPaytime.this.getApplicationContext(), "ACCEPT_BID", null);
					        	
					        	try {
					        		int iduser = sharedPreferences.getInt("iduser");
					            	GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendEvent("PAYTIME", "EVENT", "ACCEPT_BID", null, MyPaytime.this.getApplicationContext(), ""+iduser);
								} catch (GAException e1) {
									e1.printStackTrace();
								}
					        	MyPaytime.this.startActivity(myIntent);
					        	// Only this branch finishes the activity itself; the
					        	// DisplayActivity branch relies on the cleared task flag.
					        	finish();
							}
						} else {
							CustomDialog.getInstance(MyPaytime.this).openCustomDialog(getString(R.string.conexion_error));
						}
					} else {
						CustomDialog.getInstance(MyPaytime.this).openCustomDialog(getString(R.string.conexion_error));
					}
			}
		}
		
	/**
	 * Selects lessOne, clears moreOne and reruns the query; the two buttons act as a single
	 * choice.
	 */
	public void lessOneMinute(View v) {
		btLessOne.setSelected(true);
		btMoreOne.setSelected(false);
		this.click_send();
	}
	
	public void moreOneMinute(View v) {
		btLessOne.setSelected(false);
		btMoreOne.setSelected(true);
		this.click_send();
	}
	
	
	/**
	 * Builds the bid query for the selected time button, or warns with a custom toast when no
	 * button is selected.
	 */
	public void click_send(){
		// Scrolling failures are ignored so they cannot stop the query below.
		try {
			advertisementList.smoothScrollToPosition(0);
		} catch (Exception e) { 
		}
		if (btLessOne.isSelected() == false && btMoreOne.isSelected() == false) {
			
			try {
        		int iduser = this.sharedPreferences.getInt("iduser");
				GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "MyPaytime.java", "click_send", "No se ha seleccionado tiempo", this.getApplicationContext(), ""+iduser);
			} catch (GAException e) {
				e.printStackTrace();
			}
			
	        LayoutInflater inflater = getLayoutInflater();
	        View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.toast_layout));

	        TextView tv = (TextView) layout.findViewById(R.id.tv_toast);
	        tv.setText(R.string.select_time);
	        
	        final Toast mytoast = new Toast(getBaseContext());
	        //Setting up toast position, similar to Dialog
	        mytoast.setView(layout);
	        mytoast.setGravity(Gravity.CENTER, 0, 0);
	        mytoast.setDuration(Toast.LENGTH_LONG);
		      // Toast.LENGTH_LONG is short, so the toast is shown again on each tick of a 5 second
		      // timer firing every second, keeping it on screen longer.
		      mytoast.show();
		      
		      //setting the count down timer
		      new CountDownTimer(5000  , 1000){ 	    	  
		         public void onTick(long millisUntilFinished) {
		            mytoast.show();
		         }
		         public void onFinish() {
		            mytoast.show();
		         }
		      }.start();
			
    } else { 
    	
	    	AdvertisementQueryJSON aquery = new AdvertisementQueryJSON();
			// lessOne gives time 3 and moreOne gives 2; if both were selected, the second check
			// would win and give 2.
			int time=0;
	    	if (btLessOne.isSelected()==true) {
				time = 3;							
			}
	    	if (btMoreOne.isSelected()==true) {
				time = 2;							
			}
	    	
	    	new ProfileCastingUtilsEncode(MyPaytime.this.getBaseContext());
	    	
			int user_id = sharedPreferences.getInt("iduser");;
			aquery.app_user_id=user_id;
			aquery.time=time;

    		Intent intent = new Intent(this, MyOffers.class);
    		intent.putExtra("time", time);

    		int profile_id;
			int profile_option_id;
			int profile_option_element_id;

			profile_option_element_id = 0;
			
			// Because the element id is fixed at 0, the option id is reset to 0 right away, so the
			// request path carries 0/0 for these two values.
			profile_option_id = 44;
			if (profile_option_element_id == 0) {
				profile_option_id = 0;
			}

			profile_id = sharedPreferences.getInt("profile_id");
			
			String profile_idstring = profile_id + "";
			String profile_option_idstring = profile_option_id + "";
			String profile_option_element_idstring = profile_option_element_id + "";
			String timestring = time + "";
			
			TaskGetNewHeaders taskgetheaders = new TaskGetNewHeaders();
			// Argument order must match TaskGetNewHeaders.doInBackground: element id, option id,
			// profile id, time.
			taskgetheaders.execute(profile_option_element_idstring, profile_option_idstring, profile_idstring, timestring);
    } 
	}
	
	
	@Override
	public void onRefresh() {
		// Pull-to-refresh reuses the button query; TaskGetNewHeaders turns the spinner off when it
		// finishes.
		click_send();
	}
	
	/**
	 * Fetches the bid list for a profile and time option and shows it, or shows the empty-state
	 * container on a non-2xx status.
	 */
	private class TaskGetNewHeaders extends AsyncTask<String, Integer, Boolean> {
		
		private String URL = Constants.URL;
		private HttpResponse resp;
		private String respStr;
		private String jsonheaderstring = "";
		@Override
		protected Boolean doInBackground(String... params) {
			
				boolean resul = true;
				HttpClient httpClient = new DefaultHttpClient();
				String profile_option_element_id = params[0];
				String profile_option_id = params[1];
				String profile_id = params[2];
				String time = params[3];
				HttpGet httpGet;
				String mobiledevice = android.os.Build.MODEL;
				try {
					// The device model is URL-encoded because it becomes a path segment; a model
					// "AB 1" becomes "AB+1".
					mobiledevice = URLEncoder.encode(mobiledevice,"UTF-8");
					
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
					mobiledevice = "modelodesconocido";
				}
				String metodo = "getHeadersSSLPartnerCompany";

				
				String esseguro = "true";
				String sessionToken = sharedPreferences.getString("session_token");
				
				if(esseguro.equals("true")){
					// Path order is method/element/option/profile/time/model/1; profile 12 with
					// time 3 gives .../getHeadersSSLPartnerCompany/0/0/12/3/AB+1/1.
					httpGet = new HttpGet( URL+"/"+metodo+"/"+profile_option_element_id+"/"+profile_option_id+"/"+profile_id + "/" + time + "/" + mobiledevice + "/1");
					httpGet.setHeader("Authorization", "Bearer " + sessionToken);
				}else{
					httpGet = new HttpGet( URL+"/"+metodo+"/"+profile_option_element_id+"/"+profile_option_id+"/"+profile_id + "/" + time + "/" + mobiledevice + "/1");
				}

							
			
				try {
					resp = httpClient.execute(httpGet);
					respStr = EntityUtils.toString(resp.getEntity()); 
				}
				catch (Exception ex)
				{
					resul = false;
				}
				
				httpClient.getConnectionManager().shutdown();
				return resul; 
			}
		
		
		@Override
		protected void onPostExecute(Boolean result) {
			// The refresh spinner stops whether or not the request worked; on a failed request the
			// current list is left unchanged.
			swipeRefreshLayout.setRefreshing(false);
			if (result) {
				jsonheaderstring = respStr;
				if(resp.getStatusLine().getStatusCode() >= 200 && resp.getStatusLine().getStatusCode() < 300) {
					paintlist(jsonheaderstring);
				} else {
					advertisementList.setVisibility(View.GONE);
					container2.setVisibility(View.VISIBLE);
				}
			}
		}
		
		/**
		 * Parses the reply, sorts the bids by descending bid value and refills the adapter; any
		 * parse failure hides the list and shows the empty-state view.
		 */
		public void paintlist(String jsonheaderstring) {
			
			
			ObjectMapper mapper = new ObjectMapper();
			// Lets a single bid object in the reply be read as a one-element list.
			mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
			// Parseamos el json de respuesta del servicio
	    	AdvertisementContainerJSON container = new AdvertisementContainerJSON();
			try {


				container = mapper.readValue(jsonheaderstring,
						AdvertisementContainerJSON.class);
				// Limpiamos el ArrayAdapter de la lista y añadimos los nuevos anuncios parseados.
				advertisementAdapter.clear();
				// Añadimos los anuncios parseados al array y ordenamos
				advertisementArray = container.getBids();
				if (advertisementArray!=null){
					// Orden ascendente por puja e inversión para quedar en orden descendente
					Collections.sort(advertisementArray, new Comparator<Advertisement>() {
					    public int compare(Advertisement obj1, Advertisement obj2) {
					        // Sorting ascending and then reversing gives descending order: bids
					        // 0.5, 2.0, 1.0 sort to 0.5, 1.0, 2.0 and reverse to 2.0, 1.0, 0.5;
					        // equal bids also end up in reverse of their received order.
					        return Double.compare(obj1.getBid(), obj2.getBid());
					    }
					});
					
					Collections.reverse(advertisementArray);
				
				}
				
				
				// offer_id is taken from the same reply, so the next offer refers to the bids now
				// on screen.
				offer_id = container.getOffer_id();
				advertisementList.setVisibility(View.VISIBLE);
				container2.setVisibility(View.GONE);
				// The adapter gets the same sorted list, so list positions line up with indexes in
				// advertisementArray for the click handler.
				advertisementAdapter.addAll(advertisementArray);
				advertisementAdapter.notifyDataSetChanged();

				
			} catch (Exception e) {
				
				advertisementList.setVisibility(View.GONE);
				container2.setVisibility(View.VISIBLE);
				e.printStackTrace();
			}
			
			
			
			
			// Json de encuesta cargado desde assets

			
			String jsonpoll =  loadJSONFromAsset();
			PollJSON pregunta = new PollJSON();

			ObjectMapper mapper1 = new ObjectMapper();

			try {
				// Parse errors are only printed and the default PollJSON is kept.
				pregunta = mapper1.readValue(jsonpoll,
						PollJSON.class);
			} catch (IOException e) {

				e.printStackTrace();
			}
			
			ObjectMapper mapper2 = new ObjectMapper();
				String filename = "queryheadersresponse.json";
             File file = new File(getCacheDir(), filename);
             
             try {

				// The sorted list is written to queryheadersresponse.json in the cache and then
				// read back below as a list of Advertisement.
				mapper2.writeValue(file, advertisementArray);
			} catch (JsonGenerationException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
             
             ObjectMapper mappertest = new ObjectMapper();
             List<Advertisement> bidarray = new ArrayList<Advertisement>();
             try {
				bidarray = mappertest.readValue(file, mappertest.getTypeFactory().constructCollectionType(List.class, Advertisement.class));

			} catch (IOException e) {
				e.printStackTrace();
			}
             
            
		}
		
		
	    /**
	     * Reads pollfromserver.json from assets as one UTF-8 string, sized by available() and
	     * filled by a single read; it returns null on any IOException.
	     */
	    public String loadJSONFromAsset() {
	        String json = null;
	        try {
	            InputStream is = getAssets().open("pollfromserver.json");
	            int size = is.available();
	            byte[] buffer = new byte[size];
	            is.read(buffer);
	            is.close();
	            json = new String(buffer, "UTF-8");
	        } catch (IOException ex) {
	            ex.printStackTrace();
	            return null;
	        }
	        return json;
	    }
	}
	
	
}
