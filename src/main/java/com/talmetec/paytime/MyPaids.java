/*
 * Shows the user's latest payment summary and, below it, one follow-up offer card. onCreate
 * inflates the layout into the base activity's frameLayout, hides the balance panel and starts
 * TaskGetPaymentList. On a 2xx reply that task parses the JSON and calls paintlist. paintlist
 * shows the first payment, saves its balance to preferences and starts TaskGetMessages. That task
 * fetches an offer for the campaign id kept in preferences, and its paintRetargeting fills the
 * card. paintRetargeting also sets the phone, url and retargeting_id fields that go_phone and
 * seeRetargeting read, so those handlers only have real data once it has run.
 */
package com.talmetec.paytime;

import Tasks.PutClickTask;
import Tasks.PutViewRetargetingTask;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import models.PaidContainerJSON;
import models.PaidJSON;
import models.RetargetingContainerJSON;
import models.RetargetingJSON;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

import utils.AsyncTaskExecutionHelper;
import utils.Constants;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class MyPaids extends BaseActivity {

    RelativeLayout intro_screen;
    Button btn_change_screen;
    SharedPreferencesHelper sharedPreferences;
    /**
     * paintlist points both this list and pdjson at the same list taken from the parsed container.
     */
    ArrayList<PaidJSON> paidsArray= new ArrayList<PaidJSON>();
    boolean prepared=false;
    /**
     * Text shared by shareEngagement; it stays empty until paintlist has shown a payment.
     */
    String message="";
    ArrayList<PaidJSON> pdjson = new ArrayList<PaidJSON>();
    /**
     * Set from the first offer that TaskGetMessages receives; it is the object reported as viewed.
     */
    RetargetingJSON lastRetargeting;
    RelativeLayout rl_callnow,rl_learnmore;
    TextView tv_learnmore;
    TextView textRetargeting;
    TextView brandRetargeting;
    ImageView imageRetargeting;
    RelativeLayout retargetinglayout;
    /**
     * Click target sent by seeRetargeting; only paintRetargeting assigns it, so it is null before
     * an offer is shown.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = new SharedPreferencesHelper(this);
        LayoutInflater inflater = getLayoutInflater();
        // Inflating into frameLayout with a non-null root attaches the content inside the base
        // activity's frame, so findViewById on the activity finds these views too.
        View inflate = inflater.inflate( R.layout.activity_my_paids, frameLayout);

        getActionBar().hide();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.paytimelightgreen));
        }

        ImageButton drawer =(ImageButton) inflate.findViewById(R.id.mypaids_drawer_icon);
        drawer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                openDrawer();
            }
        });

        try {
            GoogleAnalyticsLib ga = GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id));
            ga.sendPageVisited("PAYTIME", "MyPaids", this);
        } catch (GAException e) {
            e.printStackTrace();
        }

        rl_callnow=(RelativeLayout) findViewById(R.id.rl_callnow);
        rl_learnmore=(RelativeLayout) findViewById(R.id.rl_learnmore);
        tv_learnmore = (TextView) findViewById(R.id.tv_learnmore);
        intro_screen = (RelativeLayout) findViewById(R.id.balance);
        // The balance panel stays hidden until paintlist has a payment to show, so an empty or
        // failed load never shows blank figures.
        intro_screen.setVisibility(android.view.View.GONE);

        // fetch the payment list
        TaskGetPaymentList taskpaymentlist = new TaskGetPaymentList();
        taskpaymentlist.execute();
    }

    /**
     * Shows only the first payment of the list. Either the balance panel is shown, or it stays
     * hidden and the no-adverts container is shown in its place.
     */
    public void paintlist(PaidContainerJSON pd){
        pdjson=pd.getList();
        paidsArray = pd.getList();

        String receivesomemoney;
        // This local shadows the url field, so the campaign image address below never reaches
        // seeRetargeting.
        String url = "";

        // Callers pass only a container whose list is non-null, so size() is safe here.
        if (paidsArray.size()!= 0 ){
            intro_screen.setVisibility(android.view.View.VISIBLE);
            PaidJSON paid = paidsArray.get(0);
            TextView tv_price = (TextView) findViewById(R.id.price_text);
            // The balance is stored in whole hundredths, rounded to the nearest one, so 0.29 becomes
            // 29.
            Double balance = paid.getBalance()*100;
            int balanceInt = (int) Math.round(balance);
            sharedPreferences.setInt("balance",balanceInt);

            ImageView im_brand = (ImageView) findViewById(R.id.brandimage);
            double dbidmess = paid.getMoney();
            receivesomemoney = String.format("%.2f",dbidmess);
            message = getString(R.string.share_revolution);
            // The amount time is a numeric string in seconds. 90 gives 90/60 = 1.5, which "%.0f"
            // rounds half-up to "2m"; 45 stays below 60 and shows as "45s".
            double dbid = Double.parseDouble(paid.getAmountTime());
            if(dbid >= 60){
                String result = String.format("%.0f", dbid/60);
                tv_price.setText(result + "m");
            }else {
                String result = String.format("%.0f", dbid);
                tv_price.setText(result + "s");
            }

            AQuery aq = new AQuery(im_brand);
            url = paid.getCampaign();
            // Loads the campaign image into the brand view through AQuery, with memory and file
            // caching turned on.
            aq.id(im_brand).image(url, true, true, 0, 0, null, 0, 1.0f);

            //Dates
            String aux2 = paid.getCreated_at();
            Date fecha = new Date();
            // created_at must contain a '.'; everything before the first one is the text that gets
            // parsed, and without a '.' substring throws.
            String auxfecha = aux2.substring(0, aux2.indexOf("."));


            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");


            try {
                fecha = formatter.parse(auxfecha);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                sdf.setTimeZone(TimeZone.getTimeZone("UTC+0100"));
                Date startDate = sdf.parse(auxfecha);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            sdf.setTimeZone(TimeZone.getDefault());

            TextView tv_total = (TextView) findViewById(R.id.total);
            double dbid2 = Double.parseDouble(paid.getBalancetime());
            // The cast binds before the division, so 125.7 becomes 125, then 125/60 = 2 minutes,
            // and seconds = (int)(125.7 - 120) = 5, which shows "2m 5s".
            int minutes = (int)dbid2/60;
            int seconds = (int) (dbid2 - (minutes * 60 )) ;
            String result = minutes + "m " + seconds + "s";
            tv_total.setText(result);

            // The offer card is requested only after a payment has been painted, so no offer is
            // fetched when the list is empty.
            TaskGetMessages taskgetmessages = new TaskGetMessages();
            taskgetmessages.execute();

        }else{
            intro_screen.setVisibility(android.view.View.GONE);
            View container = findViewById(R.id.no_advs_container);
            container.setVisibility(android.view.View.VISIBLE);
        }
    }

    public void go_menu(View v) {
        Intent myIntent = new Intent(this, MyPartners.class);
        startActivity(myIntent);
    }

    /**
     * Sends the share message as plain text through the system chooser.
     */
    public void shareEngagement(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share_with)));
    }

    @Override
    public void onBackPressed() {
        Intent myIntent = new Intent(this, MyPaytime.class);
        // NEW_TASK together with CLEAR_TASK leaves MyPaytime as the only activity in the task, so
        // Back cannot return here.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(myIntent);
        finish();
    }

    /**
     * Zero until paintRetargeting stores the shown offer's id.
     */
    int retargeting_id = 0;
    public void seeRetargeting(View v){
        PutClickTask putClickTask = new PutClickTask(this);
        // Sends the offer id as a string and the offer url to PutClickTask, run on the parallel
        // executor.
        AsyncTaskExecutionHelper.executeParallel(putClickTask, new String[] { ""+retargeting_id, url});
    }


    private class TaskGetPaymentList extends AsyncTask<String, Integer, Boolean> {
        private String URL = Constants.URL;
        private HttpResponse resp;
        private String respStr;

        @Override
        protected Boolean doInBackground(String... params) {
            boolean resul = true;

            HttpClient httpClient = new DefaultHttpClient();
            // Path segments appended before the user id. The full request is
            // URL/paymentsSSL/gt/1000/0/<iduser>.
            String uno = "gt/1000/0";
            String metodo = "paymentsSSL";
            String esseguro = "true";
            int user_id = sharedPreferences.getInt("iduser");
            HttpGet httpGet;
            String sessionToken = sharedPreferences.getString("session_token");
            // esseguro is fixed to "true", so the request always carries the session token as a
            // Bearer header.
            if (esseguro.equals("true")) {
                httpGet = new HttpGet(URL + "/" + metodo + "/" + uno + "/" + user_id);
                httpGet.setHeader("Authorization", "Bearer " + sessionToken);
            } else {
                httpGet = new HttpGet(URL + "/" + metodo + "/" + uno + "/" + user_id);
            }
            try {
                resp = httpClient.execute(httpGet);
                respStr = EntityUtils.toString(resp.getEntity());
            } catch (Exception e) {
                // Any exception makes the result false, and onPostExecute then shows only the
                // connection error dialog.
                resul = false;
            }
            // Runs whether or not the request succeeded, so the client's connections are always
            // released before returning.
            httpClient.getConnectionManager().shutdown();
            return resul;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                String jsonstring = respStr;


                // resp is set whenever result is true, so reading its status here is safe. Any
                // non-2xx status is reported to analytics and shows the connection error dialog.
                if(resp.getStatusLine().getStatusCode() >= 200 && resp.getStatusLine().getStatusCode() < 300){
                    ObjectMapper mapper = new ObjectMapper();
                    // Lets a single JSON object stand in where the model expects a list, reading
                    // it as a list of one.
                    mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
                    PaidContainerJSON pd = new PaidContainerJSON();
                    try {
                        // If parsing fails, pd stays the freshly constructed container, with no
                        // list, and nothing is painted.
                        pd = mapper.readValue(jsonstring, PaidContainerJSON.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    if (pd.getList() != null) paintlist(pd);
                }else{
                    try {
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib ga = GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id));
                        ga.sendException("PAYTIME", "MyPaids.java", "TaskGetPaymentList", "No se ha podido obtener la lista de pagos", getApplicationContext(), iduser+"");
                    } catch (GAException e) {
                        e.printStackTrace();
                    }
                    CustomDialog.getInstance(MyPaids.this).openCustomDialog(getString(R.string.conexion_error));
                }

            } else {
                CustomDialog.getInstance(MyPaids.this).openCustomDialog(getString(R.string.conexion_error));
            }
        }


    }

    /**
     * Starts a direct phone call to the number from the shown offer; before an offer is painted,
     * phone is null.
     */
    public void go_phone(View v){
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:"+phone));
        startActivity(intent);
    }


    /**
     * Callback number of the shown offer; paintRetargeting sets it and go_phone reads it.
     */
    String phone;
    //AsyncTask para recoger el retargeting
    private class TaskGetMessages extends AsyncTask<String, Integer, Boolean> {
        private String URL = Constants.URL;
        private HttpResponse resp;
        private String respStr;
        private String jsonretargetingstring="";

        @Override
        protected Boolean doInBackground(String... params) {
            boolean resul = true;

            HttpClient httpClient = new DefaultHttpClient();
            String metodo = "lastIdRetargetingSSL";
            String esseguro = "true";
            HttpGet httpGet;

            // The offer is looked up by the campaign id kept in preferences, not by anything in
            // the payment just shown.
            int idc = sharedPreferences.getInt("idcampaing");
            String sessionToken = sharedPreferences.getString("session_token");
            if (esseguro.equals("true")) {
                httpGet = new HttpGet(URL + "/" + metodo + "/" + idc);
                httpGet.setHeader("Authorization", "Bearer " + sessionToken);
            } else {
                httpGet = new HttpGet(URL + "/" + metodo + "/" + idc);
            }
            try {
                resp = httpClient.execute(httpGet);
                respStr = EntityUtils.toString(resp.getEntity());
            } catch (Exception e) {
                resul = false;
            }
            httpClient.getConnectionManager().shutdown();
            return resul;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A failed request ends here silently: unlike the payment list, no dialog is shown for
            // the offer.
            if (result) {
                jsonretargetingstring = respStr;

                if(resp.getStatusLine().getStatusCode() >= 200 && resp.getStatusLine().getStatusCode() < 300){
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
                    RetargetingContainerJSON container= new RetargetingContainerJSON();
                    try {
                        container = mapper.readValue(jsonretargetingstring, RetargetingContainerJSON.class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    } catch (JsonMappingException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Only the first offer is used, and the card is filled only when the list has
                    // at least one entry.
                    if (container!= null && container.retargetings != null && !container.retargetings.isEmpty()){
                        lastRetargeting = container.retargetings.get(0);
                        paintRetargeting(lastRetargeting);
                    }
                }else{
                    try {
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib ga = GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id));
                        ga.sendException("PAYTIME", "MyPaids.java", "TaskGetMessages", "No se ha podido obtener el último mensaje", getApplicationContext(), iduser+"");
                    } catch (GAException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Fills the offer card and stores the phone, url and id used by the button handlers. The
         * status is set locally, so only the in-memory object changes.
         */
        private void paintRetargeting(RetargetingJSON retargetingJSON){

            textRetargeting = (TextView) findViewById(R.id.textoretargeting);
            brandRetargeting = (TextView) findViewById(R.id.brandretargeting);
            tv_learnmore.setText(retargetingJSON.getName());
            phone= retargetingJSON.getCallback();
            AQuery aq = new AQuery(MyPaids.this);
            String photo = retargetingJSON.getFilename();
            aq.id(R.id.imageretargeting).image(photo);

            brandRetargeting.setText(retargetingJSON.getBrand());
            textRetargeting.setText(retargetingJSON.getDescription());

            retargeting_id = retargetingJSON.getRetargeting_id();
            url = retargetingJSON.getUrl();

            // A first sighting lowers the stored new_messages counter by one, so an offer already
            // seen does not lower it again.
            if(retargetingJSON.getStatus().equals("NOT_VIEWED")){
                retargetingJSON.setStatus("VIEWED");
                int new_messages = sharedPreferences.getInt("new_messages");
                new_messages = new_messages - 1;
                sharedPreferences.setInt("new_messages", new_messages);
            }

            // With no callback number the call button is removed. The learn-more block then takes
            // the full width with a 10-pixel bottom margin and 18-size text.
            if (phone== null || phone=="" || phone.length()==0 ){
                rl_callnow.setEnabled(false);
                rl_callnow.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 10);
                tv_learnmore.setTextSize(18);
                rl_learnmore.setLayoutParams(layoutParams);
            }

            PutViewRetargetingTask putViewRetargetingTask = new PutViewRetargetingTask(MyPaids.this, false);
            // Reports the offer as viewed in the background, passing lastRetargeting, which
            // paintRetargeting's caller set to this same object.
            AsyncTaskExecutionHelper.executeParallel(putViewRetargetingTask, new RetargetingJSON[] { lastRetargeting});
        }
    }


}
