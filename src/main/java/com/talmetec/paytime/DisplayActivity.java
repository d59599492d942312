/*
 * Shows a full-screen display ad whose image URL arrives in the "url" extra. Tapping the image
 * opens the "landing" extra in a viewer for ACTION_VIEW. Creating the screen reports the display
 * through PutVideoDisplayTask, and it builds an App Indexing client that onStart connects and
 * onStop disconnects. Back goes to MyPaytime and next goes to MyPaidsDisplay, each in a fresh task
 * that clears this one.
 */
package com.talmetec.paytime;

import Tasks.PutVideoDisplayTask;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import utils.AsyncTaskExecutionHelper;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class DisplayActivity extends BaseActivity {

	ImageView displayImage;
	/**
	 * Both are overwritten in onCreate by getStringExtra, which yields null when the extra is
	 * missing.
	 */
	String path = "", landing = "";
	
	SharedPreferencesHelper sharedPreferences;
	
    private GoogleApiClient client;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_display);

		getActionBar().hide();
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(this.getResources().getColor(R.color.paytimelightgreen));
		}
		
		sharedPreferences = new SharedPreferencesHelper(this);
		
		try{
			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited("PAYTIME", "DisplayActivity", this);
		}catch (GAException e){
			e.printStackTrace();
		}
		
		path = getIntent().getStringExtra("url");
		landing = getIntent().getStringExtra("landing");
		
		displayImage = (ImageView)findViewById(R.id.image_display);
		
        AQuery aq = new AQuery(displayImage);
		
		
		// The two true flags turn on AQuery's memory and file caching for the downloaded image.
		aq.id(displayImage).image(path, true, true, 0, 0, null, 0, 1.0f);
	
		displayImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// landing is read when the tap happens, using the value set in onCreate.
					Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( landing ) );
					startActivity( browse );
				}
		});
		
		// Runs on every onCreate, so if the activity is recreated, for example on rotation, the
		// display is reported again.
		PutVideoDisplayTask putVideoDisplayTask = new PutVideoDisplayTask(this);
		AsyncTaskExecutionHelper.executeParallel(putVideoDisplayTask);
		
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	/**
	 * Does not call super, so the activity is not simply finished. MyPaytime is started with
	 * NEW_TASK|CLEAR_TASK, which removes this activity and everything under it.
	 */
	@Override
	public void onBackPressed() {
		Intent myIntent = new Intent(DisplayActivity.this, MyPaytime.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
	    startActivity(myIntent);
	}
	
	public void next(View view){
		Intent myIntent = new Intent(DisplayActivity.this, MyPaidsDisplay.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
	    startActivity(myIntent);
	}
	
	@Override
	public void onStart() {
	    super.onStart();

	    // App Indexing: report this screen as viewed
	    client.connect();
	    Action viewAction = Action.newAction(
	        Action.TYPE_VIEW,
	        "Display Page",
	        Uri.parse("http://host/path"),
	        Uri.parse("android-app://com.talmetec.paytime/http/host/path")
	    );
	    // The client is built in onCreate, which always runs before onStart, so it exists when
	    // connect is called here.
	    AppIndex.AppIndexApi.start(client, viewAction);
	}

	@Override
	public void onStop() {
	    super.onStop();

	    // App Indexing: end the view of this screen
	    Action viewAction = Action.newAction(
	        Action.TYPE_VIEW,
	        "Display Page",
	        Uri.parse("http://host/path"),
	        Uri.parse("android-app://com.talmetec.paytime/http/host/path")
	    );
	    // The view is ended while the client is still connected, and only then disconnected.
	    AppIndex.AppIndexApi.end(client, viewAction);
	    client.disconnect();
	}
	
}
