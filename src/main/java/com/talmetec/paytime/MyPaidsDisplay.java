/*
 * Displays the user's latest payment in a simpler layout that has no offer card. onCreate hides
 * the balance panel and starts TaskGetPaymentList, which requests the payment list with the stored
 * user id and session token. On a 2xx reply the task parses the list and calls paintlist.
 * paintlist shows the first payment, saves its balance to preferences, or shows the no-adverts
 * container when the list is empty. The share and back handlers only use what paintlist left in
 * the fields.
 */
package com.talmetec.paytime;

import android.content.Intent;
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

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import utils.Constants;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class MyPaidsDisplay extends BaseActivity {

    RelativeLayout intro_screen;
    Button btn_change_screen;
    SharedPreferencesHelper sharedPreferences;
    /**
     * Never assigned here: paintlist writes its image address to a local of the same name.
     */
    String url;
    ArrayList<PaidJSON> paidsArray= new ArrayList<PaidJSON>();
    boolean prepared=false;
    /**
     * Text for share; empty until paintlist has shown a payment.
     */
    String message="";
    ArrayList<PaidJSON> pdjson = new ArrayList<PaidJSON>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = new SharedPreferencesHelper(this);
        LayoutInflater inflater = getLayoutInflater();
        // Inflating into frameLayout attaches the content inside the base activity's frame, so the
        // activity's own findViewById calls find these views.
        View inflate = inflater.inflate( R.layout.activity_my_paids_display, frameLayout);

        getActionBar().hide();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.paytimelightgreen));
        }

        ImageButton drawer =(ImageButton) inflate.findViewById(R.id.mypaidsdisplay_drawer_icon);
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


        intro_screen = (RelativeLayout) findViewById(R.id.balance);
        // Hidden until a payment is painted, so a failed or empty load shows no blank figures.
        intro_screen.setVisibility(android.view.View.GONE);

        // fetch the payment list
        TaskGetPaymentList taskpaymentlist = new TaskGetPaymentList();
        taskpaymentlist.execute();
    }

    /**
     * Uses only the first entry of the list. When the list is empty, the balance panel stays
     * hidden and the no-adverts container is shown in its place.
     */
    public void paintlist(PaidContainerJSON pd){
        pdjson=pd.getList();
        paidsArray = pd.getList();

        String receivesomemoney;
        String url = "";

        if (paidsArray.size()!= 0 ){
            intro_screen.setVisibility(android.view.View.VISIBLE);
            PaidJSON paid = paidsArray.get(0);
            TextView tv_price = (TextView) findViewById(R.id.price_text);
            Double balance = paid.getBalance()*100;
            int balanceInt = (int) Math.round(balance);
            // The balance is stored in whole hundredths, rounded to the nearest one, so 0.29
            // becomes 29.
            sharedPreferences.setInt("balance",balanceInt);

            ImageView im_brand = (ImageView) findViewById(R.id.brandimage);
            double dbidmess = paid.getMoney();
            receivesomemoney = String.format("%.2f",dbidmess);
            // Drops any minus sign, so a money value of -3.5 formats as "-3.50" and ends as
            // "3.50".
            receivesomemoney=receivesomemoney.replace("-","");
            message = getString(R.string.share_revolution);
            // Seconds as a numeric string: 90 divides to 1.5 and rounds half-up to "2m", while 45
            // is below 60 and shows as "45s".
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
            aq.id(im_brand).image(url, true, true, 0, 0, null, 0, 1.0f);

            //Dates
            String aux2 = paid.getCreated_at();
            Date fecha = new Date();
            // created_at must contain a '.', and only the part before the first one is parsed;
            // without a '.', substring throws.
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
            // The cast applies before the division: 125.7 gives 125/60 = 2 and seconds 5. Unlike
            // MyPaids, minutes and seconds go on separate lines.
            int minutes = (int)dbid2/60;
            int seconds = (int) (dbid2 - (minutes * 60 )) ;
            String result = minutes + "m\n" + seconds + "s";
            tv_total.setText(result);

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
     * Shares the message text through the system chooser as plain text.
     */
    public void share(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, message);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share_with)));
    }

    @Override
    public void onBackPressed() {
        Intent myIntent = new Intent(this, MyPaytime.class);
        // Clears the task so that MyPaytime is left as its only activity, and finishes this
        // screen.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(myIntent);
        finish();
    }


    private class TaskGetPaymentList extends AsyncTask<String, Integer, Boolean> {
        private String URL = Constants.URL;
        private HttpResponse resp;
        private String respStr;

        @Override
        protected Boolean doInBackground(String... params) {
            boolean resul = true;

            HttpClient httpClient = new DefaultHttpClient();
            // Fixed path segments placed before the user id, giving
            // URL/paymentsSSL/gt/1000/0/<iduser>, with the session token sent as a Bearer header.
            String uno = "gt/1000/0";
            String metodo = "paymentsSSL";
            String esseguro = "true";
            int user_id = sharedPreferences.getInt("iduser");
            HttpGet httpGet;
            String sessionToken = sharedPreferences.getString("session_token");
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
                resul = false;
            }
            return resul;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // When the request threw, nothing is shown and the balance panel simply stays hidden.
            if (result) {
                String jsonstring = respStr;


                if(resp.getStatusLine().getStatusCode() >= 200 && resp.getStatusLine().getStatusCode() < 300){
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.configure(DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
                    // If parsing fails, this empty container is kept; its list is then checked for
                    // null before paintlist is called.
                    PaidContainerJSON pd = new PaidContainerJSON();
                    try {
                        pd = mapper.readValue(jsonstring, PaidContainerJSON.class);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    if (pd.getList() != null) paintlist(pd);
                }else{
                    try {
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib ga = GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id));
                        // Reports a non-2xx reply to analytics before showing the connection error
                        // dialog.
                        ga.sendException("PAYTIME", "MyPaids.java", "TaskGetPaymentList", "No se ha podido obtener la lista de pagos", getApplicationContext(), iduser+"");
                    } catch (GAException e) {
                        e.printStackTrace();
                    }
                    CustomDialog.getInstance(MyPaidsDisplay.this).openCustomDialog(getString(R.string.conexion_error));
                }

            }
        }


    }
}
