/*
 * Shows an advertiser message built from the launching intent's extras: brand, description, image,
 * phone, call-to-action text, url and retargeting id. onCreate records a read event in AppsFlyer
 * and Google Analytics, fills the views, and hides the phone button when no phone number was
 * given. onResume loads the image again from the stored photo URL. The two handlers that take a
 * View either report a click with the retargeting id and url through PutClickTask, or start a
 * phone call to the stored number.
 */
package com.talmetec.paytime;

import Tasks.PutClickTask;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.appsflyer.AppsFlyerLib;

import utils.AsyncTaskExecutionHelper;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class AdvertiserMessageAct  extends Activity {


	SharedPreferencesHelper sharedPreferences;
	TextView learnMore;

	String url;
	String photo;
	String phone;
	
	LinearLayout llPhone, llLearnMore;
	/**
	 * Stays 0 unless the extra holds a nonzero value; Bundle.getInt returns 0 for a missing key,
	 * so a missing id and an explicit 0 are treated alike.
	 */
	int retargeting_id=0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Reset to empty strings so onResume and go_phone never see null when the extras lack an
		// image or phone.
		photo = "";
		phone = "";
		
		setContentView(R.layout.activity_advertiser_message);

		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		
		sharedPreferences = new SharedPreferencesHelper(this);
		
		getActionBar().hide();
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(this.getResources().getColor(R.color.paytimelightgreen));
		}
		
		AppsFlyerLib.trackEvent(getApplicationContext(), "READ_MESSAGE", null);
		
		try{

			// The stored user id is sent to Analytics as a string. A GAException is only printed,
			// so an analytics failure never stops the screen from being set up.
			int iduser = sharedPreferences.getInt("iduser");

			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendEvent("PAYTIME", "EVENT", "READ_MESSAGE", null, this.getApplicationContext(), "" + iduser);

			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited("PAYTIME", "AdvertiserMessageAct", this);

		}catch (GAException e){
			e.printStackTrace();
		}
		
		TextView tv_brand = (TextView)findViewById(R.id.mytextbrand);
		TextView tv_description = (TextView)findViewById(R.id.mytextmessage);
		llPhone = (LinearLayout)findViewById(R.id.bt_feel);
		llLearnMore = (LinearLayout)findViewById(R.id.bt_win);
		learnMore = (TextView)findViewById(R.id.tv_win);
		
			// With no extras, the views keep their layout defaults, url stays null and the phone
			// button remains visible.
			Bundle extras = getIntent().getExtras();
			if(extras !=null) {

				if (extras.getString("description") != null){
					String description = extras.getString("description");
					tv_description.setText(description);
				}
				if (extras.getString("brand") != null){
					String brand = extras.getString("brand");
					tv_brand.setText(brand);
				}
				
				if (extras.getString("url")!=null){
					url = extras.getString("url");
				}

				if (extras.getInt("retargeting_id")!=0){
					retargeting_id = extras.getInt("retargeting_id");
				}
				
				if (extras.getString("image") != null){
					AQuery aq = new AQuery(this);
					photo = extras.getString("image");
					aq.id(R.id.myimagemessage).image(photo);
				}
				// A missing or empty phone hides and disables the phone button. The learn-more
				// button then gets full width, margins (0, 0, 24, 12) and text size 18 so it fills
				// the row alone. Otherwise the number is kept for go_phone.
				if (extras.getString("phone") != null){
					if (extras.getString("phone") == "" || extras.getString("phone").length() ==0 ){
						llPhone.setEnabled(false);	
						llPhone.setVisibility(View.GONE);
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				        layoutParams.setMargins(0, 0, 24, 12);
				        learnMore.setTextSize(18);
						llLearnMore.setLayoutParams(layoutParams);
					}
					else{
						phone = extras.getString("phone");
					}
				}else{
					
					llPhone.setEnabled(false);	
					llPhone.setVisibility(View.GONE);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			        layoutParams.setMargins(0, 0, 24, 12);
			        learnMore.setTextSize(18);
					llLearnMore.setLayoutParams(layoutParams);   
				}

				// A missing or empty call-to-action falls back to the retargeting_button_mypaids
				// string resource.
				if (extras.getString("calltoaction") != null){
					if (extras.getString("calltoaction") == "" || extras.getString("calltoaction").length() ==0 ){
						learnMore.setText(getResources().getString(R.string.retargeting_button_mypaids));
					}
					else{
						learnMore.setText(extras.getString("calltoaction"));
					}
				}else{
					learnMore.setText(getResources().getString(R.string.retargeting_button_mypaids));
				}
				
				
				
			}
		
		
	}
	
	/**
	 * Runs after onCreate and on every return to the screen. photo is "" when the extras had no
	 * image.
	 */
	public void onResume(){
		super.onResume();
		AQuery aq = new AQuery(this);
		aq.id(R.id.myimagemessage).image(photo);
	}
	
	/**
	 * Runs PutClickTask in parallel with the retargeting id turned into a string (0 becomes "0")
	 * and the url, which is null if no url extra was given.
	 */
	public void go_url(View view){
		PutClickTask putClickTask = new PutClickTask(this);
		AsyncTaskExecutionHelper.executeParallel(putClickTask, ""+retargeting_id, url);
		
	}
	/**
	 * ACTION_CALL dials at once rather than opening the dialer. With phone left as "", the data
	 * URI is just "tel:".
	 */
	public void go_phone(View view){
		Intent intent = null;
        intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
	}

	
}
