/*
 * Lets the user pick interest categories for their profile and sends the result to the server.
 * fillarray builds a fixed list of 35 options. It marks those already in the profile singleton and
 * keeps any profile entries outside that list as custom ones. saveSelectedBrands turns the marked
 * options plus the custom entries into the rows of a multiple-choice ListView whose position 0 is
 * a header, so list item i sits at position i + 1. add_item appends typed entries and the dialog
 * from onCreateDialog changes the marked options. The footer's save button stores the checked rows
 * in the singleton, encodes the profile, sends it with SendProfileTask and closes the screen.
 */
package com.talmetec.paytime;

import Tasks.SendProfileTask;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import models.ProfileJSON;
import models.ProfileSingleton;

import utils.AsyncTaskExecutionHelper;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.ProfileCastingUtilsEncode;
import utils.SharedPreferencesHelper;

public class MyProfile_Form_Sectors  extends Activity{
	/**
	 * _options and _selections are parallel arrays that start empty and are replaced by fillarray
	 * with one label and one marked flag per fixed category; the dialog and saveSelectedBrands
	 * index both by the same position.
	 */
	protected CharSequence[] _options = {};
	protected boolean[] _selections = new boolean[_options.length];
	/**
	 * Labels of the list rows in display order; list item i is shown at ListView position i + 1
	 * because of the header. saveSelectedBrands replaces this list rather than editing it.
	 */
	ArrayList<String> listItems = new ArrayList<String>();
	/**
	 * Rebuilt from the checked rows on every row click.
	 */
	ArrayList<String> brands_selected = new ArrayList<String>();
	/**
	 * Filled with the checked rows when the save button is pressed and then handed to the profile
	 * singleton.
	 */
	ArrayList<String> final_brands = new ArrayList<String>();

	
	ListView lView;
	ArrayAdapter<String> adapter;
	Button btnbrands ; 
	String modo;
	EditText brandsbox;
	List<String> profile_list;
	/**
	 * Entries that are not among the fixed categories: profile values found by fillarray plus
	 * anything typed through add_item. saveSelectedBrands appends them after the marked options,
	 * so they survive every rebuild.
	 */
	List<String> lista_outside = new ArrayList<String>();
	SharedPreferencesHelper sharedPreferences;
	boolean firsttime;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_profile__form__brands);
		this.sharedPreferences = new SharedPreferencesHelper(this);
		try {
			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited("PAYTIME", "MyProfile_Form_Sectors", this);
		} catch (GAException e) {
			e.printStackTrace();
		}
		getActionBar().hide();
	    //Para color contrastado de la barra de estado
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.paytimelightgreen));

        }
		LinearLayout progress_bar = (LinearLayout) findViewById(R.id.progressbar);
		//Get Height and Wigth of the window
		
		Display display = getWindowManager().getDefaultDisplay(); 

		int width = display.getWidth();  // deprecated
		
		// Reads the "first_form" flag, defaulting to true when it was never stored.
		firsttime = this.sharedPreferences.getBoolean("first_form", true);
	    
		// The progress bar takes four sixths of the screen width, with the integer division done
		// first: a 1080 px wide screen gives (1080/6)*4 = 720 px.
		progress_bar.setLayoutParams(new   LinearLayout.LayoutParams((width/6)*4,LinearLayout.LayoutParams.MATCH_PARENT));

		// profile_list stays null when the singleton holds no interests; fillarray and the check
		// before saveSelectedBrands both branch on that, so it must be set before fillarray runs.
		if(ProfileSingleton.getInstance().getInterest_fields() != null){
			profile_list = ProfileSingleton.getInstance().getInterest_fields();
		}
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		View header = mInflater.inflate(R.layout.header_listview_brands, null);
		TextView tv_brands  = (TextView) header.findViewById(R.id.tv_intro_brands_form);
		tv_brands.setText(getString(R.string.intro_categories_form));
		btnbrands = (Button) findViewById(R.id.btnbrands);
		lView = (ListView) findViewById(R.id.lView);
		// The header takes ListView position 0, which is why every checked-state lookup in this
		// class shifts a listItems index by 1.
		lView.addHeaderView(header);

		btnbrands.setText(getString(R.string.categories));
		
		// fillarray must run before the rows are built, since saveSelectedBrands reads the
		// _options, _selections and lista_outside it produces.
		fillarray();
		btnbrands.setOnClickListener(new ButtonClickHandler());

		
		LayoutInflater mInflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		View footer = mInflater2.inflate(R.layout.footer_listview_brands, null);
		brandsbox  = (EditText) footer.findViewById(R.id.et_brands);
		brandsbox.setHint(getString(R.string.other_categories));
		Button btnnextstep = (Button) footer.findViewById(R.id.btn_next_step);
		btnnextstep.setText(R.string.save);
		lView.addFooterView(footer);


		
		btnnextstep.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Tests position i + 1 for each listItems index; with rows A, B, C and only B
				// checked, position 2 is the only true one, so final_brands gets B.
				for (int i = 0; i < listItems.size(); i++) {
					if(lView.isItemChecked(i+1)){
						final_brands.add(listItems.get(i));

					}
				 
				}
			    ProfileSingleton.getInstance().setInterest_fields(final_brands);
			    // Creamos el tojson y el task enviandolos al servidor
				ProfileCastingUtilsEncode pfencoder = new ProfileCastingUtilsEncode(getBaseContext());
			    pfencoder.init_tables();
				ProfileJSON profile = pfencoder.convert();
				SendProfileTask sendProfileTask = new SendProfileTask(MyProfile_Form_Sectors.this);
				// finish() is called right after the task is started, without waiting for its
				// result.
				AsyncTaskExecutionHelper.executeParallel(sendProfileTask,profile);
				MyProfile_Form_Sectors.this.finish();
			

				
			}
		});
		


		
	
		
		// The adapter keeps a list of its own, refreshed through clear/addAll, so that clearing it
		// never empties listItems.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>(listItems));
		// The adapter must be attached before saveSelectedBrands is called below, because that
		// method clears and refills it.
		lView.setAdapter(adapter);
		lView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		//Calls to save selected brands to load the initial selected brands
		if(profile_list!=null){saveSelectedBrands();	}
		// Save selected brands 
	    lView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView arg0, View arg1, int arg2,long arg3) {
						brands_selected = new ArrayList<String>();
						// Positions run from 1 to the adapter count inclusive to skip the header
						// at 0; getItemAtPosition on the ListView accounts for the header, so
						// position i gives adapter item i - 1.
						for(int i = 1;i< adapter.getCount()+1 ;i++){
							if(lView.isItemChecked(i)){
								brands_selected.add((String) lView.getItemAtPosition(i));
								
							}
						}
						for(int i=0;i<brands_selected.size();i++){
							

						}
					}

				});
	
	}
	 public void onBackPressed() {
			this.finish();
	 }

	/**
	 * Ignores input that is empty or only whitespace, but stores the text untrimmed. The entry
	 * also goes to lista_outside so later rebuilds keep it. With three rows present, the new one
	 * is list item 3 at position 4, which equals the new size, so that position is checked.
	 */
	public void add_item(View v) {
		String aux = brandsbox.getText().toString();
		if (aux.trim().length() != 0) {
			listItems.add(aux);
			lista_outside.add(aux);
			adapter.clear();
			adapter.addAll(listItems);
			adapter.notifyDataSetChanged();
			lView.setItemChecked(listItems.size(), true);
		}
		 
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds the category dialog over _options with _selections as its checked state; the
		// framework writes each toggle back into _selections, which saveSelectedBrands reads when
		// OK is pressed.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(R.string.categories)
				.setMultiChoiceItems(_options, _selections,
						new DialogSelectionClickHandler())
				.setPositiveButton("OK", new DialogButtonClickHandler());

		// show() both creates and displays the dialog, so the styling below is applied to a dialog
		// already on screen. Divider and title are looked up by platform resource name, and the
		// divider is only recoloured when a view is found.
		Dialog d = builder.show();
		int dividerId = d.getContext().getResources()
				.getIdentifier("android:id/titleDivider", null, null);
		View divider = d.findViewById(dividerId);

		if (divider != null) {
			divider.setBackgroundColor(getResources().getColor(R.color.fair));
		}

		Button b = ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE);
		if (b != null) {
			b.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.selector_positive_button));
		}

		int textViewId = d.getContext().getResources()
				.getIdentifier("android:id/alertTitle", null, null);
		TextView tv = (TextView) d.findViewById(textViewId);
		tv.setTextColor(getResources().getColor(R.color.fairblack));
		tv.setGravity(Gravity.CENTER);
		return d;
	}

	public class ButtonClickHandler implements View.OnClickListener {
		public void onClick(View view) {
		}
	}

	/**
	 * Only logs each toggle; the checked state itself is kept in _selections by the dialog.
	 */
	public class DialogSelectionClickHandler implements
			DialogInterface.OnMultiChoiceClickListener {
		public void onClick(DialogInterface dialog, int clicked, boolean selected) {
			Log.i("ME", _options[clicked] + " selected: " + selected);
		}
	}

	/**
	 * Reacts only to the positive button, rebuilding the rows from the dialog's marks.
	 */
	public class DialogButtonClickHandler implements
			DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int clicked) {
			switch (clicked) {
			case DialogInterface.BUTTON_POSITIVE:
				saveSelectedBrands();
				break;
			}
		}
	}
	// Save selected brands from _options/_selections (select dialog) and the outside ones to listItems
	protected void saveSelectedBrands() {
		// Remembers, by label, every row the user unchecked so the rebuild can keep it unchecked;
		// matching is by text, so two rows with the same label share one state.
		List<String> unchecked = new ArrayList<String>();
		for (int i = 0; i < listItems.size(); i++) {
			if (!lView.isItemChecked(i + 1)) {
				unchecked.add(listItems.get(i));
			}
		}
		// arrays to save selections
		listItems = new ArrayList<String>();

		// New rows are the marked fixed options in their fixed order, then every entry of
		// lista_outside. Example: rows A, B with B unchecked and the dialog marking A, B, C give
		// rows A, B, C with A and C checked. On the first call from onCreate listItems is empty,
		// so every row ends up checked.
		for (int i = 0; i < _options.length; i++) {
			if (_selections[i]) {
				listItems.add(_options[i].toString());
			}
		}
		for (int i = 0; i < listItems.size(); i++) {
		}
		for(int i =0; i<lista_outside.size();i++){
			listItems.add(lista_outside.get(i));
			
		}
	
		adapter.clear();
		adapter.addAll(listItems);
		adapter.notifyDataSetChanged();
		 
		// Checks positions 1..size, which covers every row under the +1 offset, but a row the
		// user unchecked stays unchecked.
		for(int i = 1;i<= listItems.size();i++){
			lView.setItemChecked(i, !unchecked.contains(listItems.get(i - 1)));
		}

	}
	
	//	get the options to show in select brands dialog
		public void fillarray(){
			// The fixed categories are 35 string resources; their order here is the order of
			// _options and of the rows built from them.
			List<String> brands = new ArrayList<String>();

		
				brands.add(getString(R.string.interest_1));
				brands.add(getString(R.string.interest_2));
				brands.add(getString(R.string.interest_3));
				brands.add(getString(R.string.interest_4));
				brands.add(getString(R.string.interest_5));
				brands.add(getString(R.string.interest_6));
				brands.add(getString(R.string.interest_7));
				brands.add(getString(R.string.interest_8));
				brands.add(getString(R.string.interest_9));
				brands.add(getString(R.string.interest_10));
				brands.add(getString(R.string.interest_21));
				brands.add(getString(R.string.interest_22));
				brands.add(getString(R.string.interest_23));
				brands.add(getString(R.string.interest_24));
				brands.add(getString(R.string.interest_25));
				brands.add(getString(R.string.interest_26));
				brands.add(getString(R.string.interest_27));
				brands.add(getString(R.string.interest_28));
				brands.add(getString(R.string.interest_29));
				brands.add(getString(R.string.interest_30));
				brands.add(getString(R.string.interest_31));
				brands.add(getString(R.string.interest_32));
				brands.add(getString(R.string.interest_33));
				brands.add(getString(R.string.interest_34));
				brands.add(getString(R.string.interest_35));
				brands.add(getString(R.string.interest_36));
				brands.add(getString(R.string.interest_37));
				brands.add(getString(R.string.interest_38));
				brands.add(getString(R.string.interest_39));
				brands.add(getString(R.string.interest_40));
				brands.add(getString(R.string.interest_41));
				brands.add(getString(R.string.interest_42));
				brands.add(getString(R.string.interest_43));
				brands.add(getString(R.string.interest_44));
				brands.add(getString(R.string.interest_45));
			// A profile value equal to no fixed label is treated as a custom entry; lista_outside
			// is replaced here, so entries added to it before this call are dropped.
			if (profile_list!=null){
				lista_outside  = new ArrayList<String>();
				for (int j = 0 ; j < profile_list.size() ; j++){

 				    if(!brands.contains(profile_list.get(j)))
 				    {
 				    	lista_outside.add(profile_list.get(j));
 				    	
 				    }
 				 
				}
				for(int i=0;i<lista_outside.size();i++){}
			}
		    _options = new CharSequence[brands.size()];
		    _selections = new boolean[brands.size()];
		    // An option is marked when it equals any profile value; without a profile every option
		    // starts unmarked and lista_outside keeps its current list.
		    if (profile_list!=null){		
		    	for(int i = 0; i<brands.size();i++){
		    		_options[i] = brands.get(i);
		    		_selections[i] = false;
		    		for(int j = 0 ; j<profile_list.size();j++){
		    			if(_options[i].equals(profile_list.get(j)))
		    			{
		    				_selections[i] = true;
		    			}
		   			    
		    		}
		    		
		    	}
		   	
		    }
		    else
		    {
		    	for(int i = 0; i<brands.size();i++){
		    		_options[i] = brands.get(i);
		    		_selections[i] = false;
		    		                  	
		    	}		    	
		    }


		}


}
