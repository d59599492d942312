/*
 * Shows ten personality questions as an expandable list, each group holding five image answers,
 * and lets the user choose one answer per question. The choices live in the selected map, with
 * keys 17 to 26 standing for groups 0 to 9 and values holding the answer counted from 1. The
 * expand, collapse and click listeners read and write that map so the checked row matches the
 * stored answer. Saving through go_hobbies writes an ordered map of question text to answer into
 * ProfileSingleton, and onCreate reads it back on a later visit. When the screen was opened from
 * settings, saving also encodes the whole profile and sends it in a background task before
 * closing.
 */
package com.talmetec.paytime;

import Tasks.SendProfileTask;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import models.AnswerPersonality;
import models.ProfileJSON;
import models.ProfileSingleton;
import models.PropuseItem;

import utils.AsyncTaskExecutionHelper;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.PersonalityExpandableAdapter;
import utils.ProfileCastingUtilsEncode;
import utils.PropuseCustomAdapter;
import utils.SharedPreferencesHelper;

public class MyProfile_Form_Personality extends Activity {


	/**
	 * One item per question, built in onCreate; the default branch gives every item -1, while the
	 * restore branch copies the stored answer index.
	 */
	ArrayList<PropuseItem> propuseArray = new ArrayList<PropuseItem>();

	PropuseCustomAdapter propuseAdapter;

	SharedPreferencesHelper sharedPreferences;

	PersonalityExpandableAdapter listAdapter;
	ExpandableListView expListView;
	/**
	 * Question texts in display order; index i is group i of the list and pairs with key i+17 in
	 * selected.
	 */
	List<String> listDataHeader;
	/**
	 * Answer lists keyed by question text, so the ten texts must be distinct or a later put
	 * replaces an earlier list and two groups share answers.
	 */
	HashMap<String, List<AnswerPersonality>> listDataChild;


	TextView textPersonality;
	/**
	 * Read from the FirstTime preference, defaulting to true; when false the footer button is
	 * relabelled with the save string.
	 */
	boolean firsttime;


	ListView propuseList;

	Button saveButton;

	/**
	 * Maps 17 + group position to the chosen answer counted from 1. Example: picking the third
	 * answer of question 4 (group 3) stores 20 → 3.
	 */
	HashMap<Integer,Integer> selected;


	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_personality);
		getActionBar().hide();

		// setStatusBarColor exists only from API 21, so older devices keep the default status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();	
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.paytimelightgreen));
		}
		sharedPreferences = new SharedPreferencesHelper(MyProfile_Form_Personality.this); 
		try {
			// An analytics failure is only printed, so the form still loads without tracking.
			GoogleAnalyticsLib itracker = GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id));
			itracker.sendPageVisited("PAYTIME", "MyProfile_Form_Personality", MyProfile_Form_Personality.this);
		} catch (GAException e){
			e.printStackTrace();
		}

		firsttime = sharedPreferences.getBoolean("FirstTime", true);								

		selected = new HashMap<Integer,Integer>();


		saveButton = (Button) findViewById(R.id.buttonPersonality);
		expListView = (ExpandableListView) findViewById(R.id.PersonalityExpandableListView);
		// Must run before the adapter is built, because the adapter is handed the header list and
		// child map that prepareData fills.
		prepareData();
		listAdapter = new PersonalityExpandableAdapter(this, listDataHeader, listDataChild);
		textPersonality =(TextView) findViewById(R.id.textPersonality);
		textPersonality.setText(getString(R.string.textPersonality));
		saveButton.setText(getString(R.string.save));
		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				go_hobbies(null);

			}
		});




		expListView.setAdapter(listAdapter);

		// No answers saved in the profile yet, so the questions are built from resources and every
		// answer starts at the first option.
		if (ProfileSingleton.getInstance().getQuestionsyn()==null){
			propuseArray = new ArrayList<PropuseItem>();
			propuseArray.add(new PropuseItem(getString(R.string.personality_question_1),-1));
			propuseArray.add(new PropuseItem(getString(R.string.personality_question_2),-1));
			propuseArray.add(new PropuseItem(getString(R.string.personality_question_3),-1));
			propuseArray.add(new PropuseItem(getString(R.string.personality_question_4),-1));
			propuseArray.add(new PropuseItem(getString(R.string.personality_question_5),-1));
			propuseArray.add(new PropuseItem(getString(R.string.personality_question_6),-1));
			propuseArray.add(new PropuseItem(getString(R.string.personality_question_7),-1));
			propuseArray.add(new PropuseItem(getString(R.string.personality_question_8),-1));
			propuseArray.add(new PropuseItem(getString(R.string.personality_question_9),-1));
			propuseArray.add(new PropuseItem(getString(R.string.personality_question_10),-1));
			// Default answer for every question is the first option
			for (int i= 0;i<10;i++){ 
				selected.put(i+17,1);
			}

		} else{

			// The map was filled by go_hobbies in question order, and LinkedHashMap keeps
			// insertion order, so the i-th key is question i and its value goes under key i+17.
			LinkedHashMap<String, Integer> auxarray = (LinkedHashMap<String, Integer>) ProfileSingleton.getInstance().getQuestionsyn();

			List<String> list = new ArrayList<String>(auxarray.keySet());
			int auxint;
			for (int i = 0;i<auxarray.size();i++){
				// Example: a saved map whose second entry holds 4 puts 18 → 4, and expanding group
				// 1 later checks child 3.
				auxint = auxarray.get(list.get(i)).intValue();
				propuseArray.add(new PropuseItem(list.get(i),auxint));
				selected.put(i+17, auxint);
			}

		}			


		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				// Only acts once answers exist; the stored answer becomes the checked row when the
				// group opens.
				if (selected != null  &&  selected.size() != 0) {
					int data  = selected.get((groupPosition + 17));
					// Stored answers are 1-based while child positions are 0-based, so data - 1
					// picks the child; getFlatListPosition turns the group/child pair into the row
					// index the list keeps check state by.
					int flatpos = expListView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, data - 1));
					expListView.setItemChecked(flatpos, true);																		
				}
			}
		});

		expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {
				// Clears the check of all ten questions, not just the collapsed one. List checks
				// are kept by flat position, and collapsing a group shifts the flat position of
				// every row after it, so each question still open ticks its stored answer again.
				expListView.clearChoices();
				// Keys 17 to 26 cover groups 0 to 9; groups that are not expanded are skipped
				// because their children have no visible row to check.
				for (int i = 17;i<27;i++){

					if (selected != null  &&  selected.size() != 0  &&  expListView.isGroupExpanded(i-17)) {
						int data  = selected.get(i);
						int flatpos = expListView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(i-17, data - 1));
						expListView.setItemChecked(flatpos, true);										
					}


				}
			}
		});	

		LayoutInflater mInflater2 = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflated with a null parent, so its layout parameters come only from the layout itself.
		View footer = mInflater2.inflate(R.layout.footer_list_button, null);
		Button btn = (Button) footer.findViewById(R.id.btn_footer);
		if (!firsttime){
			btn.setText(R.string.save);
		}
		// Runs the same save path as the top save button.
		btn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				go_hobbies(arg0);				
			}
		}
		);				

		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				// Row index of the clicked answer, used both to read and to set its check state.
				int flatposition = parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));
				SparseBooleanArray array = parent.getCheckedItemPositions();

				// Clears every checked child of this group first, so at most one answer per
				// question stays checked.
				for (int i=0; i<parent.getExpandableListAdapter().getChildrenCount(groupPosition);i++){
					int newflatposition = parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, i));
					if (array.get(newflatposition)){
						parent.setItemChecked(newflatposition, false);
					}
				}
				// Toggles the clicked row by reading the checked-positions array obtained before
				// the clearing loop.
				if (array.get(flatposition)) {
					parent.setItemChecked(flatposition, false);
				} else {
					parent.setItemChecked(flatposition, true);
				}
				// The answer is stored whatever the toggle above left on screen, so selected
				// always holds the last answer clicked for this group.
				selected.put(groupPosition+17,childPosition+1);

				// Returning false leaves the click to the list's default handling as well.
				return false;

			}

		});		




	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Builds the ten question headers and their five answers each from string and drawable
	 * resources; child order here is the order shown, and child index + 1 is the value kept in
	 * selected.
	 */
	public void prepareData()
	{
		// Listado de preguntas
		listDataHeader = new ArrayList<String>();

		// Respuestas de cada pregunta
		listDataChild = new HashMap<String, List<AnswerPersonality>>();
		// Cargamos las preguntas
		listDataHeader.add(getString(R.string.personality_question_1));
		listDataHeader.add(getString(R.string.personality_question_2));
		listDataHeader.add(getString(R.string.personality_question_3));
		listDataHeader.add(getString(R.string.personality_question_4));
		listDataHeader.add(getString(R.string.personality_question_5));
		listDataHeader.add(getString(R.string.personality_question_6));
		listDataHeader.add(getString(R.string.personality_question_7));
		listDataHeader.add(getString(R.string.personality_question_8));
		listDataHeader.add(getString(R.string.personality_question_9));
		listDataHeader.add(getString(R.string.personality_question_10));

		// Cargamos las respuestas para cada pregunta
		// Respuestas pregunta 1
		ArrayList<AnswerPersonality> answerPersonalities = new ArrayList<AnswerPersonality>();
		// Each answer pairs a drawable with its text; the same pattern repeats for every question
		// below.
		answerPersonalities.add(new AnswerPersonality(R.drawable.personality_1_1,getString(R.string.personality_answer_1_1)));
		answerPersonalities.add(new AnswerPersonality(R.drawable.personality_1_2,getString(R.string.personality_answer_1_2)));
		answerPersonalities.add(new AnswerPersonality(R.drawable.personality_1_3,getString(R.string.personality_answer_1_3)));
		answerPersonalities.add(new AnswerPersonality(R.drawable.personality_1_4,getString(R.string.personality_answer_1_4)));
		answerPersonalities.add(new AnswerPersonality(R.drawable.personality_1_5,getString(R.string.personality_answer_1_5)));

		// Respuestas pregunta 2
		ArrayList<AnswerPersonality> answerPersonalities2 = new ArrayList<AnswerPersonality>();
		answerPersonalities2.add(new AnswerPersonality(R.drawable.personality_2_1,getString(R.string.personality_answer_2_1)));
		answerPersonalities2.add(new AnswerPersonality(R.drawable.personality_2_2,getString(R.string.personality_answer_2_2)));
		answerPersonalities2.add(new AnswerPersonality(R.drawable.personality_2_3,getString(R.string.personality_answer_2_3)));
		answerPersonalities2.add(new AnswerPersonality(R.drawable.personality_2_4,getString(R.string.personality_answer_2_4)));
		answerPersonalities2.add(new AnswerPersonality(R.drawable.personality_2_5,getString(R.string.personality_answer_2_5)));

		// Respuestas pregunta 3
		ArrayList<AnswerPersonality> answerPersonalities3 = new ArrayList<AnswerPersonality>();
		answerPersonalities3.add(new AnswerPersonality(R.drawable.personality_3_1,getString(R.string.personality_answer_3_1)));
		answerPersonalities3.add(new AnswerPersonality(R.drawable.personality_3_2,getString(R.string.personality_answer_3_2)));
		answerPersonalities3.add(new AnswerPersonality(R.drawable.personality_3_3,getString(R.string.personality_answer_3_3)));
		answerPersonalities3.add(new AnswerPersonality(R.drawable.personality_3_4,getString(R.string.personality_answer_3_4)));
		answerPersonalities3.add(new AnswerPersonality(R.drawable.personality_3_5,getString(R.string.personality_answer_3_5)));

		// Respuestas pregunta 4
		ArrayList<AnswerPersonality> answerPersonalities4 = new ArrayList<AnswerPersonality>();
		answerPersonalities4.add(new AnswerPersonality(R.drawable.personality_4_1,getString(R.string.personality_answer_4_1)));
		answerPersonalities4.add(new AnswerPersonality(R.drawable.personality_4_2,getString(R.string.personality_answer_4_2)));
		answerPersonalities4.add(new AnswerPersonality(R.drawable.personality_4_3,getString(R.string.personality_answer_4_3)));
		answerPersonalities4.add(new AnswerPersonality(R.drawable.personality_4_4,getString(R.string.personality_answer_4_4)));
		answerPersonalities4.add(new AnswerPersonality(R.drawable.personality_4_5,getString(R.string.personality_answer_4_5)));

		// Respuestas pregunta 5
		ArrayList<AnswerPersonality> answerPersonalities5 = new ArrayList<AnswerPersonality>();
		answerPersonalities5.add(new AnswerPersonality(R.drawable.personality_5_1,getString(R.string.personality_answer_5_1)));
		answerPersonalities5.add(new AnswerPersonality(R.drawable.personality_5_2,getString(R.string.personality_answer_5_2)));
		answerPersonalities5.add(new AnswerPersonality(R.drawable.personality_5_3,getString(R.string.personality_answer_5_3)));
		answerPersonalities5.add(new AnswerPersonality(R.drawable.personality_5_4,getString(R.string.personality_answer_5_4)));
		answerPersonalities5.add(new AnswerPersonality(R.drawable.personality_5_5,getString(R.string.personality_answer_5_5)));

		// Respuestas pregunta 6
		ArrayList<AnswerPersonality> answerPersonalities6 = new ArrayList<AnswerPersonality>();
		answerPersonalities6.add(new AnswerPersonality(R.drawable.personality_6_1,getString(R.string.personality_answer_6_1)));
		answerPersonalities6.add(new AnswerPersonality(R.drawable.personality_6_2,getString(R.string.personality_answer_6_2)));
		answerPersonalities6.add(new AnswerPersonality(R.drawable.personality_6_3,getString(R.string.personality_answer_6_3)));
		answerPersonalities6.add(new AnswerPersonality(R.drawable.personality_6_4,getString(R.string.personality_answer_6_4)));
		answerPersonalities6.add(new AnswerPersonality(R.drawable.personality_6_5,getString(R.string.personality_answer_6_5)));

		// Respuestas pregunta 7
		ArrayList<AnswerPersonality> answerPersonalities7 = new ArrayList<AnswerPersonality>();
		answerPersonalities7.add(new AnswerPersonality(R.drawable.personality_7_1,getString(R.string.personality_answer_7_1)));
		answerPersonalities7.add(new AnswerPersonality(R.drawable.personality_7_2,getString(R.string.personality_answer_7_2)));
		answerPersonalities7.add(new AnswerPersonality(R.drawable.personality_7_3,getString(R.string.personality_answer_7_3)));
		answerPersonalities7.add(new AnswerPersonality(R.drawable.personality_7_4,getString(R.string.personality_answer_7_4)));
		answerPersonalities7.add(new AnswerPersonality(R.drawable.personality_7_5,getString(R.string.personality_answer_7_5)));

		// Respuestas pregunta 8
		ArrayList<AnswerPersonality> answerPersonalities8 = new ArrayList<AnswerPersonality>();
		answerPersonalities8.add(new AnswerPersonality(R.drawable.personality_8_1,getString(R.string.personality_answer_8_1)));
		answerPersonalities8.add(new AnswerPersonality(R.drawable.personality_8_2,getString(R.string.personality_answer_8_2)));
		answerPersonalities8.add(new AnswerPersonality(R.drawable.personality_8_3,getString(R.string.personality_answer_8_3)));
		answerPersonalities8.add(new AnswerPersonality(R.drawable.personality_8_4,getString(R.string.personality_answer_8_4)));
		answerPersonalities8.add(new AnswerPersonality(R.drawable.personality_8_5,getString(R.string.personality_answer_8_5)));

		// Respuestas pregunta 9
		ArrayList<AnswerPersonality> answerPersonalities9 = new ArrayList<AnswerPersonality>();
		answerPersonalities9.add(new AnswerPersonality(R.drawable.personality_9_1,getString(R.string.personality_answer_9_1)));
		answerPersonalities9.add(new AnswerPersonality(R.drawable.personality_9_2,getString(R.string.personality_answer_9_2)));
		answerPersonalities9.add(new AnswerPersonality(R.drawable.personality_9_3,getString(R.string.personality_answer_9_3)));
		answerPersonalities9.add(new AnswerPersonality(R.drawable.personality_9_4,getString(R.string.personality_answer_9_4)));
		answerPersonalities9.add(new AnswerPersonality(R.drawable.personality_9_5,getString(R.string.personality_answer_9_5)));

		// Respuestas pregunta 10
		ArrayList<AnswerPersonality> answerPersonalities10 = new ArrayList<AnswerPersonality>();
		answerPersonalities10.add(new AnswerPersonality(R.drawable.personality_10_1,getString(R.string.personality_answer_10_1)));
		answerPersonalities10.add(new AnswerPersonality(R.drawable.personality_10_2,getString(R.string.personality_answer_10_2)));
		answerPersonalities10.add(new AnswerPersonality(R.drawable.personality_10_3,getString(R.string.personality_answer_10_3)));
		answerPersonalities10.add(new AnswerPersonality(R.drawable.personality_10_4,getString(R.string.personality_answer_10_4)));
		answerPersonalities10.add(new AnswerPersonality(R.drawable.personality_10_5,getString(R.string.personality_answer_10_5)));

		// Relacionamos las listas
		listDataChild.put(listDataHeader.get(0), answerPersonalities); // Pregunta 1 Respuestas
		listDataChild.put(listDataHeader.get(1), answerPersonalities2); // Pregunta 2 Respuestas
		listDataChild.put(listDataHeader.get(2), answerPersonalities3); // Pregunta 3 Respuestas
		listDataChild.put(listDataHeader.get(3), answerPersonalities4); // Pregunta 4 Respuestas
		listDataChild.put(listDataHeader.get(4), answerPersonalities5); // Pregunta 5 Respuestas
		listDataChild.put(listDataHeader.get(5), answerPersonalities6); // Pregunta 6 Respuestas
		listDataChild.put(listDataHeader.get(6), answerPersonalities7); // Pregunta 7 Respuestas
		listDataChild.put(listDataHeader.get(7), answerPersonalities8); // Pregunta 8 Respuestas
		listDataChild.put(listDataHeader.get(8), answerPersonalities9); // Pregunta 9 Respuestas
		listDataChild.put(listDataHeader.get(9), answerPersonalities10); // Pregunta 10 Respuestas
	}


	/**
	 * Saves the current choices and closes the screen; called from both the top save button and
	 * the footer button, so the view argument may be null.
	 */
	public void go_hobbies(View v){

		// A LinkedHashMap keeps the questions in the order they are inserted, which is the order
		// onCreate relies on when restoring.
		LinkedHashMap<String, Integer> auxarray = new LinkedHashMap<String, Integer>();

		boolean complete = true;

		// Pairs header i with key i+17; with the usual ten entries that is question texts 0 to 9
		// with keys 17 to 26.
		for (int i=0; i<selected.size();i++ ){
			auxarray.put(listDataHeader.get(i),selected.get(i+17));
		}

		// Replaces the profile's answer map; this is the map onCreate reads back on the next
		// visit.
		ProfileSingleton.getInstance().setQuestionsyn(auxarray);
		
		if (complete){
			// The comes_from_settings flag picks the exit: editing from settings sends the updated
			// profile at once, otherwise only the first_form flag is set.
			boolean isfromsettings = sharedPreferences.getBoolean("comes_from_settings", false);       
			if (isfromsettings){
				ProfileCastingUtilsEncode pfencoder = new ProfileCastingUtilsEncode(this.getBaseContext());
				// init_tables is called before convert, which turns the encoder's state into the
				// ProfileJSON sent below.
				pfencoder.init_tables();
				ProfileJSON profile = pfencoder.convert();
				SendProfileTask sendProfileTask = new SendProfileTask(MyProfile_Form_Personality.this);
				// The send task runs in the background, so finish below does not wait for it to
				// complete.
				AsyncTaskExecutionHelper.executeParallel(sendProfileTask, profile);
				AppsFlyerLib.trackEvent(getApplicationContext(),"UPDATE_PROFILE", null);
				try {
					// The user id is passed to analytics as a string; a GAException stops only
					// this event, not the closing of the screen.
					int iduser = sharedPreferences.getInt("iduser");	
					GoogleAnalyticsLib itracker = GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id));
					itracker.sendEvent("PAYTIME", "EVENT", "UPDATE_PROFILE", null, getApplicationContext(), ""+iduser);
				} catch (GAException e){
					e.printStackTrace();
				}
				finish();

			} else {      
				// Marks the form as filled in for later reads of the first_form preference, then
				// closes.
				sharedPreferences.setBoolean("first_form", true);

				finish();
			}
		} else {
			propuseAdapter.notifyDataSetChanged(); 
			CustomDialog.getInstance(this).openCustomDialog(getString(R.string.answer_all_question));
		}
	}
}
