/*
 * Shows a list of entries, each with an image, a description and a URL. onCreate inflates the
 * layout into the frameLayout inherited from BaseActivity, prepares an adapter over the shared
 * revolutionData list, and starts TaskDownloadFile. The task fills that list off the UI thread.
 * Only afterwards, in onPostExecute, does it attach the adapter to the ListView.
 */
package com.talmetec.paytime;

import android.app.ActionBar;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.InputStream;
import java.util.ArrayList;

import models.RevolutionData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.Constants;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.JSONParser;
import utils.RevolutionAdapter;

/**
 * List of entries downloaded as JSON. Tapping an entry opens its URL in WebViewRevolution.
 */
public class RevolucionPaytime extends BaseActivity {
    ListView listViewRevolution;
    /**
     * Shared between the click listener and the download task; it is filled once per activity
     * instance and never cleared.
     */
    ArrayList<RevolutionData> revolutionData = new ArrayList<>();
    RevolutionAdapter revolutionAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(R.layout.layout_actionbar_center_with_menu);
        getLayoutInflater().inflate(R.layout.activity_revolucion_paytime, frameLayout);
        getActionBar().getCustomView().findViewById(R.id.mypaytime_drawer_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer();
            }
        });

        try {
            //Google Analytics SEND PAGE
            GoogleAnalyticsLib ga = GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id));
            ga.sendPageVisited("PAYTIME", "RevolucionPaytime", this);
        } catch (GAException e) {
            e.printStackTrace();
        }

        // mDrawerList and position come from BaseActivity; this marks the current screen's entry
        // as checked in the drawer.
        mDrawerList.setItemChecked(position, true);


        listViewRevolution = (ListView) findViewById(R.id.listViewRevolutionchannel);

        // Create The Adapter with passing ArrayList as 3rd parameter
        revolutionAdapter = new RevolutionAdapter(this, R.layout.revolution_item, revolutionData);

        // YouTube links and all other links open in WebViewRevolution
        listViewRevolution.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {

                // Index i maps straight into revolutionData because the adapter shows that same
                // list.
                RevolutionData it = revolutionData.get(i);
                String urlData = it.getUrl();

                // Any URL containing "youtube" anywhere, including in its path or query, is a
                // video, played by the web view screen.
                if(urlData.contains("youtube")){
                    Intent intent =new Intent(RevolucionPaytime.this, WebViewRevolution.class);
                    intent.putExtra("url", urlData);
                    startActivity(intent);
                }else{
                    Intent i2 = new Intent(RevolucionPaytime.this, WebViewRevolution.class);
                    i2.putExtra("url", urlData);
                    startActivity(i2 );
                }
            }
        });

        // Download the list entries in the background
        TaskDownloadFile taskDownload = new TaskDownloadFile();
        // Started after the adapter exists, since onPostExecute attaches it.
        taskDownload.execute();


    }

    @Override
    public void onBackPressed() {
        // Ends the screen directly instead of calling super.onBackPressed().
        finish();
    }

    private class TaskDownloadFile extends AsyncTask<String, Void, Boolean> {

        private String url = Constants.URL_REVOLUCION;

        InputStream inputStream = null;
        String result = "";


        @Override
        protected Boolean doInBackground(String... params) {

            JSONParser jParser = new JSONParser();

            // Getting JSON from URL
            JSONArray json = jParser.getJSONFromUrl(url);

            // Each item is parsed separately, so an item missing image, desc or url is skipped
            // with a printed JSONException while the rest are still added.
            for (int i = 0; i < json.length(); i++) {
                try {

                    JSONObject c = json.getJSONObject(i);

                    // Storing each json item in variable
                    String image = c.getString("image");
                    String desc = c.getString("desc");
                    String urlInfo = c.getString("url");

                    // Items are added from the background thread before the adapter is attached,
                    // so the ListView does not see the list while it changes.
                    revolutionData.add(new RevolutionData(image, desc, urlInfo));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The Boolean result is not used; onPostExecute attaches the adapter whatever is
            // returned.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Setting the adapter only now makes all downloaded items appear at once; an empty
            // download leaves an empty list.
            listViewRevolution.setAdapter(revolutionAdapter);
        }
    }
}
