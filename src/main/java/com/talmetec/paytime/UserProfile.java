/*
 * Shows the profile held by UserProfileSingleton: onCreate binds the text views and the circular
 * photo and then fills them, and onResume fills them again so the screen reflects the singleton
 * whenever it returns to the foreground, for example after goToEdit. Nothing is filled when the
 * singleton is null. Click handlers open the editor, log a tab tap and toggle a follow icon that
 * is kept only in memory.
 */
package com.talmetec.paytime;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;

import models.UserProfileSingleton;

import utils.CircularImageView;

public class UserProfile extends Activity {

	private TextView tvName, tvSurnamee, tvAlias, tvBio, tvCountry, tvCity, tvState, tvPostalCode,
			tvWebsite, tvAdress;
	/**
	 * Follow state lives only in this field; it starts false in onCreate and is not saved anywhere
	 * in this class.
	 */
	private boolean isFollowed;
	ImageView img;
	private CircularImageView profilePhoto;
	ImageButton  followButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_profile);
		
		isFollowed=false;

        getActionBar().hide();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            // set statusbar color
            window.setStatusBarColor(getResources().getColor(R.color.paytimelightgreen));
        }


        tvName = (TextView) findViewById (R.id.user_profile_name);
		tvAlias = (TextView) findViewById (R.id.user_profile_alias);
		tvBio = (TextView) findViewById (R.id.user_profile_bio);
		tvCountry= (TextView) findViewById (R.id.user_profile_country);
		tvCity = (TextView) findViewById (R.id.user_profile_city);
		tvState = (TextView) findViewById (R.id.user_profile_state);
		tvPostalCode= (TextView) findViewById (R.id.user_profile_postalcode);
		tvWebsite = (TextView) findViewById (R.id.user_profile_website);
		followButton= (ImageButton) findViewById (R.id.follow_user);
		
		profilePhoto = (CircularImageView) findViewById (R.id.user_profile_photo);
		
	
		
		// Guards against an unset singleton; without this check, every getter call below would
		// throw a NullPointerException.
		if (UserProfileSingleton.getmInstance() != null) {


			tvName.setText(UserProfileSingleton.getmInstance().getName() + " " + UserProfileSingleton.getmInstance().getSurname());
			tvAlias.setText(UserProfileSingleton.getmInstance().getAlias());
			tvBio.setText(UserProfileSingleton.getmInstance().getBio());
			tvCountry.setText(UserProfileSingleton.getmInstance().getCountry());
			tvCity.setText(UserProfileSingleton.getmInstance().getCity());
			tvState.setText(UserProfileSingleton.getmInstance().getState());
			tvPostalCode.setText(UserProfileSingleton.getmInstance().getPostalCode());
			tvWebsite.setText(UserProfileSingleton.getmInstance().getWebsite());

			AQuery aq = new AQuery(profilePhoto);
			// AQuery loads the image named by getPhoto into the circular view, and the two true
			// flags turn on memory and file caching.
			aq.id(profilePhoto).image(UserProfileSingleton.getmInstance().getPhoto(), true, true, 0, 0, null, 0, 1.0f);

		}
		
	}
	
	 @Override
	    protected void onResume()
	 {
	        super.onResume();
	        
	        // This also runs right after onCreate on first display, so the views are filled twice
	        // then; on later resumes it picks up any change to the singleton.
	        if (UserProfileSingleton.getmInstance() != null) {


				tvName.setText(UserProfileSingleton.getmInstance().getName() + " " + UserProfileSingleton.getmInstance().getSurname());
				tvAlias.setText(UserProfileSingleton.getmInstance().getAlias());
				tvBio.setText(UserProfileSingleton.getmInstance().getBio());
				tvCountry.setText(UserProfileSingleton.getmInstance().getCountry());
				tvCity.setText(UserProfileSingleton.getmInstance().getCity());
				tvState.setText(UserProfileSingleton.getmInstance().getState());
				tvPostalCode.setText(UserProfileSingleton.getmInstance().getPostalCode());
				tvWebsite.setText(UserProfileSingleton.getmInstance().getWebsite());

				AQuery aq = new AQuery(profilePhoto);
				aq.id(profilePhoto).image(UserProfileSingleton.getmInstance().getPhoto(), true, true, 0, 0, null, 0, 1.0f);

			}
	 }

	/**
	 * Public with a single View parameter, which is the shape a layout's android:onClick handler
	 * needs; opens EditUserProfile on top of this screen.
	 */
	public void goToEdit(View v){
		
		Intent i = new Intent (UserProfile.this, EditUserProfile.class);
		startActivity(i);
		
	}

	public void selectedTab(View v){

		Log.d("TAG", "TAG");
	}

	/**
	 * Flips isFollowed and swaps the button icon to match: followed_user while following,
	 * follow_user otherwise.
	 */
	public void followUser(View v){
		
		if (isFollowed){
			 isFollowed = false;
			 followButton.setImageDrawable(getResources().getDrawable(R.drawable.follow_user));
		}
		else {
			 isFollowed = true;
			 followButton.setImageDrawable(getResources().getDrawable(R.drawable.followed_user));
		}
	}
	
}
