/*
 * Runs the second step of the profile form, with nine spinners and a multi-choice dialog for
 * children's ages, all filled in from the shared ProfileSingleton when the screen opens. onCreate
 * gives each spinner a list whose first entry is blank, meaning "not chosen". It then selects the
 * entry whose text equals the stored value, and reloads the checked ages into _selections_ages and
 * selectedages. send_profile_1 checks eight of the spinners, writes the chosen values back into
 * the singleton, and marks blank ones with an error border. When nothing is blank, it moves on to
 * the next screen, which depends on the "FirstTime" preference. The type_dialog field is set
 * before showDialog, and it decides which list onCreateDialog builds and how the dialog handlers
 * act.
 */
package com.talmetec.paytime;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import models.ProfileSingleton;

import utils.CountryUtils;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class MyProfile_Form_Profile_Second extends Activity{

	//spinners
	Spinner spinedu, spinage, spinmarital, spinhomepeople, spinrolhome, spinqchild, spinnchild, spinjob, spinsalary;
	Button btn, multipleages;
	
	SharedPreferencesHelper sharedPreferences;
	/**
	 * Read once in onCreate and never changed here; it sets both the button label and which screen
	 * send_profile_1 opens next.
	 */
	boolean firsttime; //First time to configurate profile info
	
	/**
	 * Read by onCreateDialog, DialogSelectionClickHandler and DialogButtonClickHandler;
	 * ButtonClickHandler is the only writer and always stores 2.
	 */
	int type_dialog; //1 = Idiomas / 2= Edades
	
	protected CharSequence[] _options = {};
    /**
     * Sized from _options when the object is built, so both arrays have length zero and stay
     * parallel only if they are reassigned together.
     */
    protected boolean[] _selections = new boolean[_options.length];
	
    protected CharSequence[] _options_ages = {"<3", "3-7", "8-14", "15-18", "+18"};
    /**
     * Parallel to _options_ages by index and passed straight to setMultiChoiceItems, so the dialog
     * writes each toggle into this array; saveSelectedAges reads the result. Toggles made before
     * the dialog is dismissed without OK also stay in the array.
     */
    protected boolean[] _selections_ages = new boolean[_options_ages.length];
    
    /**
     * Filled from the stored ages when the screen opens, and replaced when the ages dialog is
     * confirmed. send_profile_1 stores it as is.
     */
    List<String> selectedages = new ArrayList<String>();
	
	@Override
    protected void onCreate(Bundle savedInstanceState) { 
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_my_profile_form_second);
	    
		try {
			// A GAException is only printed, so a failed page-view report never stops the screen
			// from opening.
			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited("PAYTIME", "MyProfile_Form_Profile_Second", this);
		} catch (GAException e) {
			e.printStackTrace();
		}
	    
	    sharedPreferences = new SharedPreferencesHelper(this);
	    // Defaults to true when the key was never stored, so a fresh install takes the first-time
	    // path.
	    firsttime = sharedPreferences.getBoolean("FirstTime", true);
	    
	    spinedu = (Spinner)findViewById(R.id.spinner_education);
	    spinage = (Spinner)findViewById(R.id.spinner_age);
	    spinmarital = (Spinner)findViewById(R.id.spinner_marital);
	    spinhomepeople = (Spinner)findViewById(R.id.spinner_people_home);
	    spinrolhome = (Spinner)findViewById(R.id.spinner_rol_home);
	    spinqchild = (Spinner)findViewById(R.id.spinner_q_childrens);
	    spinnchild = (Spinner)findViewById(R.id.spinner_n_childrens);
	    spinjob = (Spinner)findViewById(R.id.spinner_job);
	    spinsalary = (Spinner)findViewById(R.id.spinner_salary);
	    
	    btn = (Button)findViewById(R.id.btn_send_profile_1);
	    
	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    
	    //change button text if its modifiying quick profile, if its the first time its button
	    //is "NEXT"
	    if(!firsttime)
	    	btn.setText(R.string.save);
	    
		//formmating progress bar
		LinearLayout progress_bar = (LinearLayout)findViewById(R.id.progressbar);
	    // The progress bar is one sixth of the display width in pixels, using integer division: a
	    // 1080 px display gives 180, and a 720 px display gives 120.
	    Display display = getWindowManager().getDefaultDisplay();
	    int width = display.getWidth();  // deprecated
	    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width/6, LinearLayout.LayoutParams.MATCH_PARENT);
	    progress_bar.setLayoutParams(lp);
	    
	    //ActionBar event
	    getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
	    
	    //setting header XML as the custom actionbar
	    getActionBar().setCustomView(R.layout.layout_actionbar_center);

	    
		// custom dialog
	    multipleages = (Button)findViewById(R.id.btn_age_childrens);
	    // The children's-ages button opens the ages dialog through ButtonClickHandler instead of a
	    // layout-declared handler.
	    multipleages.setOnClickListener(new ButtonClickHandler());
	    
	    //utils
	    new CountryUtils(getResources().getConfiguration().locale);
	    
	    //RELLENAR LAS EDADES DE LOS HIJOS
	    List<String> pro_ages = ProfileSingleton.getInstance().getAge_childrens();

    	// Marks each age option whose text exactly equals a stored age. For example, stored
    	// ["3-7", "+18"] gives [false, true, false, false, true]. Stored strings that match no
    	// option are ignored, and duplicates just set the same flag again.
    	if(pro_ages != null)
    		for(int i=0; i<pro_ages.size(); i++)
    			for(int j=0; j<_options_ages.length; j++)
    				if(_options_ages[j].equals(pro_ages.get(i)))
    					_selections_ages[j] = true;
    	// Runs even when no ages were stored, so selectedages always becomes a fresh list built
    	// from the flags (empty when none are set) before send_profile_1 can read it.
    	saveSelectedAges();

	    
	    // The blank first entry is what send_profile_1 treats as "not chosen". The other entries
	    // are localized strings, so a stored value only matches when it was saved in the same
	    // language.
	    ArrayAdapter<String> dataAdapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{"", 
	    		getString(R.string.education1), 
	    		getString(R.string.education2),
	    		getString(R.string.education3),
	    		getString(R.string.education4),
	    		getString(R.string.education5),
	    		getString(R.string.education6),
	    		getString(R.string.education7),
	    		getString(R.string.education8),
	    		getString(R.string.education9),
	    		getString(R.string.education10)});
	    dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinedu.setAdapter(dataAdapter5);
	    String auxstring = ProfileSingleton.getInstance().getEducation();
	   	// getPosition searches the list with equals and returns -1 when the stored string, or
	   	// null, is not there.
	   	int auxpos =dataAdapter5.getPosition(auxstring);
	   	spinedu.setSelection(auxpos);

        
	    // These age ranges are fixed text, not resources, so the stored age matches them the same
	    // way in every language.
	    ArrayAdapter<String> dataAdapterage = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
	    		new String[]{"", "12-14", "15-17", "18-26", "27-35", "36-46", "47-54", "55-65", "+65"});
	    dataAdapterage.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinage.setAdapter(dataAdapterage);
	    auxstring = ProfileSingleton.getInstance().getAge();
	   	auxpos =dataAdapterage.getPosition(auxstring);
	   	spinage.setSelection(auxpos);
	   	
	   	
	    ArrayAdapter<String> dataAdapter7 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{"", 
	    		getString(R.string.marital_status_1), 
	    		getString(R.string.marital_status_2),
	    		getString(R.string.marital_status_3),
	    		getString(R.string.marital_status_4),
	    		getString(R.string.marital_status_5)});
	    dataAdapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinmarital.setAdapter(dataAdapter7);
	    spinmarital.setSelection(dataAdapter7.getPosition(ProfileSingleton.getInstance().getMarital_status()));
        auxstring = ProfileSingleton.getInstance().getMarital_status();
        auxpos =dataAdapter7.getPosition(auxstring);
        spinmarital.setSelection(auxpos);
        
        
	    ArrayAdapter<String> dataAdapter8 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{"", 
	    		"0", "1", "2", "3", "4", "5", "6", "7",	"8", "9", "10", "+10"});
	    dataAdapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinhomepeople.setAdapter(dataAdapter8);
        // People at home is stored as an int, with 11 standing for "+10". For example, 11 maps to
        // "+10" at position 12, and 3 maps to "3" at position 4; a value outside 0 to 11 finds no
        // entry.
        int auxint = ProfileSingleton.getInstance().getPeople_home();
        if(auxint == 11)
        	auxstring = "+10";
        else
        	auxstring = String.valueOf(auxint);
        auxpos =dataAdapter8.getPosition(auxstring);
        spinhomepeople.setSelection(auxpos);
        
        
	    ArrayAdapter<String> dataAdapter9 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{"", 
	    		getString(R.string.family_rol_1), 
	    		getString(R.string.family_rol_2),
	    		getString(R.string.family_rol_3),
	    		getString(R.string.family_rol_4),
	    		getString(R.string.family_rol_5)});
	    dataAdapter9.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinrolhome.setAdapter(dataAdapter9);
	    auxstring = ProfileSingleton.getInstance().getRol_home();
	   	auxpos =dataAdapter9.getPosition(auxstring);
	   	spinrolhome.setSelection(auxpos);
        
	   	
	    ArrayAdapter<String> dataAdapter10 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{"", 
	    		getString(R.string.no), 
	    		getString(R.string.yes)});
	    dataAdapter10.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinqchild.setAdapter(dataAdapter10);
        // The stored flag is a plain boolean, so this spinner starts on "No" (position 1) or "Yes"
        // (position 2), never on the blank entry.
        if(ProfileSingleton.getInstance().isChildrens())
        	auxstring = getString(R.string.yes);
        else
        	auxstring = getString(R.string.no);
        	
        auxpos =dataAdapter10.getPosition(auxstring);
        spinqchild.setSelection(auxpos);
        
        
	    ArrayAdapter<String> dataAdapter11 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{"", 
	    		"0", "1", "2", "3", "4", "5", "6", "7",	"8", "9", "10", "+10"});
	    dataAdapter11.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinnchild.setAdapter(dataAdapter11);
        // Uses the same encoding as people at home: 11 is shown as "+10", and 0 to 10 appear as
        // their own digits.
        auxint = ProfileSingleton.getInstance().getNchildens();
        if(auxint == 11)
        	auxstring = "+10";
        else
        	auxstring = String.valueOf(auxint);
        auxpos =dataAdapter11.getPosition(auxstring);
        spinnchild.setSelection(auxpos);
        
        
	    // The job resources are listed in display order, not by their numeric suffix; stored jobs
	    // are matched by text, so reordering this list does not break loading.
	    ArrayAdapter<String> dataAdapter13 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{"", 
	    		getString(R.string.job_14), 
	    		getString(R.string.job_6),
	    		getString(R.string.job_15),
	    		getString(R.string.job_16),
	    		getString(R.string.job_17),
	    		getString(R.string.job_18),
	    		getString(R.string.job_19),
	    		getString(R.string.job_20),
	    		getString(R.string.job_21),
	    		getString(R.string.job_22),
	    		getString(R.string.job_23),
	    		getString(R.string.job_24),
	    		getString(R.string.job_4),
	    		getString(R.string.job_25),
	    		getString(R.string.job_1),
	    		getString(R.string.job_26),
	    		getString(R.string.job_27),
	    		getString(R.string.job_28),
	    		getString(R.string.job_29),
	    		getString(R.string.job_30),
	    		getString(R.string.job_31),
	    		getString(R.string.job_32),
	    		getString(R.string.job_11),
	    		getString(R.string.job_33),
	    		getString(R.string.job_9),
	    		getString(R.string.job_34),
	    		getString(R.string.job_35),
	    		getString(R.string.job_36),
	    		getString(R.string.job_5),
	    		getString(R.string.job_3),
	    		getString(R.string.job_37),
	    		getString(R.string.job_38),
	    		getString(R.string.job_39),
	    		getString(R.string.job_40),
	    		getString(R.string.job_41),
	    		getString(R.string.job_8),
	    		getString(R.string.job_42),
	    		getString(R.string.job_43),
	    		getString(R.string.job_7),
	    		getString(R.string.job_44),
	    		getString(R.string.job_45),
	    		getString(R.string.job_46),
	    		getString(R.string.job_47),
	    		getString(R.string.job_2),
	    		getString(R.string.job_48),
	    		getString(R.string.job_49),
	    		getString(R.string.job_50),
	    		getString(R.string.job_10),
	    		getString(R.string.job_51),
	    		getString(R.string.job_52),
	    		getString(R.string.job_53),
	    		getString(R.string.job_54),
	    		getString(R.string.job_55),
	    		getString(R.string.job_12),
	    		getString(R.string.job_13)});
	    dataAdapter13.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinjob.setAdapter(dataAdapter13);
	    auxstring = ProfileSingleton.getInstance().getJob();
	   	auxpos =dataAdapter13.getPosition(auxstring);
	   	spinjob.setSelection(auxpos);

       
	    ArrayAdapter<String> dataAdapter14 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[]{"", 
	    		getString(R.string.salary_1), 
	    		getString(R.string.salary_2),
	    		getString(R.string.salary_3),
	    		getString(R.string.salary_4),
	    		getString(R.string.salary_5),
	    		getString(R.string.salary_6)});
	    dataAdapter14.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    spinsalary.setAdapter(dataAdapter14);
	    auxstring = ProfileSingleton.getInstance().getSalary();
	   	auxpos =dataAdapter14.getPosition(auxstring);
	   	spinsalary.setSelection(auxpos);
	   	

        // Added after every spinner is pre-selected. Spinner also reports its first selection
        // after layout, so this rule applies as soon as the screen opens, not only when the user
        // changes the answer.
        spinqchild.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        	@Override
        	public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        		
        		if(parentView.getItemAtPosition(position).equals(getString(R.string.no))){
                	// Position 1 is "0", so answering "No" overwrites any stored child count with
                	// zero before the field is locked.
                	spinnchild.setSelection(1);
            		spinnchild.setClickable(false);
            		multipleages.setClickable(false);
        		}
        		else{
            		// Any other choice, including the blank entry, unlocks the child count and
            		// ages controls again.
            		spinnchild.setClickable(true);
            		multipleages.setClickable(true);
        		}
        	}
        	
        	@Override
        	public void onNothingSelected(AdapterView<?> parentView) {
        	}
        	
        });
	}

	/**
	 * The View parameter is unused. Every check runs even after one fails, so all blank spinners
	 * get an error border in a single pass. Fields that are filled in are written to the singleton
	 * even when others are blank.
	 */
	public void send_profile_1(View v){


		boolean notcomplete = false;
		
	// Educacion
			if(!((String)spinedu.getSelectedItem()).equals("")){
				// A previously flagged spinner gets its normal border back once it has a value, so
				// borders always show the result of the latest submit.
				spinedu.setBackgroundResource(R.drawable.noerror_border);
				//setting education of the singleton
				ProfileSingleton.getInstance().setEducation((String)spinedu.getSelectedItem());
			}
			else{
				spinedu.setBackgroundResource(R.drawable.error_border);
				notcomplete = true;
			}
		
	//Estado Civil
			if(!((String)spinmarital.getSelectedItem()).equals("")){
				spinmarital.setBackgroundResource(R.drawable.noerror_border);
				//setting marital status of the singleton
				ProfileSingleton.getInstance().setMarital_status((String)spinmarital.getSelectedItem());
			}
			else{
				spinmarital.setBackgroundResource(R.drawable.error_border);
				notcomplete = true;
			}
			
	//Personas en casa
			if(!((String)spinhomepeople.getSelectedItem()).equals("")){
				spinhomepeople.setBackgroundResource(R.drawable.noerror_border);
				//setting number of people at home of the singleton
				String people = (String)spinhomepeople.getSelectedItem();
				// Maps the displayed text back to the stored int: "+10" becomes 11, and the other
				// non-blank entries are digits "0" to "10", so parseInt gets a number.
				if(people.equals("+10"))
					ProfileSingleton.getInstance().setPeople_home(11);
				else{
					int peopleint = Integer.parseInt(people);
					ProfileSingleton.getInstance().setPeople_home(peopleint);
				}
			}
			else{
				spinhomepeople.setBackgroundResource(R.drawable.error_border);
				notcomplete = true;
			}
			
	//Rol dentro de casa
			if(!((String)spinrolhome.getSelectedItem()).equals("")){
				spinrolhome.setBackgroundResource(R.drawable.noerror_border);
				//setting rol inside the house of the singleton
				ProfileSingleton.getInstance().setRol_home((String)spinrolhome.getSelectedItem());
			}
			else{
				spinrolhome.setBackgroundResource(R.drawable.error_border);
				notcomplete = true;
			}
	
	//Numero de Hijos
			if(!((String)spinnchild.getSelectedItem()).equals("")){
				spinnchild.setBackgroundResource(R.drawable.noerror_border);
				//setting number of childrens of the singleton
				String children = (String)spinnchild.getSelectedItem();
				// Uses the same "+10" to 11 mapping as people at home, so the value round-trips
				// with the loading code in onCreate.
				if(children.equals("+10"))
					ProfileSingleton.getInstance().setNchildens(11);
				else{
					int childrenint = Integer.parseInt(children);
					ProfileSingleton.getInstance().setNchildens(childrenint);
				}
			}
			else{
				spinnchild.setBackgroundResource(R.drawable.error_border);
				notcomplete = true;
			}
			
	//Hijos	
			if(!((String)spinqchild.getSelectedItem()).equals("")){
				spinqchild.setBackgroundResource(R.drawable.noerror_border);
				//setting if you have childrens
				String haschildren = (String)spinqchild.getSelectedItem();
				// Compares with the localized "yes" text; any other non-blank entry, which here
				// can only be "no", stores false.
				if(haschildren.equals(getString(R.string.yes)))
					ProfileSingleton.getInstance().setChildrens(true);
				else
					ProfileSingleton.getInstance().setChildrens(false);
			}
			else{
				spinqchild.setBackgroundResource(R.drawable.error_border);
				notcomplete = true;
			}
			
	//Trabajo
			if(!((String)spinjob.getSelectedItem()).equals("")){
				spinjob.setBackgroundResource(R.drawable.noerror_border);
				//setting your job of the singleton
				ProfileSingleton.getInstance().setJob((String)spinjob.getSelectedItem());
			}
			else{
				spinjob.setBackgroundResource(R.drawable.error_border);
				notcomplete = true;
			}
			
	//Salario
			if(!((String)spinsalary.getSelectedItem()).equals("")){
				spinsalary.setBackgroundResource(R.drawable.noerror_border);
				//setting your salary of your job of the singleton
				ProfileSingleton.getInstance().setSalary((String)spinsalary.getSelectedItem());
			}
			else{
				spinsalary.setBackgroundResource(R.drawable.error_border);
				notcomplete = true;
			}
			
			
	//SETTING AGES
		if(selectedages != null){
	    	//setting children ages of the singleton
			ProfileSingleton.getInstance().setAge_childrens(selectedages);
		}
			
			
			
			
		// IS SOMETHING ITS NOT COMPLETED?
		if(notcomplete == false){
			// Editing an existing profile returns to MySettings and finishes this screen, so Back
			// does not come here again. The first-time flow opens MyProfile_Form_Finished and
			// keeps this screen on the back stack.
			if(!firsttime){
				Intent myIntent = new Intent(MyProfile_Form_Profile_Second.this, MySettings.class);
				startActivity(myIntent);
				finish();
			}
			else{
				Intent myIntent = new Intent(MyProfile_Form_Profile_Second.this, MyProfile_Form_Finished.class);
				startActivity(myIntent);
			}
		}
		else{
			
			/* GOODGLE ANALYTICS - Captura de excepciones */
			try{
				// The user id from preferences is attached as a string to the exception event for
				// a submit with blank fields.
				int iduser = sharedPreferences.getInt("iduser");
				GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "MyProfile_Form_Profile_Second.java", "send_profile_1", "Hay campos sin rellenar", this.getApplicationContext(), "" + iduser);
			} catch (GAException e) {
				e.printStackTrace();
			}
						
			/* MENSAJE TOAST */
			
			LayoutInflater inflater = getLayoutInflater();
	         // The toast uses a custom layout so the message can use this app's styling instead of
	         // the default toast view.
	         View layouttoast = inflater.inflate(R.layout.toast_layout,
	         (ViewGroup) findViewById(R.id.toast_layout));

	         TextView toast_text = (TextView) layouttoast.findViewById(R.id.tv_toast);
	         toast_text.setText(R.string.fill_all_fields);
	 
	         Toast mytoast = new Toast(getBaseContext());
	         mytoast.setView(layouttoast);
	         mytoast.setDuration(Toast.LENGTH_LONG);
	         mytoast.show();

		}
	}
	
	
    /** Handles click on button1 */
    public class ButtonClickHandler implements View.OnClickListener {
        public void onClick(View view) {
        	
        	// Must be set before showDialog, because onCreateDialog decides which list to build
        	// from this field, not from the id.
        	type_dialog = 2; //Edades

	        // The id is always 1, so the activity calls onCreateDialog only on the first request
	        // and shows the same managed dialog afterwards; type_dialog matters only at that first
	        // build.
	        showDialog(1);

        }
    }

    /**
     * Both branches build the same kind of dialog, with a different title and option list. Each
     * one restyles the title divider, the OK button and the title text after the dialog is shown,
     * because those views only exist once it has been created.
     */
    protected Dialog onCreateDialog(int id) {
    	
    	
    	AlertDialog d;
    	
    	if(type_dialog == 1){
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setTitle(R.string.languages)
        	.setMultiChoiceItems(_options, _selections, new DialogSelectionClickHandler())
        	.setPositiveButton("OK", new DialogButtonClickHandler());
	    	// show() both creates and displays the dialog, so the divider, button and title views
	    	// looked up below already exist.
	    	d = builder.show();
	    	
        	// change color of title divider
		    int dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
		    // getIdentifier returns 0 when the platform has no view by that name; findViewById
		    // then finds nothing, which is why the divider is null-checked.
		    View divider = d.findViewById(dividerId);
		    if(divider != null)
		    	divider.setBackgroundColor(getResources().getColor(R.color.fair));
		    
        	//Change button color
        	Button b = d.getButton(AlertDialog.BUTTON_POSITIVE);
        	if(b != null)
        		b.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_positive_button));
        	
		    //change de title format
		    int textViewId = d.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
		    TextView tv = (TextView) d.findViewById(textViewId);
		    tv.setTextColor(getResources().getColor(R.color.fairblack));
		    tv.setGravity(Gravity.CENTER);

    	}
    	else{
    		//esto es cuando la variable type_dialog = 2 --> Dialog de eades
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setTitle(R.string.ages)
        	.setMultiChoiceItems(_options_ages, _selections_ages, new DialogSelectionClickHandler())
        	.setPositiveButton("OK", new DialogButtonClickHandler());
	    	// The checked state comes from _selections_ages, so the dialog opens with the ages
	    	// loaded in onCreate or chosen earlier.
	    	d = builder.show();
	    	
        	// change color of title divider
		    int dividerId = d.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
		    View divider = d.findViewById(dividerId);
		    if(divider != null)
		    	divider.setBackgroundColor(getResources().getColor(R.color.fair));
		    
        	//Change button color
        	Button b = d.getButton(AlertDialog.BUTTON_POSITIVE);
        	if(b != null)
        		b.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_positive_button));
        	
		    //change de title format
		    int textViewId = d.getContext().getResources().getIdentifier("android:id/alertTitle", null, null);
		    TextView tv = (TextView) d.findViewById(textViewId);
		    tv.setTextColor(getResources().getColor(R.color.fairblack));
		    tv.setGravity(Gravity.CENTER);

    	}
    	
    	return d;
    }

    
    public class DialogSelectionClickHandler implements DialogInterface.OnMultiChoiceClickListener {
        public void onClick(DialogInterface dialog, int clicked, boolean selected) {
          // Picks the option array that matches the open dialog so the log names the right item;
          // the checked state itself is already written by the dialog into its boolean array.
          CharSequence[] options = (type_dialog == 1) ? _options : _options_ages;
          Log.i("ME", options[clicked] + " selected: " + selected);
        }
    }

    public class DialogButtonClickHandler implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int clicked) {
            // The dialogs only have a positive button, so other button codes fall through with no
            // effect.
            switch (clicked) {
            case DialogInterface.BUTTON_POSITIVE:
            	// OK copies the dialog's checked flags into the matching saved state: languages
            	// when type_dialog is 1, ages otherwise.
            	if(type_dialog == 1)
            		saveSelectedLanguages();
            	else{
            		saveSelectedAges(); // esto se ejecuta si el dialog es el de las edades, es decir, type_dialog = 2
            		
            	}
                break;
            }
        }
    }

 
    /**
     * Walks the language flags and logs each one; with the empty _options array the loop body
     * never runs.
     */
    protected void saveSelectedLanguages() {
      for (int i = 0; i < _options.length; i++) {
      	if(_selections[i]){
      		
      	}
        Log.i("ME", _options[i] + " selected: " + _selections[i]);
      }
    }

    
    protected void saveSelectedAges() {
    	// Builds a new list instead of clearing the old one, so a list already handed to
    	// ProfileSingleton is not changed by later dialog edits.
    	selectedages = new ArrayList<String>();
        for (int i = 0; i < _options_ages.length; i++) {
          	// Ages are collected in option order, not click order. For example, flags [true,
          	// false, false, true, false] give ["<3", "15-18"].
          	if(_selections_ages[i]){
          		selectedages.add(_options_ages[i].toString());
          	}
            Log.i("ME", _options_ages[i] + " selected: " + _selections_ages[i]);
          }
        
        for(int i=0; i < selectedages.size(); i++){
        	
        }
    }
}
