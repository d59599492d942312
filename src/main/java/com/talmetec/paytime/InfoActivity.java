/*
 * Shows a help screen whose handlers each open MainActivity with an integer "pagina" extra. The
 * six values run from 1 to 6, in this order: welcome, saydoyou, switchon, select offer,
 * complete/evaluate, get money. Opening the screen reports a page view to Google Analytics, and
 * analytics errors are only printed.
 */
package com.talmetec.paytime;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import utils.GAException;
import utils.GoogleAnalyticsLib;

public class InfoActivity extends Activity{
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		
		// DISPLAY_SHOW_CUSTOM alone hides the title and home icon, so only the
		// layout_actionbar_center custom view set next is shown.
		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		
		getActionBar().setCustomView(R.layout.layout_actionbar_center);
		
		try{
			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited("PAYTIME", "InfoActivity", this);
		}catch (GAException e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * The handlers differ only in the "pagina" value. Each one stacks a new MainActivity on top of
	 * this screen, so back returns here.
	 */
	public void go_tutorial_welcome(View view) {
		Intent i = new Intent(this, MainActivity.class);
		i.putExtra("pagina", 1);
        startActivity(i);
	}
	
	public void go_tutorial_saydoyou(View view) {
		Intent i = new Intent(this, MainActivity.class);
		i.putExtra("pagina", 2);
        startActivity(i);
	}
	
	public void go_tutorial_switchon(View view) {
		Intent i = new Intent(this, MainActivity.class);
		i.putExtra("pagina", 3);
        startActivity(i);
	}
	
	public void go_tutorial_select_offer(View view) {
		Intent i = new Intent(this, MainActivity.class);
		i.putExtra("pagina", 4);
        startActivity(i);
	}
	
	public void go_tutorial_complete_evaluate(View view) {
		Intent i = new Intent(this, MainActivity.class);
		i.putExtra("pagina", 5);
        startActivity(i);
	}
	
	public void go_tutorial_get_money(View view) {
		Intent i = new Intent(this, MainActivity.class);
		i.putExtra("pagina", 6);
        startActivity(i);
	}
}
