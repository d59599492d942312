package com.talmetec.paytime;

import Tasks.VersionControlTask;

import android.app.Activity;
import android.os.Bundle;

import utils.AsyncTaskExecutionHelper;

/**
 * Launcher. Checks the app version with the server; VersionControlTask then shows the update or
 * maintenance dialog, logs a stored user in again, or opens IntroLoginActivity.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		getActionBar().hide();

		VersionControlTask versionControlTask = new VersionControlTask(this);
		AsyncTaskExecutionHelper.executeParallel(versionControlTask);
	}
}
