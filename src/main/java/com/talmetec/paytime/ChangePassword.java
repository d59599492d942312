/*
 * Lets the user change their password. It first checks the typed current password against the
 * "pass" value in shared preferences, then checks that the new password and its confirmation
 * match. On a mismatch it reports an exception to Google Analytics and shows a dialog with the
 * reason. Otherwise it starts ChangePasswordTask with the new password.
 */
package com.talmetec.paytime;

import Tasks.ChangePasswordTask;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import utils.AsyncTaskExecutionHelper;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class ChangePassword extends Activity{

	EditText et_pass1, et_new_pass, et_new_pass2;

	SharedPreferencesHelper sharedPreferences;

	/**
	 * Holds the last new password passed to ChangePasswordTask; it stays "" until a send passes
	 * both checks.
	 */
	String pass = "";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		
		sharedPreferences = new SharedPreferencesHelper(this);
		
		getActionBar().hide();
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(this.getResources().getColor(R.color.paytimelightgreen));
		}
		
		try{
			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited("PAYTIME", "ChangePassword", this);
		}catch (GAException e){
			e.printStackTrace();
		}
		
		et_pass1 = (EditText)findViewById(R.id.pass_change_pass1);
		et_new_pass2 = (EditText)findViewById(R.id.pass_change_pass2);
		et_new_pass = (EditText)findViewById(R.id.new_pass_change_pass);
		
		
	}
	
	/**
	 * The new passwords are compared only after the current password matches, so the dialog always
	 * names the first failed check. For example, a wrong current password shows "La contraseña
	 * actual no coincide" even if the new ones also differ.
	 */
	public void send_pass(View view){
		boolean error = false;
		String message = "";
		
		String oldPass = sharedPreferences.getString("pass");
		
		if (!et_pass1.getText().toString().equals(oldPass)){
			error = true;
			message = "La contraseña actual no coincide";
		}
		else{
			if (!et_new_pass.getText().toString().equals(et_new_pass2.getText().toString())){
				error = true;
				message = "Las nuevas contraseñas no coinciden";
			}
		}
		
		if (error){
			try{

				int iduser = sharedPreferences.getInt("iduser");

				// Analytics receives the pass_not_match text for both failure cases, while the
				// dialog shows the specific message.
				GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "ChangePassword.java", "send_pass", this.getResources().getString(R.string.pass_not_match), this.getApplicationContext(), "" + iduser);
			}catch (GAException e){
				e.printStackTrace();
			}
			CustomDialog.getInstance(this).openCustomDialog(message);
		}
		else{
			///LLAMADA A CAMBIO DE PASS
			pass = et_new_pass.getText().toString();
			
			// Gets the activity itself, and the new password as its only parameter, run in
			// parallel.
			ChangePasswordTask changePassword = new ChangePasswordTask(this);
			AsyncTaskExecutionHelper.executeParallel(changePassword, pass);
		}
		
		
	}
	
}
