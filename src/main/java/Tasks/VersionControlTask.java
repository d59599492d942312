/*
 * Asks the server whether the installed app version is still accepted, then acts on the answer on
 * the UI thread. doInBackground reads the package versionName, sends a GET to
 * URL/control_version/<version>/2 and keeps the response and body in fields. onPostExecute reads
 * those fields, so it relies on doInBackground having set them whenever it returned true. A
 * "mustUpdate" body offers the app's market page. An "ok" body either starts four parallel tasks
 * when a user is saved or opens the intro login screen; a non-2xx status or a failed request shows
 * a maintenance dialog.
 */
package Tasks;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talmetec.paytime.IntroLoginActivity;
import com.talmetec.paytime.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import utils.AsyncTaskExecutionHelper;
import utils.Constants;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class VersionControlTask extends AsyncTask<String, Integer, Boolean> {

    /**
     * Base server address; doInBackground appends the method name, the version and a fixed
     * trailing segment to it.
     */
    private String URL = Constants.URL;

    private Context context;
    String iduser;
    private String jsonstring = "";
    /**
     * respStr and resp are written on the background thread and read in onPostExecute; both are
     * only known to be set when doInBackground returned true.
     */
    private String respStr;
    private HttpResponse resp;
   
    private SharedPreferencesHelper sharedPreferences;

    public VersionControlTask(Context context) {
        this.context = context;

        sharedPreferences=new SharedPreferencesHelper(context);
    }


    @Override
    protected Boolean doInBackground(String... params) {

        // Stays true unless executing the request or reading its body throws; a failed version
        // lookup does not change it.
        boolean resul = true;

        HttpClient httpClient = new DefaultHttpClient();
        String metodo = "control_version";
        HttpGet httpGet;


       String esseguro="false";
        String version="";
        try {
            // If the package lookup fails, version stays empty and the path becomes
            // URL/control_version//2.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

   } catch (PackageManager.NameNotFoundException e) {
e.printStackTrace();
   }

       // Example: versionName "1.4" gives URL + "/control_version/1.4/2".
       if (esseguro.equals("true"))
       {httpGet = new HttpGet(URL + "/"+metodo+"/"+version+"/2");}
        else
       {httpGet = new HttpGet(URL + "/"+metodo+"/"+version+"/2");}

        try {

            // Any exception here, from the request or from reading the body, sets the result to
            // false.
            resp = httpClient.execute(httpGet);
            respStr = EntityUtils.toString(resp.getEntity());



        } catch (Exception ex) {
            resul = false;

        }



        return resul;
    }

    protected void onPostExecute(final Boolean resul) {

        // A false result means an exception was thrown, so resp and respStr are not read and the
        // last branch shows the maintenance dialog.
        if (resul) {


            jsonstring = respStr;

            // Only a 2xx status counts as an answer; any other status is reported to analytics and
            // treated like maintenance.
            if (resp.getStatusLine().getStatusCode() >= 200 && resp.getStatusLine().getStatusCode() < 300) {


                // The match ignores case, so "MUSTUPDATE" also triggers the dialog; a 2xx body
                // that is neither this nor "ok" shows nothing.
                if (respStr.equalsIgnoreCase("mustUpdate")) {

                   // En caso de que haya versión nueva, debemos lanzar el mensaje "Actualizar app"
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.simple_message_dialog);
                    // A transparent window background lets the dialog layout's own shape show
                    // instead of the default frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    TextView textDialog=(TextView)dialog.findViewById(R.id.text_simple_dialog);
                    textDialog.setText("Existe una nueva version de la app. Para poder continuar es necesario descargar la actualización. ¿Descargar ahora?");
                    Button buttonAceptar=(Button)dialog.findViewById(R.id.simple_message_accept_button);
                    buttonAceptar.setText("Descargar");
                    buttonAceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_VIEW on a market: URI hands the request to whatever app
                            // handles that scheme for this package's details page.
                            String urlDownload ="market://details?id=com.talmetec.paytime";

                            Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( urlDownload ) );
                            context.startActivity( browse );

                            dialog.dismiss();
                        }
                    });

                    Button buttoncancelar=(Button)dialog.findViewById(R.id.simple_message_cancel_button);
                    buttoncancelar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }


                else {
                    if (respStr.equalsIgnoreCase("ok")) {
                        // A saved user must be both non-null and non-empty; otherwise the user is
                        // sent back to the login screen.
                        if ((sharedPreferences.getString("user")!=null) && (!sharedPreferences.getString("user").isEmpty())) {
                            GetCountMessagesTask getCountMessagetask = new GetCountMessagesTask(context);
                            // The four tasks run in parallel through the helper, so no order among
                            // them is guaranteed.
                            AsyncTaskExecutionHelper.executeParallel(getCountMessagetask);

                            GetSettingsTask getSettingsTask = new GetSettingsTask(context);
                            AsyncTaskExecutionHelper.executeParallel(getSettingsTask);
                            CheckIfSpainTask checkIfSpainTask = new CheckIfSpainTask(context);
                            AsyncTaskExecutionHelper.executeParallel(checkIfSpainTask);
                            LoginTask loginOutsideTask= new LoginTask(context);
                            AsyncTaskExecutionHelper.executeParallel(loginOutsideTask);
                        }
                        else
                        {

                            // Sin usuario guardado se vuelve al login
                            Intent intent = new Intent(context, IntroLoginActivity.class);
                            // NEW_TASK is needed when the context is not an activity, and
                            // CLEAR_TASK removes the existing activities so back does not return
                            // to them.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                        }

                    }
                }
            } else {
                try {
                    // The failed status is reported with the stored user id; a GAException is only
                    // printed, so the dialog below is still shown.
                    int iduser = sharedPreferences.getInt("iduser");
                    GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME","SplashActivity.java","TaskGetSettings","Error de conexión",context,String.valueOf(iduser));
                } catch (GAException e) {
                    e.printStackTrace();
                }

                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.simple_message_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView textDialog=(TextView)dialog.findViewById(R.id.text_simple_dialog);
                textDialog.setText("Nuestros servidores se encuentran en mantenimiento. Por favor, inténtelo de nuevo más tarde");
                Button buttonAceptar=(Button)dialog.findViewById(R.id.simple_message_accept_button);
                buttonAceptar.setText("Aceptar");
                // With the cancel button hidden, the accept button is stretched to full width with
                // a height of 50.
                buttonAceptar.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, 50));
                buttonAceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                Button buttoncancelar=(Button)dialog.findViewById(R.id.simple_message_cancel_button);
                buttoncancelar.setVisibility(View.GONE);
                dialog.show();



            }


        } else {
            // Request-failure branch: same maintenance message, but without an analytics report
            // and without resizing the accept button.
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.simple_message_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView textDialog=(TextView)dialog.findViewById(R.id.text_simple_dialog);
            textDialog.setText("Nuestros servidores se encuentran en mantenimiento. Por favor, inténtelo de nuevo más tarde");
            Button buttonAceptar=(Button)dialog.findViewById(R.id.simple_message_accept_button);
            buttonAceptar.setText("Aceptar");
            buttonAceptar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button buttoncancelar=(Button)dialog.findViewById(R.id.simple_message_cancel_button);
            buttoncancelar.setVisibility(View.GONE);
            dialog.show();

        }
    }

}
