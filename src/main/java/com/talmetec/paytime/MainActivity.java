package com.talmetec.paytime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class MainActivity extends Activity {

	SharedPreferencesHelper sharedPreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.onboarding);

		getActionBar().hide();
		
		sharedPreferences = new SharedPreferencesHelper(this);

		try {
			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited("PAYTIME", "MainActivity", this);
		} catch (GAException e) {
			e.printStackTrace();
		}
	}
	
	public void goNext(View v){
		//obtenemos el id de usuario
		int userid = sharedPreferences.getInt("iduser");
		
		//si no hay sesión ativa nos vamos a la pantalla de Login 
		if (userid==0){
			
			Intent myIntent = new Intent(this, IntroLoginActivity.class);	
			myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(myIntent);

		}else{//si ya tenemos sesion activa nos vamos a la pantalla de seleccion
			
			Intent myIntent = new Intent(this, IntroSelect.class);	
			myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(myIntent);
			finish();
		} 
		
	}
}
