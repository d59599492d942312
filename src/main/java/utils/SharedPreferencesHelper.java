/*
 * Wraps one private SharedPreferences file named by SHARED_PREF_NAME, with key constants and typed
 * getters and setters. Each setter opens its own editor and commits at once, so writing several
 * keys means several separate writes. Missing keys read as null for strings, 0 for int and float,
 * the caller's default for boolean, and LOCKED for a status.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import models.StatusType;

public class SharedPreferencesHelper {

	/**
	 * The constants below are key names to pass to the getters and setters.
	 */
	public static final String PROFILE_ID = "profile_id"; 
	
	public static final String USER_PROFILE = "userProfile";
	
	public static final String CHECK_SPAIN = "checkSpain";
	
	public static final String CAMPAIGN_ID = "idcampaing";
	
	public static final String OFFER_ID = "idoffer";
	
	public static final String REG_ID = "regid";
	
	public static final String USER_MAIL = "user";
	
	/**
	 * This has the same key text as PASSWORD, so both read and write one entry.
	 */
	public static final String PASS_MAIL = "pass";
	
	public static final String DAILY_MAX_MONEY = "dailymaxmoney";
	
	public static final String LOCKED_TYPE = "lockedType";
	
	public static final String SHARED_PREF_NAME = "MY_SHARED_PREF";
	
	public static final String HAS_PROFILE = "HasProfile";
	
	public static final String IDUSER = "iduser";
	
	public static final String SESSION_TOKEN = "session_token";

	public static final String PASSWORD = "pass";
	
	public static final String FIRST_FORM = "first_form";
	
	public static final String TOTAL_BALANCE = "total_balance";
	
	public static final String BALANCE = "balance";
	
	public static final String FIRST_TIME = "FirstTime";

	public static final String ALREADY_BUY = "already_buy";
	
	public static final String SHOW_DISCLAIMER = "show_disclaimer";
	
	public static final String COMES_FROM_SETTINGS = "comes_from_settings";
	
	public static final String LAST_BID = "lastbid";
	
	public static final String NEW_MESSAGES = "new_messages";
	
	public static final String TARJETA_RENFE = "tarjetaRenfe";
	
	public static final String IS_RENFE = "isRenfe";	
	
	SharedPreferences settings;

	public SharedPreferencesHelper(Context context) {
		// Every instance opens the same named file, so a value written through one instance is
		// seen by the others.
		settings = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
	}

	public String getString(String val) {
		// Returns null when absent, so callers must handle a missing value.
		return settings.getString(val, null);
	}

	public void setString(String clave, String valor) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(clave, valor);
		// commit writes synchronously and blocks the calling thread. Its boolean result is
		// ignored.
		editor.commit();
	}

	public int getInt(String val) {
		// A stored 0 and a missing key both read as 0. A key holding another type throws
		// ClassCastException.
		return settings.getInt(val, 0);
	}

	public void setInt(String clave, int valor) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(clave, valor);
		editor.commit();
	}
	
	public boolean getBoolean(String val, boolean defaultValue) {
		return settings.getBoolean(val, defaultValue);
	}

	public void setBoolean(String clave, boolean valor) {
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(clave, valor);
		editor.commit();
	}
	
	public float getFloat(String val){
		return settings.getFloat(val, 0);
	}
	
	public void setStatusType(String clave, StatusType valor){		
		SharedPreferences.Editor editor = settings.edit();
		// A null value throws NullPointerException here, before anything is written.
		Log.d("STATUS", valor.name());
		editor.putString(clave, valor.name());
		editor.commit();
	}
	
	public StatusType getStatusType(String val){		
		// A status not yet fetched from the server reads as LOCKED.
		return StatusType.valueOf(settings.getString(val, StatusType.LOCKED.name()));
	}
	
	public void setFloat(String clave, float valor){
		SharedPreferences.Editor editor = settings.edit();
		editor.putFloat(clave, valor);
		editor.commit();	
	}

	public void clear() {
		SharedPreferences.Editor editor = settings.edit();
		// Removes every entry in the file, including keys not listed in this class.
		editor.clear().commit();
	}

}
