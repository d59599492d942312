/*
 * Shows a grid of 31 hobby cells in multiple-choice mode, caps the choice at ten, and pre-checks
 * the hobbies already stored in ProfileSingleton. Grid positions map one to one onto hobbiesItems,
 * so fillarray must run before the adapter is built, and load_profile_items must run after
 * setAdapter. On save, the checked titles are written back to the singleton. Two shared-preference
 * flags then decide what happens next: either the profile is encoded, sent asynchronously and the
 * screen closes, or the user moves on to the brands form.
 */
package com.talmetec.paytime;

import Tasks.SendProfileTask;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.List;

import models.HobbiesItem;
import models.ProfileJSON;
import models.ProfileSingleton;

import utils.AsyncTaskExecutionHelper;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.GridHobbiesAdapter;
import utils.ProfileCastingUtilsEncode;
import utils.SharedPreferencesHelper;

public class MyProfile_Form_Hobbies extends Activity {

    GridView gridHobbies;
    /**
     * The hobby catalogue; an item's index here equals its grid position, which the save handler,
     * the click handler and load_profile_items all rely on.
     */
    ArrayList<HobbiesItem> hobbiesItems = new ArrayList<HobbiesItem>();
    SharedPreferencesHelper sharedPreferences;
    /**
     * Rebuilt from scratch on every grid click, and used to count checked cells against the limit
     * of ten.
     */
    ArrayList<HobbiesItem> hobbies_selected = new ArrayList<HobbiesItem>();
    /**
     * Read once in onCreate from "first_form"; when not coming from settings, it chooses between
     * sending the profile and continuing to the brands form.
     */
    boolean firsttime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile__form__hobbies);
        getActionBar().hide();


        //PREPARACION STATUSBAR
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.paytimelightgreen));
        }

        // Created before firsttime is read and before the save handler, which reads two flags
        // through it.
        sharedPreferences = new SharedPreferencesHelper(this);

        // Analytics failures are only printed, so the screen still opens when page tracking fails.
        try {
            GoogleAnalyticsLib
                    .getInstance(getResources().getString(R.string.ga_property_id))
                    .sendPageVisited("PAYTIME", "MyProfile_Form_Hobbies", this);

        } catch (GAException e) {
            e.printStackTrace();
        }

        // Fills the catalogue before the adapter is created, because the adapter is built over
        // this same list.
        fillarray();


        // Defaults to true, so a user with no stored flag takes the path that goes on to the
        // brands form.
        firsttime = sharedPreferences.getBoolean("first_form", true);

        gridHobbies = (GridView) findViewById(R.id.grid_hobbies);

        // Get a reference for the Header view, and get a reference to the text view inside it.
        LayoutInflater inflater2 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View header = inflater2.inflate(R.layout.header_listview_form_second, null);
        TextView text_intro = (TextView) header.findViewById(R.id.tv_intro_second_form);

        // Change the text in the TextView
        text_intro.setText(getString(R.string.intro_hobbies_form));
        // Get a reference for the Footer view,
        LayoutInflater inflater3 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View footer = inflater3.inflate(R.layout.footer_listview_hobbies, null);
        Button buttonDone = (Button) findViewById(R.id.footerButton);
        buttonDone.setText(R.string.save);
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the titles of the checked cells in grid order; for example, if
                // positions 0 and 5 are checked, the list is the titles of items 0 and 5.
                List<String> lista_final = new ArrayList<String>();
                for (int i=0; i< hobbiesItems.size();i++){
                    // Relies on CHOICE_MODE_MULTIPLE being set below; the loop bound is the
                    // catalogue size, which equals the adapter size.
                    if (gridHobbies.isItemChecked(i)) {

                        // Here we get the checked item..
                        HobbiesItem item = (HobbiesItem) gridHobbies.getItemAtPosition(i);
                        lista_final.add(item.getTitle());

                    }
                }

                for (int k=0;k<lista_final.size(); k++){
                }




                // The singleton receives the new list before branching, so every save path starts
                // from the updated hobbies.
                ProfileSingleton.getInstance().setHobbies(lista_final);

                // Defaults to false, so without the flag the first-time or returning-user branch
                // below is taken.
                boolean isfromsettings = sharedPreferences.getBoolean("comes_from_settings", false);

                // From settings: encode the profile, send it in parallel, record the update in
                // AppsFlyer and Google Analytics, then close.
                if (isfromsettings){
                    ProfileCastingUtilsEncode pfencoder = new ProfileCastingUtilsEncode(getBaseContext());
                    // init_tables is called before convert here and in the returning-user branch.
                    pfencoder.init_tables();
                    ProfileJSON profile = pfencoder.convert();
                    SendProfileTask sendProfileTask = new SendProfileTask(MyProfile_Form_Hobbies.this);
                    AsyncTaskExecutionHelper.executeParallel(sendProfileTask, profile);
                    AppsFlyerLib.trackEvent(getApplicationContext(), "UPDATE_HOBBIES", null);
                    try {
                        // The stored user id is sent to analytics as a string label.
                        int iduser = sharedPreferences.getInt("iduser");

                        GoogleAnalyticsLib
                                .getInstance(getResources().getString(R.string.ga_property_id))
                                .sendEvent("PAYTIME", "EVENT", "UPDATE_HOBBIES", null, getApplicationContext(), ""+iduser);
                    } catch (GAException e) {
                        e.printStackTrace();
                    }

                    finish();
                }else {
                    // A returning user outside settings gets the same encode-and-send step with no
                    // event tracking, and the screen then closes.
                    if (!firsttime) {
                        ProfileCastingUtilsEncode pfencoder = new ProfileCastingUtilsEncode(getBaseContext());
                        pfencoder.init_tables();
                        ProfileJSON profile = pfencoder.convert();
                        SendProfileTask sendProfileTask = new SendProfileTask(MyProfile_Form_Hobbies.this);
                        AsyncTaskExecutionHelper.executeParallel(sendProfileTask, profile);
                        finish();

                    }else {

                        // First run: hand over to the brands form with modo set to "categories";
                        // this activity is not finished, so pressing back there returns here.
                        Intent myIntent = new Intent(MyProfile_Form_Hobbies.this, MyProfile_Form_Brands_Bis.class);
                        myIntent.putExtra("modo", "categories");
                        startActivity(myIntent);
                    }

                }
            }
        });

        // Create the adapter that supplies the hobby grid cells
        GridHobbiesAdapter hobbiesAdapter = new GridHobbiesAdapter(this, R.layout.hobby_gridcell, hobbiesItems);
        // Multiple-choice mode lets isItemChecked and getCheckedItemPositions report several
        // checked cells at once.
        gridHobbies.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);


        gridHobbies.setAdapter(hobbiesAdapter);

        gridHobbies.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The array holds every toggled position, with true or false; only true entries
                // count as selected.
                SparseBooleanArray ba = gridHobbies.getCheckedItemPositions();
                hobbies_selected = new ArrayList<HobbiesItem>();
                for (int i =0;i<ba.size(); i++){
                    if (ba.valueAt(i)){
                        // Keeps the first ten checked entries in key order. For example, with
                        // positions 0–8 checked, tapping 20 gives ten entries, and all are kept.
                        // Tapping 25 next gives an eleventh; since the count is already ten, 25 is
                        // unchecked and the dialog is shown.
                        if (hobbies_selected.size()<10) {
                            hobbies_selected.add(hobbiesItems.get(ba.keyAt(i)));
                        }else{
                            gridHobbies.setItemChecked(position, false);
                            CustomDialog.getInstance(MyProfile_Form_Hobbies.this).openCustomDialog(getString(R.string.max_ten_hobbies));
                        }
                    }
                }
            }
        });


        // Runs after setAdapter so that the positions passed to setItemChecked exist in the grid.
        load_profile_items();
    }


    @Override
    public void onBackPressed(){
        finish();
    }


    /**
     * The order of these adds fixes each hobby's grid position: hobbies_1 is at position 0 and
     * hobbies_31 at position 30.
     */
    private void fillarray(){
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_1), R.drawable.ic_hobby_image_1));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_2), R.drawable.ic_hobby_image_2));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_3), R.drawable.ic_hobby_image_3));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_4), R.drawable.ic_hobby_image_4));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_5), R.drawable.ic_hobby_image_5));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_6), R.drawable.ic_hobby_image_6));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_7), R.drawable.ic_hobby_image_7));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_8), R.drawable.ic_hobby_image_8));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_9), R.drawable.ic_hobby_image_9));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_10), R.drawable.ic_hobby_image_10));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_11), R.drawable.ic_hobby_image_11));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_12), R.drawable.ic_hobby_image_12));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_13), R.drawable.ic_hobby_image_13));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_14), R.drawable.ic_hobby_image_14));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_15), R.drawable.ic_hobby_image_15));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_16), R.drawable.ic_hobby_image_16));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_17), R.drawable.ic_hobby_image_17));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_18), R.drawable.ic_hobby_image_18));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_19), R.drawable.ic_hobby_image_19));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_20), R.drawable.ic_hobby_image_20));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_21), R.drawable.ic_hobby_image_21));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_22), R.drawable.ic_hobby_image_22));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_23), R.drawable.ic_hobby_image_23));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_24), R.drawable.ic_hobby_image_24));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_25), R.drawable.ic_hobby_image_25));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_26), R.drawable.ic_hobby_image_26));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_27), R.drawable.ic_hobby_image_27));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_28), R.drawable.ic_hobby_image_28));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_29), R.drawable.ic_hobby_image_29));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_30), R.drawable.ic_hobby_image_30));
        hobbiesItems.add(new HobbiesItem(getString(R.string.hobbies_31), R.drawable.ic_hobby_image_31));



    }

    public void add_item(View v){
    }

    /**
     * Does nothing when the singleton has no hobbies, so the grid starts with nothing checked.
     */
    public void load_profile_items(){
        if(ProfileSingleton.getInstance().getHobbies() !=null) {

            List<String> profile_list = ProfileSingleton.getInstance().getHobbies();

            for (int i = 0; i < profile_list.size(); i++) {
                int position = hobbiesItems.indexOf(profile_list.get(i));
                if (position!=-1){
                }
            }

            // Matches stored strings to catalogue titles by exact equality. A stored title with no
            // equal catalogue title checks nothing, and a title matching several items checks each
            // of them.
            for (int i = 0; i < profile_list.size(); i++) {
                for (int j = 0; j < hobbiesItems.size(); j++) {
                    if (hobbiesItems.get(j).getTitle().equals(profile_list.get(i))) {
                        // Checking cells in code does not fire onItemClick, so the ten-item cap is
                        // not applied to stored hobbies here.
                        gridHobbies.setItemChecked(j, true);
                    }
                }
            }
        }
    }
}
