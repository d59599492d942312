/*
 * Shows and validates the first profile form. onCreate fills the country, education, age,
 * profession and income spinners from string resources, each with a leading empty entry, and
 * preselects them, the gender and children toggles, the household counters and the postal code
 * from ProfileSingleton. Public handlers taking a View update the toggles and counters, and a
 * country listener enables the postal code field only for the first country. send_profile_1 checks
 * every field, writes the chosen values back into ProfileSingleton, and then either sends the
 * encoded profile and closes, or opens MyProfile_Form_Finished on first use. A multi-choice dialog
 * path shares type_dialog between ButtonClickHandler, onCreateDialog and the OK handler.
 */
package com.talmetec.paytime;

import Tasks.SendProfileTask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.List;

import models.ProfileJSON;
import models.ProfileSingleton;

import utils.AsyncTaskExecutionHelper;
import utils.CountryUtils;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.ProfileCastingUtilsEncode;
import utils.SharedPreferencesHelper;

/**
 * Form state lives in the view fields below and in ProfileSingleton; the spinner choices reach the
 * singleton only through send_profile_1.
 */
public class MyProfile_Form_Profile_First extends Activity {

	

	/**
	 * Gender toggle views; setMaleSelected and setFemaleSelected keep exactly one of each pair
	 * selected, and send_profile_1 reads the gender from the buttons' selected state.
	 */
	Button buttonFemale;
	Button buttonMale;
	TextView tvFemale;
	TextView tvMale;
	ImageView imMale;
	ImageView imFemale;

	/**
	 * Counters shown as text; the more/less handlers and send_profile_1 parse this text back to an
	 * int, so it must hold digits only.
	 */
	TextView numberChildren;
	TextView numberPeople;
	/**
	 * Row for the number of children, shown only while the yes-children toggle is selected.
	 */
	LinearLayout howmanychildren;
	ImageButton noChildrenButton;
	ImageButton yesChildrenButton;
	/**
	 * Holds the postal code; the country listener enables it only while the first country is
	 * selected.
	 */
	EditText edittextcity; 
    Spinner spincountry;
    Spinner spinedu;
    Spinner spinage;
    Spinner spinjob;
    Spinner spinsalary;
    
    /**
     * Source of the FirstTime, comes_from_settings and iduser values read by this class.
     */
    SharedPreferencesHelper sharedPreferences ;

	
	 /**
	  * Items of the type_dialog 1 multi-choice dialog; as declared here the array is empty, so
	  * that dialog lists no choices and _selections below has length 0.
	  */
	 protected CharSequence[] _options = {  };

	    // Boolean array for initial selected items
	 protected boolean[] _selections =  new boolean[ _options.length ];

	 /**
	  * Five age bands, so the _selections_ages array declared after it gets five flags, all false
	  * at start.
	  */
	 protected CharSequence[] _options_ages =  { "<3" , "3-7", "8-14", "15-18", "+18"};

	    // Boolean array for initial selected items
	 protected boolean[] _selections_ages =  new boolean[ _options_ages.length ];
	 
	 /**
	  * A value of 1 picks the languages dialog in onCreateDialog and saveSelectedLanguages on OK;
	  * any other value, including the default 0 and the 2 set by ButtonClickHandler, picks the
	  * ages dialog and saveSelectedAges.
	  */
	 int type_dialog;
	 /**
	  * Read once in onCreate from FirstTime, defaulting to true; send_profile_1 uses it to decide
	  * whether a completed form opens MyProfile_Form_Finished instead of sending the profile.
	  */
	 boolean firsttime;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_profile_form);
		
		sharedPreferences = new SharedPreferencesHelper(this);
		try {
			// A failure to report the page visit is only printed, so the form still opens.
			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited("PAYTIME", "MyProfile_Form_Profile_First", this);
		} catch (GAException e1) {
			e1.printStackTrace();
		}
		firsttime = sharedPreferences.getBoolean("FirstTime", true);
		buttonMale = (Button) findViewById(R.id.button_male);
		buttonFemale = (Button) findViewById(R.id.button_female);
		tvMale = (TextView) findViewById(R.id.text_male);
		tvFemale = (TextView) findViewById(R.id.text_female);

		imMale = (ImageView) findViewById(R.id.imageGenderMale);
		imFemale = (ImageView) findViewById(R.id.imageGenderFemale);
		
		
		numberChildren = (TextView) findViewById(R.id.numberChildren);
		numberPeople = (TextView) findViewById(R.id.numberPeople);
		
		noChildrenButton = (ImageButton) findViewById(R.id.nochildrenbutton);
		yesChildrenButton = (ImageButton) findViewById(R.id.yeschildrenbutton);

		howmanychildren = (LinearLayout) findViewById(R.id.layoutHowManyChildren);

		spincountry = (Spinner) findViewById(R.id.spinner_residence_country);
		spinedu= (Spinner) findViewById(R.id.spinner_education);
		spinage= (Spinner) findViewById(R.id.spinner_age);
		spinjob= (Spinner) findViewById(R.id.spinner_profession);
		spinsalary= (Spinner) findViewById(R.id.spinner_income);
		
		edittextcity = (EditText) findViewById(R.id.et_city);
		// Keeps the keyboard closed when the form opens, even though the postal code field can
		// take focus.
		getWindow().setSoftInputMode(
			      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		
		
		// City names from resources in resource order, with only_spain appended last.
		List<String> citieshard = new ArrayList<String>();
		
		citieshard.add(getString(R.string.cities_1));
		citieshard.add(getString(R.string.cities_2));
		citieshard.add(getString(R.string.cities_3));
		citieshard.add(getString(R.string.cities_4));
		citieshard.add(getString(R.string.cities_5));
		citieshard.add(getString(R.string.cities_6));
		citieshard.add(getString(R.string.cities_7));
		citieshard.add(getString(R.string.cities_8));
		citieshard.add(getString(R.string.cities_9));
		citieshard.add(getString(R.string.cities_10));
		citieshard.add(getString(R.string.cities_11));
		citieshard.add(getString(R.string.cities_12));
		citieshard.add(getString(R.string.cities_13));
		citieshard.add(getString(R.string.cities_14));
		citieshard.add(getString(R.string.cities_15));
		citieshard.add(getString(R.string.cities_16));
		citieshard.add(getString(R.string.cities_17));
		citieshard.add(getString(R.string.cities_18));
		citieshard.add(getString(R.string.cities_19));
		citieshard.add(getString(R.string.cities_20));
		citieshard.add(getString(R.string.cities_21));
		citieshard.add(getString(R.string.cities_22));
		citieshard.add(getString(R.string.cities_23));
		citieshard.add(getString(R.string.cities_24));
		citieshard.add(getString(R.string.cities_25));
		citieshard.add(getString(R.string.cities_26));
		citieshard.add(getString(R.string.cities_27));
		citieshard.add(getString(R.string.cities_28));
		citieshard.add(getString(R.string.cities_29));
		citieshard.add(getString(R.string.cities_30));
		citieshard.add(getString(R.string.cities_31));
		citieshard.add(getString(R.string.cities_32));
		citieshard.add(getString(R.string.cities_33));
		citieshard.add(getString(R.string.cities_34));
		citieshard.add(getString(R.string.cities_35));
		citieshard.add(getString(R.string.cities_36));
		citieshard.add(getString(R.string.cities_37));
		citieshard.add(getString(R.string.cities_38));
		citieshard.add(getString(R.string.cities_39));
		citieshard.add(getString(R.string.cities_40));
		citieshard.add(getString(R.string.cities_41));
		citieshard.add(getString(R.string.cities_42));
		citieshard.add(getString(R.string.cities_43));
		citieshard.add(getString(R.string.cities_44));
		citieshard.add(getString(R.string.cities_45));
		citieshard.add(getString(R.string.cities_46));
		citieshard.add(getString(R.string.cities_47));
		citieshard.add(getString(R.string.cities_48));
		citieshard.add(getString(R.string.cities_49));
		citieshard.add(getString(R.string.cities_50));
		citieshard.add(getString(R.string.cities_51));
		citieshard.add(getString(R.string.cities_52));
		citieshard.add(getString(R.string.only_spain));
		
		
		
		// Country names in resource order; a blank entry is inserted in front of them further down
		// before they go into the spinner.
		List<String> countrieshard = new ArrayList<String>();
		
		
		countrieshard.add(getString(R.string.countries_1));
		countrieshard.add(getString(R.string.countries_2));
		countrieshard.add(getString(R.string.countries_3));
		countrieshard.add(getString(R.string.countries_4));
		countrieshard.add(getString(R.string.countries_5));
		countrieshard.add(getString(R.string.countries_6));
		countrieshard.add(getString(R.string.countries_7));
		countrieshard.add(getString(R.string.countries_8));
		countrieshard.add(getString(R.string.countries_9));
		countrieshard.add(getString(R.string.countries_10));
		countrieshard.add(getString(R.string.countries_11));
		countrieshard.add(getString(R.string.countries_12));
		countrieshard.add(getString(R.string.countries_13));
		countrieshard.add(getString(R.string.countries_14));
		countrieshard.add(getString(R.string.countries_15));
		countrieshard.add(getString(R.string.countries_16));
		countrieshard.add(getString(R.string.countries_17));
		countrieshard.add(getString(R.string.countries_18));
		countrieshard.add(getString(R.string.countries_19));
		countrieshard.add(getString(R.string.countries_20));
		countrieshard.add(getString(R.string.countries_21));
		countrieshard.add(getString(R.string.countries_22));
		countrieshard.add(getString(R.string.countries_23));
		countrieshard.add(getString(R.string.countries_24));
		countrieshard.add(getString(R.string.countries_25));
		countrieshard.add(getString(R.string.countries_26));
		countrieshard.add(getString(R.string.countries_27));
		countrieshard.add(getString(R.string.countries_28));
		countrieshard.add(getString(R.string.countries_29));
		countrieshard.add(getString(R.string.countries_30));
		countrieshard.add(getString(R.string.countries_31));
		countrieshard.add(getString(R.string.countries_32));
		countrieshard.add(getString(R.string.countries_33));
		countrieshard.add(getString(R.string.countries_34));
		countrieshard.add(getString(R.string.countries_35));
		countrieshard.add(getString(R.string.countries_36));
		countrieshard.add(getString(R.string.countries_37));
		countrieshard.add(getString(R.string.countries_38));
		countrieshard.add(getString(R.string.countries_39));
		countrieshard.add(getString(R.string.countries_40));
		countrieshard.add(getString(R.string.countries_41));
		countrieshard.add(getString(R.string.countries_42));
		countrieshard.add(getString(R.string.countries_43));
		countrieshard.add(getString(R.string.countries_44));
		countrieshard.add(getString(R.string.countries_45));
		countrieshard.add(getString(R.string.countries_46));
		countrieshard.add(getString(R.string.countries_47));
		countrieshard.add(getString(R.string.countries_48));
		countrieshard.add(getString(R.string.countries_49));
		countrieshard.add(getString(R.string.countries_50));
		countrieshard.add(getString(R.string.countries_51));
		countrieshard.add(getString(R.string.countries_52));
		countrieshard.add(getString(R.string.countries_53));
		countrieshard.add(getString(R.string.countries_54));
		countrieshard.add(getString(R.string.countries_55));
		countrieshard.add(getString(R.string.countries_56));
		countrieshard.add(getString(R.string.countries_57));
		countrieshard.add(getString(R.string.countries_58));
		countrieshard.add(getString(R.string.countries_59));
		countrieshard.add(getString(R.string.countries_60));
		countrieshard.add(getString(R.string.countries_61));
		countrieshard.add(getString(R.string.countries_62));
		countrieshard.add(getString(R.string.countries_63));
		countrieshard.add(getString(R.string.countries_64));
		countrieshard.add(getString(R.string.countries_65));
		countrieshard.add(getString(R.string.countries_66));
		countrieshard.add(getString(R.string.countries_67));
		countrieshard.add(getString(R.string.countries_68));
		countrieshard.add(getString(R.string.countries_69));
		countrieshard.add(getString(R.string.countries_70));
		countrieshard.add(getString(R.string.countries_71));
	
		
		// Nationality names from resources, used as the items of dataAdapter.
		List<String> nationalitieshard = new ArrayList<String>();
		nationalitieshard.add(getString(R.string.nationalities_1));
		nationalitieshard.add(getString(R.string.nationalities_2));
		nationalitieshard.add(getString(R.string.nationalities_3));
		nationalitieshard.add(getString(R.string.nationalities_4));
		nationalitieshard.add(getString(R.string.nationalities_5));
		nationalitieshard.add(getString(R.string.nationalities_6));
		nationalitieshard.add(getString(R.string.nationalities_7));
		nationalitieshard.add(getString(R.string.nationalities_8));
		nationalitieshard.add(getString(R.string.nationalities_9));
		nationalitieshard.add(getString(R.string.nationalities_10));
		nationalitieshard.add(getString(R.string.nationalities_11));
		nationalitieshard.add(getString(R.string.nationalities_12));
		nationalitieshard.add(getString(R.string.nationalities_13));
		nationalitieshard.add(getString(R.string.nationalities_14));
		nationalitieshard.add(getString(R.string.nationalities_15));
		nationalitieshard.add(getString(R.string.nationalities_16));
		nationalitieshard.add(getString(R.string.nationalities_17));
		nationalitieshard.add(getString(R.string.nationalities_18));
		nationalitieshard.add(getString(R.string.nationalities_19));
		nationalitieshard.add(getString(R.string.nationalities_20));
		nationalitieshard.add(getString(R.string.nationalities_21));
		nationalitieshard.add(getString(R.string.nationalities_22));
		nationalitieshard.add(getString(R.string.nationalities_23));
		nationalitieshard.add(getString(R.string.nationalities_24));
		nationalitieshard.add(getString(R.string.nationalities_25));
		nationalitieshard.add(getString(R.string.nationalities_26));
		nationalitieshard.add(getString(R.string.nationalities_27));
		nationalitieshard.add(getString(R.string.nationalities_28));
		nationalitieshard.add(getString(R.string.nationalities_29));
		nationalitieshard.add(getString(R.string.nationalities_30));
		nationalitieshard.add(getString(R.string.nationalities_31));
		nationalitieshard.add(getString(R.string.nationalities_32));
		nationalitieshard.add(getString(R.string.nationalities_33));
		nationalitieshard.add(getString(R.string.nationalities_34));
		nationalitieshard.add(getString(R.string.nationalities_35));
		nationalitieshard.add(getString(R.string.nationalities_36));
		nationalitieshard.add(getString(R.string.nationalities_37));
		nationalitieshard.add(getString(R.string.nationalities_38));
		nationalitieshard.add(getString(R.string.nationalities_39));
		nationalitieshard.add(getString(R.string.nationalities_40));
		nationalitieshard.add(getString(R.string.nationalities_41));
		nationalitieshard.add(getString(R.string.nationalities_42));
		nationalitieshard.add(getString(R.string.nationalities_43));
		nationalitieshard.add(getString(R.string.nationalities_44));
		nationalitieshard.add(getString(R.string.nationalities_45));
		nationalitieshard.add(getString(R.string.nationalities_46));
		nationalitieshard.add(getString(R.string.nationalities_47));
		nationalitieshard.add(getString(R.string.nationalities_48));
		nationalitieshard.add(getString(R.string.nationalities_49));
		nationalitieshard.add(getString(R.string.nationalities_50));
		nationalitieshard.add(getString(R.string.nationalities_51));
		nationalitieshard.add(getString(R.string.nationalities_52));
		nationalitieshard.add(getString(R.string.nationalities_53));
		nationalitieshard.add(getString(R.string.nationalities_54));
		nationalitieshard.add(getString(R.string.nationalities_55));
		nationalitieshard.add(getString(R.string.nationalities_56));
		nationalitieshard.add(getString(R.string.nationalities_57));
		nationalitieshard.add(getString(R.string.nationalities_58));
		nationalitieshard.add(getString(R.string.nationalities_59));
		nationalitieshard.add(getString(R.string.nationalities_60));
		nationalitieshard.add(getString(R.string.nationalities_61));
		nationalitieshard.add(getString(R.string.nationalities_62));
		nationalitieshard.add(getString(R.string.nationalities_63));
		nationalitieshard.add(getString(R.string.nationalities_64));
		nationalitieshard.add(getString(R.string.nationalities_65));
		nationalitieshard.add(getString(R.string.nationalities_66));
		nationalitieshard.add(getString(R.string.nationalities_67));
		nationalitieshard.add(getString(R.string.nationalities_68));
		nationalitieshard.add(getString(R.string.nationalities_69));
		nationalitieshard.add(getString(R.string.nationalities_70));
		nationalitieshard.add(getString(R.string.nationalities_71));
		nationalitieshard.add(getString(R.string.nationalities_72));
		nationalitieshard.add(getString(R.string.nationalities_73));
		nationalitieshard.add(getString(R.string.nationalities_74));
		nationalitieshard.add(getString(R.string.nationalities_75));
		nationalitieshard.add(getString(R.string.nationalities_76));
		nationalitieshard.add(getString(R.string.nationalities_77));
		nationalitieshard.add(getString(R.string.nationalities_78));
		nationalitieshard.add(getString(R.string.nationalities_79));
		nationalitieshard.add(getString(R.string.nationalities_80));
		nationalitieshard.add(getString(R.string.nationalities_81));
		nationalitieshard.add(getString(R.string.nationalities_82));
		nationalitieshard.add(getString(R.string.nationalities_83));
		nationalitieshard.add(getString(R.string.nationalities_84));
		nationalitieshard.add(getString(R.string.nationalities_85));
		nationalitieshard.add(getString(R.string.nationalities_86));
		nationalitieshard.add(getString(R.string.nationalities_87));
		nationalitieshard.add(getString(R.string.nationalities_88));
		nationalitieshard.add(getString(R.string.nationalities_89));
		nationalitieshard.add(getString(R.string.nationalities_90));
		nationalitieshard.add(getString(R.string.nationalities_91));
		nationalitieshard.add(getString(R.string.nationalities_92));
		nationalitieshard.add(getString(R.string.nationalities_90));
		nationalitieshard.add(getString(R.string.nationalities_91));
		nationalitieshard.add(getString(R.string.nationalities_92));
		nationalitieshard.add(getString(R.string.nationalities_93));
		nationalitieshard.add(getString(R.string.nationalities_94));
		nationalitieshard.add(getString(R.string.nationalities_95));
		nationalitieshard.add(getString(R.string.nationalities_96));

		// Hides the action bar so the form fills the screen under the status bar.
		getActionBar().hide();
		
		// setStatusBarColor exists only from Lollipop on, and the window must draw system bar
		// backgrounds for that color to show.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	        Window window = getWindow();
	        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	        window.setStatusBarColor(getResources().getColor(R.color.paytimelightgreen));
	    }
		
		List<String> countries = new CountryUtils(getResources().getConfiguration().locale).getCountries();
		
		
	       // Adapter over the nationality list; only its drop-down layout is set further down.
	       ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
	               android.R.layout.simple_spinner_item, nationalitieshard);
		
		 // The blank at index 0 becomes the spinner's starting choice, which send_profile_1
		 // rejects as missing; it also moves countries_1 to position 1.
		 countrieshard.add(0,"");
	      ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this,R.layout.custom_spinner_item,countrieshard);
	       dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
	       spincountry.setAdapter(dataAdapter3);
	       
	       // Restores the saved country by its text: getPosition returns its index in the adapter,
	       // for example 1 when the profile holds countries_1, and -1 when the text is not in the
	       // list.
	       String auxstring = ProfileSingleton.getInstance().getCountry();
	       int auxpos = dataAdapter3.getPosition(auxstring);
	       spincountry.setSelection(auxpos);
	       
	       // A null postal code, or the value 99999 that the country listener stores for every
	       // country but the first, leaves the field empty; any other value is shown as text.
	       if ("99999".equals(ProfileSingleton.getInstance().getPostalcode()) || ProfileSingleton.getInstance().getPostalcode() == null) {
				    	   
		    	   
	    	   
	       } else {

	    	   edittextcity.setText(""+ProfileSingleton.getInstance().getPostalcode()); 
	       }
	       
	       
	       // Education choices: a blank first entry followed by education1 to education10, so
	       // positions 1 to 10 match those resources in order.
	       ArrayAdapter<String> dataAdapter5 = new ArrayAdapter<String>(this,R.layout.custom_spinner_item,new String[] {"",getString(R.string.education1),getString(R.string.education2),getString(R.string.education3),getString(R.string.education4),getString(R.string.education5),getString(R.string.education6),getString(R.string.education7),getString(R.string.education8),getString(R.string.education9),getString(R.string.education10)});
	       dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		    spinedu.setAdapter(dataAdapter5);
		    
		     // Same restore-by-text lookup as for the country spinner.
		     auxstring = ProfileSingleton.getInstance().getEducation();
		     auxpos = dataAdapter5.getPosition(auxstring);
		     spinedu.setSelection(auxpos);
		     
		     
		     // Age ranges are literal strings, so a stored age must match one exactly; a profile
		     // age of 25-34 selects position 3.
		     ArrayAdapter<String> dataAdapterage = new ArrayAdapter<String>(this,R.layout.custom_spinner_item,new String[] {"","6-14","15-24","25-34","35-44","45-55","+55"});
		       dataAdapterage.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			    spinage.setAdapter(dataAdapterage);
			    
			 
			    
			     auxstring = ProfileSingleton.getInstance().getAge();
			     auxpos = dataAdapterage.getPosition(auxstring);
			     spinage.setSelection(auxpos);
			    
			     
			       // Drop-down layout for the nationality adapter.
			       dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				   
			     
			       
			     // Calls the same handlers the toggles use, with a null view that they ignore, so
			     // the restored state looks exactly like a user tap; a false gender selects
			     // female.
			     if (ProfileSingleton.getInstance().isGender()) {
				    	   
				    	   setMaleSelected(null);
				    	   auxstring = getString(R.string.male);
				    	   
			       } else {
			    	   setFemaleSelected(null);
			    	   auxstring = getString(R.string.female);
			       }
			    
			       
			       // The household count is written as text so morePeople, lessPeople and
			       // send_profile_1 can parse it back.
			       numberPeople.setText(""+ProfileSingleton.getInstance().getPeople_home());
			        
			       
			       // Restores the children toggle; setNoSelected also hides the count row and
			       // writes 0 into the count, and the saved count written just after this then
			       // replaces that 0.
			       if (ProfileSingleton.getInstance().isChildrens()) {
		    	   setYesSelected(null);
		    	   
		       } else {
		    	   setNoSelected(null);
		       }
			       
			       numberChildren.setText(""+ProfileSingleton.getInstance().getNchildens());
			       
			       
			       // Profession list: a blank entry, then the job resources in the order written
			       // here rather than their numeric order, so a spinner position does not equal
			       // the number in the resource name.
			       ArrayAdapter<String> dataAdapter13 = new ArrayAdapter<String>(this,R.layout.custom_spinner_item,new String[] {"",getString(R.string.job_14),getString(R.string.job_6),getString(R.string.job_15),getString(R.string.job_16),getString(R.string.job_17),getString(R.string.job_18),getString(R.string.job_19),getString(R.string.job_20),getString(R.string.job_21),getString(R.string.job_22),getString(R.string.job_23),getString(R.string.job_24),getString(R.string.job_4),getString(R.string.job_25),getString(R.string.job_1),getString(R.string.job_26),
			    		              getString(R.string.job_27),getString(R.string.job_28),getString(R.string.job_29),getString(R.string.job_30),getString(R.string.job_31),getString(R.string.job_32),getString(R.string.job_11),getString(R.string.job_33),getString(R.string.job_9),getString(R.string.job_34),getString(R.string.job_35),getString(R.string.job_36),getString(R.string.job_5),getString(R.string.job_3),getString(R.string.job_37),getString(R.string.job_38),getString(R.string.job_39),
			    		              getString(R.string.job_40),  getString(R.string.job_41),getString(R.string.job_8),getString(R.string.job_42),getString(R.string.job_43),getString(R.string.job_7),getString(R.string.job_44),getString(R.string.job_45),getString(R.string.job_46),getString(R.string.job_47),getString(R.string.job_2),getString(R.string.job_48),getString(R.string.job_49),getString(R.string.job_50),getString(R.string.job_10),getString(R.string.job_51),getString(R.string.job_52),getString(R.string.job_53),getString(R.string.job_54),getString(R.string.job_55),getString(R.string.job_12),getString(R.string.job_13)});
				       dataAdapter13.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					    spinjob.setAdapter(dataAdapter13);
					   
					     auxstring = ProfileSingleton.getInstance().getJob();
					     auxpos = dataAdapter13.getPosition(auxstring);
					     spinjob.setSelection(auxpos);    
			
					     // Income bands salary_1 to salary_6 behind the blank entry, at positions
					     // 1 to 6.
					     ArrayAdapter<String> dataAdapter14 = new ArrayAdapter<String>(this,R.layout.custom_spinner_item,new String[] {"",getString(R.string.salary_1),getString(R.string.salary_2),getString(R.string.salary_3),getString(R.string.salary_4),getString(R.string.salary_5),getString(R.string.salary_6)});
					       dataAdapter14.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						    spinsalary.setAdapter(dataAdapter14);
							   
						     auxstring = ProfileSingleton.getInstance().getSalary();
						     auxpos = dataAdapter14.getPosition(auxstring);
						     spinsalary.setSelection(auxpos); 
						     
	
						     
	       // Watches the postal code field; as soon as it holds exactly five characters, focus is
	       // requested on the supercontainer layout, taking it off the field. At four or six
	       // characters nothing happens.
	       edittextcity.addTextChangedListener(new TextWatcher() {
						          public void afterTextChanged(Editable s) {
						        	  
						        	  
						        	  String aux = edittextcity.getText().toString();
						        	  if (aux.length() == 5) {
						        		  RelativeLayout root = (RelativeLayout) findViewById(R.id.supercontainer);
						        		  root.requestFocus();
						        	  } else {
						        		  
						        		  
						        	  }
						        		 
						          }          
						          public void  beforeTextChanged(CharSequence s, int start,int count, int after) {           
						              
						          }          
						          public  void  onTextChanged(CharSequence s, int start,int before, int count) {
						        	
							      }
						      });
		
						
						
						// Country changes drive the postal code field. The spinner reports its
						// selection after layout, so the country restored above also passes
						// through this listener when the form opens.
						spincountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							

						    @Override
						    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
						    	
						    	
						    	 // The postal code field is only enabled for the first country in the list
						    	 String country = parentView.getItemAtPosition(position).toString();
						    	 // Compared by text against countries_1, not by position; any
						    	 // other choice, including the blank entry at position 0, disables
						    	 // and clears the field and stores 99999 as the postal code in
						    	 // ProfileSingleton.
						    	 if (country.equals(getString(R.string.countries_1))) {
						    		 
						    		 edittextcity.setEnabled(true);
						    		 // Numeric input while enabled; TYPE_NULL in the other branch
						    		 // marks the field as taking no typed input at all.
						    		 edittextcity.setInputType(InputType.TYPE_CLASS_NUMBER);
						    		 
						    	 } else {
						    		 ProfileSingleton.getInstance().setPostalcode("99999");
						    		 edittextcity.setEnabled(false);
						    		 edittextcity.setInputType(InputType.TYPE_NULL);
						    		 edittextcity.setText("");
						    	 }
						      
						    }

						    @Override
						    public void onNothingSelected(AdapterView<?> parentView) {
						    }

						});
	}
	
	
	
	@Override 
	public void onBackPressed() {
	
		// Closes the form without running send_profile_1, so the spinner and counter choices are
		// not written to ProfileSingleton.
		finish();
    
	}   
	 @Override
	    protected Dialog onCreateDialog( int id ) {
	                Dialog d;
	                AlertDialog.Builder builder;

	                if (type_dialog == 1) {
	                	//languages
	               
	                builder = new AlertDialog.Builder( this );

	                // Set a title for alert dialog
	                builder.setTitle(R.string.languages);

	                // Set multiple choice items for alert dialog
	                builder.setMultiChoiceItems(_options, _selections, new DialogSelectionClickHandler());

	                // Set the positive/yes button click listener
	                builder.setPositiveButton( "OK", new DialogButtonClickHandler() );
	                d = builder.show();
	                
	                // The divider is looked up by its framework name at run time and may not
	                // exist, hence the null check before coloring it.
	                int dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
	                View divider = d.findViewById(dividerId);
	                if (divider != null) {
	                	divider.setBackgroundColor(getResources().getColor(R.color.fair));
	                }


					// Replaces the OK button background with the app's selector drawable.
					Button b = ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE);
					if (b != null) {
						b.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_positive_button));
					}
	                
					// Colors and centers the title, found the same way by its framework name.
					int textViewId = d.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
					TextView tv = (TextView) d.findViewById(textViewId);
					tv.setTextColor(getResources().getColor(R.color.fairblack));
					tv.setGravity(Gravity.CENTER);
	                } else {
	                	
		                // Every other type_dialog value gives the ages dialog: a title and an OK
		                // button but no list items.
		                builder = new AlertDialog.Builder( this );

		                // Set a title for alert dialog
		                builder.setTitle(R.string.ages);

		                // Set the positive/yes button click listener
		                builder.setPositiveButton( "OK", new DialogButtonClickHandler() );
		                d = builder.show();
		                
		                int dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
		                View divider = d.findViewById(dividerId);
		                if (divider != null) {
		                	divider.setBackgroundColor(getResources().getColor(R.color.fair));
		                }


						Button b = ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE);
						if (b != null) {
							b.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_positive_button));
						}
		                
						int textViewId = d.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
						TextView tv = (TextView) d.findViewById(textViewId);
						tv.setTextColor(getResources().getColor(R.color.fairblack));
						tv.setGravity(Gravity.CENTER);
	                	
	                }

	        return d;
	    }
	 
	 
	    /**
	     * Sends OK to the saver that matches type_dialog; any other button falls through the
	     * switch and does nothing.
	     */
	    public class DialogButtonClickHandler implements DialogInterface.OnClickListener
	    {
	        @Override
	        public void onClick( DialogInterface dialog, int clicked )
	        {
	            switch ( clicked )
	            {
	                case DialogInterface.BUTTON_POSITIVE:
	                	
	                	if (type_dialog == 1) {
	                		saveSelectedLanguages();
	                	} else saveSelectedAges();
	                    break;
	            }
	        }
	    }
	    
	    // Define a selection click listener for the dialog multi choice items
	    public class DialogSelectionClickHandler implements DialogInterface.OnMultiChoiceClickListener
	    {
	        /**
	         * Only logs the toggled option; the dialog itself writes each new checked state into
	         * _selections, the array passed to setMultiChoiceItems, which saveSelectedLanguages
	         * later reads.
	         */
	        @Override
	        public void onClick( DialogInterface dialog, int clicked, boolean selected )
	        {
	            Log.i( "ME", _options[ clicked ] + " selected: " + selected );
	        }
	    }

	    
	    // Logs the user selections
	    protected void saveSelectedLanguages()
	    {

	        // Walks _options and _selections together by index; both have the same length because
	        // _selections is sized from _options, and with the empty _options the loop does not
	        // run.
	        for ( int i = 0; i < _options.length; i++ )
	        {

	        	if (_selections[i]) {
	        		
	        	}
	            Log.i( "ME", _options[ i ] + " selected: " + _selections[ i ] );
	        }
	       
	    }


	    protected void saveSelectedAges()
	    {

	       
	       
	    }
	    
	    
	    /**
	     * Sets type_dialog to 2 before showDialog(1), so when dialog 1 is first created it is the
	     * ages dialog.
	     */
	    public class ButtonClickHandler implements View.OnClickListener
	    {
	        @Override
	        public void onClick( View view )
	        {	
	        	type_dialog = 2;
	        	showDialog(1);
	        	
	        	
	        }
	    }

	
	
	/**
	 * Checks every field in one pass without stopping at the first error, so all missing fields
	 * get their error border at once, and writes each valid value into ProfileSingleton as it
	 * goes. Only when nothing is missing does it move on, by one of three paths: settings,
	 * returning user or first run.
	 */
	public void send_profile_1(View v) {
		
		
		 boolean notcomplete = false;
		  // A selected blank entry counts as missing.
		  String auxstring = (String)spincountry.getSelectedItem();
		
		  
		  if (!auxstring.equals("")) {
			  spincountry.setBackgroundResource(R.drawable.noerror_border);
			  ProfileSingleton.getInstance().setCountry((String)spincountry.getSelectedItem());
		  } else {
			  spincountry.setBackgroundResource(R.drawable.error_border);
			  notcomplete=true;
		  }
		  
		  // Any non-empty postal code is stored, whatever the country. An empty one is an error
		  // only when the selected country text equals the literal below; for other countries the
		  // listener has already stored 99999.
		  String aux = edittextcity.getText().toString();
		  if (aux.length() > 0) {
			  edittextcity.setBackgroundResource(R.drawable.noerror_border_ed);
			  ProfileSingleton.getInstance().setPostalcode(aux);
		  } else {
			  String aux1 = (String)spincountry.getSelectedItem();
			    if (aux1.equals("Espa\u00f1a")) {
			    	 edittextcity.setBackgroundResource(R.drawable.error_border_ed);
					  notcomplete = true;
					  
			    }
			 
		  }
		  
		  
		  
		  auxstring = (String)spinedu.getSelectedItem();
			
		  
		  if (!auxstring.equals("")) {
			  spinedu.setBackgroundResource(R.drawable.noerror_border);
			  ProfileSingleton.getInstance().setEducation((String)spinedu.getSelectedItem());
		  } else {
			  spinedu.setBackgroundResource(R.drawable.error_border);
			  notcomplete=true;
		  }
		  
		  // The age is stored exactly as its spinner text, which onCreate matches against the same
		  // literals when restoring it.
		  String aux1 = (String)spinage.getSelectedItem();
		  
		  
		  if (!aux1.equals("")) {
			  ProfileSingleton.getInstance().setAge(aux1);
		  } else {
			  spinage.setBackgroundResource(R.drawable.error_border);
			  notcomplete=true;
		  }
		  
		  // The toggles are kept exclusive, so at most one branch applies; with neither selected
		  // the form counts as incomplete.
		  if (buttonMale.isSelected()) {
			  ProfileSingleton.getInstance().setGender(true);
		  } else if (buttonFemale.isSelected()){
			  ProfileSingleton.getInstance().setGender(false);
		  } else notcomplete = true;
		  
		  // Parses the counter text, which only onCreate and this class's handlers write.
		  ProfileSingleton.getInstance().setPeople_home(Integer.parseInt(numberPeople.getText().toString()));
		  
		  if (yesChildrenButton.isSelected()) {
			  ProfileSingleton.getInstance().setChildrens(true);
		  } else if (noChildrenButton.isSelected()){
			  ProfileSingleton.getInstance().setChildrens(false);
		  } else notcomplete = true;
		  
		  
		  // With the no-children toggle selected this stores 0, because setNoSelected resets the
		  // count text.
		  ProfileSingleton.getInstance().setNchildens(Integer.parseInt(numberChildren.getText().toString()));
		  
		  
		  
		  
		  auxstring = (String)spinjob.getSelectedItem();
			
		  
		  if (!auxstring.equals("")) {
			  spinjob.setBackgroundResource(R.drawable.noerror_border);
			  ProfileSingleton.getInstance().setJob((String)spinjob.getSelectedItem());
		  } else {
			  spinjob.setBackgroundResource(R.drawable.error_border);
			  notcomplete=true;
		  }
		  
		  auxstring = (String)spinsalary.getSelectedItem();
			
		  
		  if (!auxstring.equals("")) {
			  spinsalary.setBackgroundResource(R.drawable.noerror_border);
			  ProfileSingleton.getInstance().setSalary((String)spinsalary.getSelectedItem());
		  } else {
			  spinsalary.setBackgroundResource(R.drawable.error_border);
			  notcomplete=true;
		  }
		  
		  // comes_from_settings is checked before firsttime, so a visit from settings sends the
		  // profile and closes, even on first use.
		  if (!notcomplete) {	  
		 
			    boolean isfromsettings = sharedPreferences.getBoolean("comes_from_settings", false);
			    
			    if (isfromsettings) {
			    
			    	// init_tables is called before convert at both call sites in this class; the
			    	// resulting ProfileJSON goes to SendProfileTask, run through
			    	// AsyncTaskExecutionHelper.executeParallel while this activity finishes.
			    	ProfileCastingUtilsEncode pfencoder = new ProfileCastingUtilsEncode(this.getBaseContext()); 
			    	pfencoder.init_tables();
			    	ProfileJSON profile = pfencoder.convert();
			    	
			    	SendProfileTask sendProfileTask = new SendProfileTask(this);
			    	AsyncTaskExecutionHelper.executeParallel(sendProfileTask, profile);
			    	
			    	// Reports an UPDATE_HOBBIES event to both analytics libraries, with the stored
			    	// iduser as the user label for the second; a GAException is only printed and
			    	// does not stop finish.
			    	AppsFlyerLib.trackEvent(getApplicationContext(), "UPDATE_HOBBIES", null);

			        try {
			        	int iduser = sharedPreferences.getInt("iduser");
			        	GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendEvent("PAYTIME","EVENT","UPDATE_HOBBIES",null, getApplicationContext(), ""+iduser);
					} catch (GAException e) {
						e.printStackTrace();
					}
			    	finish();
			    } else if (!firsttime) {
			    	
			    	
			    	// Returning user outside settings: builds and sends the profile the same way
			    	// but reports no events.
			    	ProfileCastingUtilsEncode pfencoder = new ProfileCastingUtilsEncode(this.getBaseContext()); 
			    	pfencoder.init_tables();
			    	ProfileJSON profile = pfencoder.convert();
			    	
			    	SendProfileTask sendProfileTask = new SendProfileTask(this);
			    	AsyncTaskExecutionHelper.executeParallel(sendProfileTask, profile);
			    	finish();
			    } else {
			    	// First run: nothing is sent here; the flags start MyProfile_Form_Finished in
			    	// a fresh task and clear the current one, so back does not lead to this form.
			    	Intent myIntent = new Intent(MyProfile_Form_Profile_First.this, MyProfile_Form_Finished.class); 
			    	myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			    	MyProfile_Form_Profile_First.this.startActivity(myIntent); 

			    }
		  } else {
			  try {
				  // Incomplete form: reports the failure with the iduser label, then asks the user
				  // through CustomDialog to fill all fields.
				  int iduser = sharedPreferences.getInt("iduser");
				  GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendException("PAYTIME","MyProfile_Form_Profile_First.java","send_profile_1","Hay campos sin rellenar",getApplicationContext(), ""+iduser);
			  } catch (GAException e) {
				  e.printStackTrace();
			  }
			  CustomDialog.getInstance(this).openCustomDialog(getString(R.string.fill_all_fields));
		  }
	}

	/**
	 * Selects the male button, label and image and clears the female ones, keeping the pair
	 * exclusive; the view argument is ignored, so onCreate can pass null.
	 */
	public void setMaleSelected(View v) {
		buttonMale.setSelected(true);
		buttonFemale.setSelected(false);
		
		tvMale.setSelected(true);
		tvFemale.setSelected(false);
		
		imMale.setSelected(true);
		imFemale.setSelected(false);
		
	}

	/**
	 * Mirror of setMaleSelected for the female views.
	 */
	public void setFemaleSelected(View v) {
		buttonMale.setSelected(false);
		buttonFemale.setSelected(true);
		
		tvMale.setSelected(false);
		tvFemale.setSelected(true);
		
		imMale.setSelected(false);
		imFemale.setSelected(true);
	}

	/**
	 * Also hides the count row and sets the count to 0, so a later switch to yes starts counting
	 * from zero.
	 */
	public void setNoSelected(View v) {
		noChildrenButton.setSelected(true);
		yesChildrenButton.setSelected(false);
		howmanychildren.setVisibility(View.GONE);
		numberChildren.setText("0");
	}
	/**
	 * Shows the count row and keeps the count already displayed.
	 */
	public void setYesSelected(View v) {
		noChildrenButton.setSelected(false);
		yesChildrenButton.setSelected(true);
		howmanychildren.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Adds one up to a limit of 10: 3 becomes 4, while 10 stays 10.
	 */
	public void morePeople (View v) {
		int number = Integer.parseInt(numberPeople.getText().toString());
		if (number != 10) {
			number = number+1;
		} else {

		}
		numberPeople.setText(""+number);
	}
	
	/**
	 * Subtracts one down to 0: 1 becomes 0, while 0 stays 0.
	 */
	public void lessPeople (View v) {
		int number = Integer.parseInt(numberPeople.getText().toString());
		if (number != 0) {
			number = number-1;
		} else {

		}
		numberPeople.setText(""+number);
	}
	
	/**
	 * Same 0 to 10 range for the children count: 9 becomes 10, 10 stays 10.
	 */
	public void moreChildren (View v) {
		int number = Integer.parseInt(numberChildren.getText().toString());
		if (number != 10) {
			number = number+1;
		} else {

		}
		numberChildren.setText(""+number);
	}

	/**
	 * Lowers the children count down to 0, as lessPeople does for the household.
	 */
	public void lessChildren (View v) {
		int number = Integer.parseInt(numberChildren.getText().toString());
		if (number != 0) {
			number = number-1;
		} else {

		}
		numberChildren.setText(""+number);
	}
}
