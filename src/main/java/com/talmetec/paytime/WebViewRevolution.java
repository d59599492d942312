/*
 * Shows the page from the "url" intent extra in a WebView with JavaScript enabled, and records the
 * visit in analytics first. onCreate sets a layout and then replaces it with a WebView built in
 * code. Load errors go to an empty handler, and back simply finishes the activity.
 */
package com.talmetec.paytime;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import utils.GAException;
import utils.GoogleAnalyticsLib;

public class WebViewRevolution extends BaseActivity {

	private WebView mWebview;
	private String url = "";

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view_revolution);

		// The WebView is created in code and only becomes the content view at the end of onCreate,
		// replacing the inflated layout.
		mWebview  = new WebView(this);

		mWebview.getSettings().setJavaScriptEnabled(true); // enable javascript


		getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getActionBar().setCustomView(R.layout.layout_actionbar_center);

		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		try {
			GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendPageVisited("PAYTIME", "WebViewRevolution", this);
		} catch (GAException e) {
			e.printStackTrace();
		}

		url = getIntent().getStringExtra("url");

		// Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
		// to a browser; errors are ignored.
		mWebview.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			}
		});


		mWebview.loadUrl(url);
		setContentView(mWebview );
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
