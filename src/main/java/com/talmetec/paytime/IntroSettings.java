/*
 * Shows the introductory settings screen. onCreate logs a page visit to analytics, centres a
 * custom action bar, clears the comes_from_settings flag, renders the intro_settings string
 * resource as styled HTML and shrinks that text on short screens. A button tap then moves on to
 * the first profile form without finishing this screen, so Back returns here.
 */
package com.talmetec.paytime;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class IntroSettings extends Activity{
	SharedPreferencesHelper sharedPreferences;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_settings);
        sharedPreferences = new SharedPreferencesHelper(this);
        
        try {
			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited("PAYTIME", "IntroSettings",this);
		} catch (GAException e) {
			e.printStackTrace();
		}
        
      //set action bar
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(R.layout.layout_actionbar_center);
        
    	DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
		// Converts the pixel height into density-independent units; for example 1184 px at density
		// 2.0 gives 592, which is below 640 and triggers the smaller 16sp text, while 1280 px
		// gives 640 and keeps the layout size.
		float height = metrics.heightPixels/metrics.density;
        sharedPreferences.setBoolean("comes_from_settings", false);
        
        TextView IntroSettings_textlabel = (TextView)findViewById(R.id.text_intro_settings);
		String formattedString = getString(R.string.intro_settings);
		Spanned styledText = Html.fromHtml(formattedString);
        
        IntroSettings_textlabel.setText(styledText);
        
   	 	if (height<640) IntroSettings_textlabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        
    }

	public void next_settings (View v){
		Intent myIntent = new Intent(this, MyProfile_Form_Profile_First.class);
		startActivity(myIntent);
	}
    
}
