/*
 * Lets the user pick between MyPartners and MyPaytime. Each handler starts its screen with
 * NEW_TASK|CLEAR_TASK, so the chosen screen becomes the only activity in the task and back does
 * not return here.
 */
package com.talmetec.paytime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class IntroSelect extends Activity{
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro_select);
	}
	
	public void goToMyPaytimeBuy(View view){
		Intent intent = new Intent(IntroSelect.this, MyPartners.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
	    startActivity(intent);
	}
	
	public void goToMyPaytime(View view){
		Intent intent = new Intent(IntroSelect.this, MyPaytime.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
	    startActivity(intent);
	}
	

}
