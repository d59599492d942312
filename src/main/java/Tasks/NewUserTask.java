/*
 * Registers a new app user. doInBackground reads seven strings from params, the device id and
 * stored preference values, posts them as a JSON body to appUser/signup, and keeps the reply in
 * the resp and respStr fields. onPostExecute then reads those fields on the UI thread. It matches
 * known message substrings in the body to pick an error dialog. When none matches a 2xx reply, it
 * stores the new user id and login in preferences and shows a dialog that leads to the login
 * screen.
 */
package Tasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.talmetec.paytime.Login_enter;
import com.talmetec.paytime.R;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import utils.Constants;
import utils.CustomDialog;
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

/**
 * Parameters are Strings and progress is unused. The Boolean result tells whether the request and
 * the body read finished without throwing.
 */
public class NewUserTask extends AsyncTask<String, Integer, Boolean> {

    /**
     * Set in doInBackground and read again in onPostExecute to store the login, so it carries
     * state from the background step to the UI step.
     */
    String email="";
    /**
     * doInBackground overwrites this with "no_pass", and that constant is what onPostExecute
     * stores under "pass".
     */
    String password="";
    /**
     * Stays null if execute threw; onPostExecute only reads it when the background step returned
     * true.
     */
    HttpResponse resp;
    private Context context;
    /**
     * The whole response body as text. Every error check in onPostExecute is a substring search in
     * it.
     */
    private String respStr;
    private String URL = Constants.URL;

    private SharedPreferencesHelper sharedPreferences;

    /**
     * The preferences helper is built once here and shared by the background step and the UI step.
     */
    public NewUserTask(Context context) {
        this.context = context;
        sharedPreferences = new SharedPreferencesHelper(context);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        boolean resul = true;
        int app_user_id= 0;
        // params must hold seven strings in this order: email, name, surname, friend code, parent
        // NIF, authorization letter, alias. A shorter array throws ArrayIndexOutOfBoundsException
        // before any request is built.
        email= params[0];
        password= "no_pass";
        String session_token= null;
        // The device's ANDROID_ID, sent as device_id.
        String device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The stored "regid" value is sent as mobile_token.
        String mobile_token= sharedPreferences.getString("regid");
        String mobile_device= "android";

        String name = params[1];
        String surname = params[2];
        String friendCode = params[3];
        String dnifather = params[4];
        String autho_letter = params[5];
        String alias = params[6];

        // These two stored values go into the body unchanged. After a successful signup,
        // onPostExecute resets the flag preference to 0.
        int is_renfe = sharedPreferences.getInt("isRenfe");
        String tarjeta_renfe = "";
        tarjeta_renfe = sharedPreferences.getString("tarjetaRenfe");

        // Appended to URL, giving URL + "/appUser/signup".
        String metodo = "appUser/signup";
        String esseguro = "false";

        // 1. create HttpClient
        HttpClient httpclient = new DefaultHttpClient();

        // 2. make POST request to the given URL
        HttpPost httpPost;
            // esseguro is fixed to "false", so the else branch runs. Both branches build the same
            // POST with a JSON content type and set no Authorization header.
            if (esseguro.equals("true")) {
                httpPost = new HttpPost(URL + "/" + metodo);
                //Creamos el Header para post
                httpPost.setHeader("content-type", "application/json");
            } else {
                httpPost = new HttpPost(URL + "/" + metodo);
                httpPost.setHeader("content-type", "application/json");
            }

        String json = "";

        try {
            // 3. build jsonObject
            JSONObject dato = new JSONObject();
            // The id is sent as 0; the real id comes back in the reply and is read in
            // onPostExecute.
            dato.put("app_user_id", app_user_id);
            dato.put("email", email);
            // The password key is sent as an empty string, not the "no_pass" value held in the
            // field.
            dato.put("password", "");
            dato.put("mobile_token", mobile_token);
            dato.put("mobile_device", mobile_device);
            // session_token is null, and org.json's put with a null value removes the key, so the
            // body has no session_token entry.
            dato.put("session_token", session_token);
            dato.put("is_renfe", is_renfe);
            dato.put("tarjeta_renfe", tarjeta_renfe);
            dato.put("device_id", device_id);
            dato.put("name", name);
            dato.put("surname", surname);
            dato.put("referred", friendCode);
            dato.put("alias", alias);
            // Both branches give the same body: a null dnifather leaves the nif key out, because
            // put with null removes it. The same holds for parental_authorization below.
            if (dnifather==null){
                dato.put("nif", null);
            } else{
                dato.put("nif", dnifather);
            }
            if (autho_letter==null){
                dato.put("parental_authorization", null);
            } else{
                dato.put("parental_authorization", autho_letter);
            }

            // 4. convert JSONObject to JSON to String
            json = dato.toString();

            // 5. set json to ByteArrayEntity
            ByteArrayEntity se = new ByteArrayEntity(json.getBytes("UTF8"));

            // 6. set httpPost Entity
            httpPost.setEntity(se);

            // 7. Execute POST request to the given URL
            this.resp = httpclient.execute(httpPost);

            // 8. receive response as String
            respStr = EntityUtils.toString(resp.getEntity());

        } catch (Exception e) {
            // Network, encoding and JSON errors all end here. onPostExecute then shows the
            // connection error dialog.
            resul=false;
        }
        // Runs after success and after a caught failure alike, since the catch does not rethrow,
        // and releases the client's connections.
        httpclient.getConnectionManager().shutdown();

        return resul;
    }

    /**
     * Runs on the UI thread. If resul is false, the connection error dialog is shown.
     */
    @Override
    protected void onPostExecute(Boolean resul) {
        //si resul=FALSE no ha habido conexion...
        boolean correct = true;
        // A true result means execute returned, so resp is set here.
        if (resul) {
            //Parsear resultado..
            if ((resp.getStatusLine().getStatusCode()>=200)&&(resp.getStatusLine().getStatusCode()<300)) {
                // The checks run in order and the first matching substring wins. Each error branch
                // logs an analytics exception, clears correct so the save block is skipped, and
                // shows one dialog. Example: a 2xx body containing "alias already exists" shows
                // only alias_exists.
                if (respStr.contains("DuplicateJSONException")) {
                    try {
                        // This is whatever id was stored before, since this signup did not
                        // succeed.
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "New_User.java", "TaskNewUser", "El usuario ya existe", context, ""+iduser);
                    } catch (GAException e) {
                        e.printStackTrace();
                    }
                    correct = false;
                    CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.mail_already_registered));
                } else if (respStr.contains("referred missing")) {
                    try {
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "New_User.java", "TaskNewUser", "El usuario ya existe", context, ""+iduser);
                    } catch (GAException e) {
                        e.printStackTrace();
                    }
                    correct = false;
                    CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.referred_missing));
                } else if (respStr.contains("alias already exists")) {
                    try {
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "New_User.java", "TaskNewUser", "El alias ya existe", context, ""+iduser);
                    } catch (GAException e) {
                        e.printStackTrace();
                    }
                    correct = false;
                    CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.alias_exists));
                } else if (respStr.contains("Mobile token not valid")) {
                    try {
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "New_User.java", "TaskNewUser", "Ya se han creado demasiados usuarios con este dispositivo", context, ""+iduser);
                    } catch (GAException e) {
                        e.printStackTrace();
                    }
                    correct = false;
                    CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.mobile_token_not_valid));
                } else if (respStr.contains("Device Id is blacklisted")) {
                    try {
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "New_User.java", "TaskNewUser", "Ya se han creado demasiados usuarios con este dispositivo", context, ""+iduser);
                    } catch (GAException e) {
                        e.printStackTrace();
                    }
                    correct = false;
                    CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.mobile_token_not_valid));
                } else if (respStr.contains("Device Id not valid because a lot of people have it")) {
                    try {
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "New_User.java", "TaskNewUser", "Ya se han creado demasiados usuarios con este dispositivo", context, ""+iduser);
                    } catch (GAException e) {
                        e.printStackTrace();
                    }
                    correct = false;
                    CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.mobile_token_not_valid));
                } else if (respStr.contains("ServerError")) {
                    try {
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "New_User.java", "TaskNewUser", "Error de conexi\u00f3n", context, ""+iduser);
                    } catch (GAException e) {
                        e.printStackTrace();
                    }
                    correct = false;
                    CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.server_error));
                } else if (respStr.contains("The email has not been sent")) {
                    try {
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "New_User.java", "TaskNewUser", "Error al enviar el correo", context, ""+iduser);
                    } catch (GAException e) {
                        e.printStackTrace();
                    }
                    correct = false;
                    CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.server_error));
                }
            } else {
                // A non-2xx status skips the save block and falls to the status-based checks after
                // it.
                correct = false;
            }
            //Si resp code=OK: extraer datos del cuerpo
            if (correct==true) {
                //Obtengo datos del respStr en JSONObject - app user id
                int iduser = 0;
                // A body {"app_user_id":57} saves 57. If the body is not JSON or lacks the key,
                // the JSONException is printed and iduser stays 0, which is still saved below.
                try {
                    JSONObject jObject = new JSONObject(respStr);
                    //Save iduser
                    iduser = jObject.getInt("app_user_id");
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                //Guardamos los datos del usuario
                sharedPreferences.setString("user", email);
                sharedPreferences.setString("pass", password);
                sharedPreferences.setInt("iduser", iduser);

                // The flag is cleared once signup succeeds.
                sharedPreferences.setInt("isRenfe", 0);

                // Signup is reported to both trackers. The analytics id is read back from
                // preferences, so it is the id just saved.
                AppsFlyerLib.trackEvent(context, "SIGNUP", null);
                try {
                    int userid = sharedPreferences.getInt("iduser");
                    GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendEvent("PAYTIME", "EVENT", "SIGNUP", null, context, ""+userid);
                } catch (GAException e) {
                    e.printStackTrace();
                }

                //Siguiente activity
                CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.password_email),new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Closes the shared dialog before navigating away.
                        CustomDialog.getInstance(context).dissmissdialog();
                        Intent myIntent = new Intent(context, Login_enter.class);
                        // NEW_TASK with CLEAR_TASK starts the login screen in a fresh task and
                        // removes the earlier activities, so back does not return to signup.
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(myIntent);
                    }
                });
            } else if ((resp.getStatusLine().getStatusCode()<200)||(resp.getStatusLine().getStatusCode()>=300)) {
                // Runs for a non-2xx status; a 2xx error body had its dialog above. Only these five
                // messages get a dialog here; any other body shows nothing.
                if (respStr.contains("DuplicateJSONException")) {
                    try {
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "New_User.java", "TaskNewUser", "El usuario ya existe", context, ""+iduser);
                    } catch (GAException e) {
                        e.printStackTrace();
                    }
                    CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.mail_already_registered));
                } else if (respStr.contains("Mobile token not valid")) {
                    try {
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "New_User.java", "TaskNewUser", "Ya se han creado demasiados usuarios con este dispositivo", context, ""+iduser);
                    } catch (GAException e) {
                        e.printStackTrace();
                    }
                    CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.mobile_token_not_valid));
                } else if (respStr.contains("Device Id is blacklisted")) {
                    try {
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "New_User.java", "TaskNewUser", "Ya se han creado demasiados usuarios con este dispositivo", context, ""+iduser);
                    } catch (GAException e) {
                        e.printStackTrace();
                    }
                    CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.mobile_token_not_valid));
                } else if (respStr.contains("Device Id not valid because a lot of people have it")) {
                    try {
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "New_User.java", "TaskNewUser", "Ya se han creado demasiados usuarios con este dispositivo", context, ""+iduser);
                    } catch (GAException e) {
                        e.printStackTrace();
                    }
                    CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.mobile_token_not_valid));
                } else if (respStr.contains("Mobile token is blacklisted")) {
                    try {
                        int iduser = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib.getInstance(context.getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "New_User.java", "TaskNewUser", "Ya se han creado demasiados usuarios con este dispositivo", context, ""+iduser);
                    } catch (GAException e) {
                        e.printStackTrace();
                    }
                    CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.mobile_token_not_valid));
                }
            }
        } else {
            // The request or the body read threw in doInBackground.
            CustomDialog.getInstance(context).openCustomDialog(context.getString(R.string.conexion_error));
        }
    }
}
