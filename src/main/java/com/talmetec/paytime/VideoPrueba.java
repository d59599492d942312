/*
 * Plays the video named by the "url" intent extra in a custom video view while a shared countdown,
 * held in ProfileSingleton.time, drops by one per timer tick. onCreate starts a poll fetch task,
 * sizes the view to a 16:9 band of the screen width and shows a progress bar until the player is
 * prepared. On completion it runs a video submission task with the "type" extra. onStart and
 * onStop create and cancel the Timer, and processTimer warns at 120 and leaves for MyPaytime at or
 * below zero. Playback errors and the back key also reopen MyPaytime on a cleared task.
 */
package com.talmetec.paytime;

import Tasks.GetPollTask;
import Tasks.PutVideoTask;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;

import models.ProfileSingleton;

import utils.AsyncTaskExecutionHelper;
import utils.CountDownTimerTask;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;
import utils.TimerListener;

/**
 * processTimer is the TimerListener callback, registered on the CountDownTimerTask in onStart.
 */
public class VideoPrueba extends Activity implements TimerListener{

	VideoViewCustom questionVideo ;
	ProgressBar pgbar;
	/**
	 * Video length in seconds; it starts at 20 and onPrepared overwrites it from the player's
	 * millisecond duration.
	 */
	long duration =20;
	long timetorest = 0;
	boolean haspoll;
	String path = "";
	/**
	 * Screen size in pixels, read once in onCreate; onConfigurationChanged reuses these values
	 * instead of measuring again.
	 */
	int global_Width,global_Height;
	CountDownTimerTask task;
	Timer timer;
	long start;
	int type;
	String urllauncher="";
	SharedPreferencesHelper sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		sharedPreferences = new SharedPreferencesHelper(this);
		setContentView(R.layout.activity_video_prueba);

		// Defaults to 1 when the extra is absent, and is handed to PutVideoTask when playback
		// completes.
		type=getIntent().getIntExtra("type", 1);
		try {
			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited("PAYTIME", "VideoPrueba", this);
		} catch (GAException e) {
			e.printStackTrace();
		}
		// The poll fetch runs in parallel with the video loading rather than after it.
		GetPollTask getPollTask = new GetPollTask(this);
		AsyncTaskExecutionHelper.executeParallel(getPollTask);


		path = getIntent().getStringExtra("url");
		haspoll = getIntent().getBooleanExtra("haspoll", false);
		urllauncher = getIntent().getStringExtra("urllauncher");

		getActionBar().setCustomView(R.layout.layout_actionbar_center);

		questionVideo = (VideoViewCustom)findViewById(R.id.videoView);
		pgbar = (ProgressBar) findViewById(R.id.progressvideoView);

        /*
		 * Screen size
		 */
		DisplayMetrics localDisplayMetrics = getResources().getDisplayMetrics();
		global_Width = localDisplayMetrics.widthPixels;
		global_Height = localDisplayMetrics.heightPixels;

        /*
		 * Include video file
		 */
		questionVideo.setVideoURI(Uri.parse(path));
		questionVideo.requestFocus();
		questionVideo.start();
		// Height is computed in integer math, so a width of 1080 gives 1080*9 = 9720, /16 = 607
		// after truncating 607.5.
		questionVideo.setDimensions(global_Width, global_Width*9/16);

        /*
		 * Show video load progress
		 */
		pgbar.setVisibility(View.VISIBLE);

		// Returning true tells MediaPlayer the error was handled, so the completion listener is
		// not also called and the video is not submitted.
		questionVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				try {
					// The user id is read from preferences only so the analytics exception can be
					// tied to that user.
					int iduser = sharedPreferences.getInt("iduser");
					GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "VideoPrueba.java", "onCreate/ErrorListener", "No se ha podido reproducir el video", VideoPrueba.this.getApplicationContext(), iduser + "");
				} catch (GAException e) {
					e.printStackTrace();
				}
				CustomDialog.getInstance(VideoPrueba.this).openCustomDialog(getString(R.string.video_not_complete));
				Intent myIntent = new Intent(VideoPrueba.this, MyPaytime.class);
				// NEW_TASK with CLEAR_TASK removes every activity in the current task, so back
				// from MyPaytime cannot return to this failed screen.
				myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(myIntent);
				finish();
				return true;
			}

		});

		questionVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			// Close the progress bar and play the video
			public void onPrepared(MediaPlayer mp) {
				// getDuration is in milliseconds; long division truncates, so 95,600 ms becomes 95
				// seconds.
				VideoPrueba.this.duration = (long) mp.getDuration()/1000;
				pgbar.setVisibility(View.GONE);
				mp.start();
				// Calls start again whenever the video size changes, so playback resumes after a
				// size change.
				mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
					@Override
					public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
						mp.start();
					}
				});

			}

		});



		questionVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			public void onCompletion(MediaPlayer mp) {
				PutVideoTask putVideoTask = new PutVideoTask(VideoPrueba.this);
				// The "type" extra read in onCreate is passed through to the submission task.
				AsyncTaskExecutionHelper.executeParallel(putVideoTask, type);
			}
		});

	}

	@Override
	protected void onStart() {
		// Pairs with onStop: the countdown runs again whenever the screen is shown.
		super.onStart();
		// Copies the shared remaining time when the screen becomes visible.
		start = ProfileSingleton.getInstance().time;
		task = new CountDownTimerTask();
		task.setListener(this);
		// A new Timer is made on each start because a cancelled java.util.Timer cannot schedule
		// tasks again.
		timer = new Timer();
		// The first tick comes after one second and then one every second, so the count moves in
		// seconds.
		timer.schedule(task, 1000, 1000);
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Landscape goes fullscreen and uses the stored width and height swapped, on the
		// assumption that they were read in portrait.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);


			questionVideo.setLand(true);
			questionVideo.setDimensions(global_Height/1, global_Width/1);
			// Fixes the surface buffer to the same swapped size, so the picture fills the rotated
			// screen.
			questionVideo.getHolder().setFixedSize(global_Height,global_Width);

		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

			questionVideo.setLand(false);
			// Portrait restores the same 16:9 sizing that onCreate applied.
			questionVideo.setDimensions(global_Width, global_Width*9/16);
		}
	}





	/**
	 * The time argument is ignored. The shared value in ProfileSingleton is decremented, so the
	 * countdown carries on across the screens that read it.
	 */
	@Override
	public void processTimer(long time) {
		// --- time decrement
		ProfileSingleton.getInstance().time=(ProfileSingleton.getInstance().time)-1;

		// --- check for end
		if (ProfileSingleton.getInstance().time <= 0){

			LayoutInflater inflater = getLayoutInflater();
			View layouttoast = inflater.inflate(R.layout.toast_layout,(ViewGroup) findViewById(R.id.toast_layout));
			TextView textoview= (TextView) layouttoast.findViewById(R.id.tv_toast);
			textoview.setText(R.string.time_out);
			Toast mytoast = new Toast(getBaseContext());
			mytoast.setView(layouttoast);
			mytoast.setDuration(Toast.LENGTH_LONG);
			mytoast.show();
			// Cancelling and nulling the timer stops further ticks and lets onStop skip its own
			// cancel.
			this.timer.cancel();
			this.timer = null;
			Intent myIntent = new Intent(VideoPrueba.this, MyPaytime.class);
			myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(myIntent);
			finish();

		}
		// Matches only the tick that lands exactly on 120, which is two minutes left at one tick
		// per second, so the warning shows once.
		if (ProfileSingleton.getInstance().time == 120){
			LayoutInflater inflater = getLayoutInflater();
			View layouttoast = inflater.inflate(R.layout.toast_layout,(ViewGroup) findViewById(R.id.toast_layout));
			TextView textoview= (TextView) layouttoast.findViewById(R.id.tv_toast);
			textoview.setText(R.string.hurry_up);
			Toast mytoast = new Toast(getBaseContext());
			mytoast.setView(layouttoast);
			mytoast.setDuration(Toast.LENGTH_LONG);
			mytoast.show();
		}
	}

	@Override
	protected void onStop() {
		// Stops the timer so no ticks arrive once the screen is left: the poll screen opened on
		// top counts the same time down.
		super.onStop();

		// The timer can already be null here because processTimer cancels and clears it at
		// timeout.
		if(this.timer!=null){
			this.timer.cancel();
			this.timer=null;
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not return to the previous screen; it reopens MyPaytime on a cleared task.
		Intent myIntent = new Intent(VideoPrueba.this, MyPaytime.class);
		myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(myIntent);
		finish();
	}
}
