/*
 * Fills nine text fields from the shared user profile when created and, on save, writes them back
 * to that same object before starting the upload. UserProfileSingleton is the state shared with
 * the upload task and the viewing screen. Saving therefore updates the singleton first, then
 * starts the task, then finishes.
 */
package com.talmetec.paytime;

import Tasks.SaveSocialProfileTask;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import models.UserProfileSingleton;

import utils.AsyncTaskExecutionHelper;

/**
 * Edits the social profile shown by UserProfile. Saving stores the fields in UserProfileSingleton,
 * sends them with SaveSocialProfileTask and closes, so UserProfile shows them on return.
 */
public class EditUserProfile extends Activity {

	private EditText etName, etSurname, etAlias, etBio, etCountry, etState, etCity, etPostalCode,
			etWebsite;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_user_profile);

		etName = (EditText) findViewById(R.id.edit_profile_name);
		etSurname = (EditText) findViewById(R.id.edit_profile_surname);
		etAlias = (EditText) findViewById(R.id.edit_profile_alias);
		etBio = (EditText) findViewById(R.id.edit_profile_bio);
		etCountry = (EditText) findViewById(R.id.edit_profile_country);
		etState = (EditText) findViewById(R.id.edit_profile_state);
		etCity = (EditText) findViewById(R.id.edit_profile_city);
		etPostalCode = (EditText) findViewById(R.id.edit_profile_postalcode);
		etWebsite = (EditText) findViewById(R.id.edit_profile_website);

		// The fields show whatever the singleton holds at creation, and they are not reloaded if
		// it changes while this screen is open.
		UserProfileSingleton profile = UserProfileSingleton.getInstance();
		etName.setText(profile.getName());
		etSurname.setText(profile.getSurname());
		etAlias.setText(profile.getAlias());
		etBio.setText(profile.getBio());
		etCountry.setText(profile.getCountry());
		etState.setText(profile.getState());
		etCity.setText(profile.getCity());
		etPostalCode.setText(profile.getPostalCode());
		etWebsite.setText(profile.getWebsite());
	}

	/**
	 * Photo and phone are not edited here; the task sends them as the singleton holds them.
	 */
	public void saveUserProfile(View v) {
		UserProfileSingleton profile = UserProfileSingleton.getInstance();
		profile.setName(etName.getText().toString());
		profile.setSurname(etSurname.getText().toString());
		profile.setAlias(etAlias.getText().toString());
		profile.setBio(etBio.getText().toString());
		profile.setCountry(etCountry.getText().toString());
		profile.setState(etState.getText().toString());
		profile.setCity(etCity.getText().toString());
		profile.setPostalCode(etPostalCode.getText().toString());
		profile.setWebsite(etWebsite.getText().toString());

		// The task starts only after every setter above has run, so it sends the edited values.
		SaveSocialProfileTask saveSocialProfileTask = new SaveSocialProfileTask(this);
		AsyncTaskExecutionHelper.executeParallel(saveSocialProfileTask);

		// finish does not wait for the upload, which carries on after the screen is gone.
		finish();
	}
}
