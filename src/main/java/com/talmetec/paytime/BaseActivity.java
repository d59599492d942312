/*
 * Builds the shared navigation drawer around each subclass's content frame. onCreate finds the
 * views and works out which drawer entry the running class is. The click listener starts the
 * tapped screen unless it is already showing, and onResume rebuilds the labels with the unread
 * message count.
 */
package com.talmetec.paytime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.Arrays;

import utils.SharedPreferencesHelper;

/**
 * Drawer host. Subclasses inflate their screen into frameLayout; the drawer list opens the main
 * screens, and position is the entry of the screen shown.
 */
public class BaseActivity extends Activity {

	/**
	 * The order here must match the labels in loadDrawerItems, since a tapped row's index picks
	 * the class from this array.
	 */
	private static final Class<?>[] DRAWER_SCREENS = {MyPaytime.class, MyPartners.class, MyPaymentsHistory.class,
			MyMessages.class, RevolucionPaytime.class, MySettings.class, InfoActivity.class};
	/**
	 * This is the index of MyMessages in both arrays, so moving that entry means updating this
	 * value.
	 */
	private static final int MESSAGES_ENTRY = 3;

	protected FrameLayout frameLayout;
	protected ListView mDrawerList;
	protected int position;
	private DrawerLayout mDrawerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);

		frameLayout = (FrameLayout) findViewById(R.id.content_frame);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		// A class not in the list, including BaseActivity itself, gets -1, so no row is checked
		// and every tap starts a screen.
		position = Arrays.asList(DRAWER_SCREENS).indexOf(getClass());

		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int item, long id) {
				mDrawerLayout.closeDrawer(mDrawerList);
				if (item != position) {
					startActivity(new Intent(BaseActivity.this, DRAWER_SCREENS[item]));
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The unread count changes on other screens, so the entries are (re)built on every return.
		loadDrawerItems();
	}

	private void loadDrawerItems() {
		String[] items = {getString(R.string.drawer_my_paytime), getString(R.string.drawer_my_partners),
				getString(R.string.drawer_payments_history), getString(R.string.drawer_my_messages),
				getString(R.string.drawer_revolucion), getString(R.string.drawer_settings), getString(R.string.drawer_info)};
		// With 2 unread messages the messages label becomes its text followed by " (2)". A count
		// of zero leaves the label plain.
		int newMessages = new SharedPreferencesHelper(this).getInt("new_messages");
		if (newMessages > 0) {
			items[MESSAGES_ENTRY] = items[MESSAGES_ENTRY] + " (" + newMessages + ")";
		}
		mDrawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item, items));
		if (position >= 0) {
			mDrawerList.setItemChecked(position, true);
		}
	}

	public void openDrawer() {
		mDrawerLayout.openDrawer(mDrawerList);
	}
}
