/*
 * Collects a new user's sign-up form, checks it and hands the values to NewUserTask, which runs in
 * parallel through AsyncTaskExecutionHelper. The register button calls send_New_User. That method
 * reads the fields into instance fields, validates the e-mail pair, the names and the alias, and
 * then opens a terms dialog. Accepting with the age switch on sends the data at once; with it off,
 * a guardian form is shown, its identity numbers, phone and date are checked, and a letter is
 * built from string resources and form text, whose send button calls send_user_auth. The four
 * dialogs are created once in onCreate but get their layouts and listeners again on each valid
 * press.
 */
package com.talmetec.paytime;

import Tasks.NewUserTask;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.aeat.valida.Validador;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import utils.AsyncTaskExecutionHelper;
import utils.CustomDialog;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class New_User extends Activity {
    SharedPreferencesHelper sharedPreferences;
    EditText et_mail, et_name, et_surname, et_repeat_mail, et_friends_code,et_alias;
    //  dialog1 es el de terminos y condiciones
    //  dialog2 es el WebView que te muestra los terminos y condiciones
    //  dialog3 es el de autorizacion del padre/madre/tutor legal
    //  dialog4 es el de la carta de autorizacion del padre/madre/tutor legal
    Dialog dialog, dialog2, dialog3, dialog4;

    /**
     * Filled from the form by send_New_User and read later by the dialog listeners and
     * send_user_auth, so they hold the values from the last press of the register button.
     */
    String mail, repeatMail, name, surname, friendCode, android_id, alias;
    /**
     * Set only in the guardian dialog listener, before dialog4 appears; the of-age path sends null
     * in their place.
     */
    String autho_letter, dnifather;

    /**
     * Builds the dialogs without content, so send_New_User must set their layouts before any
     * findViewById on them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new__user);
        sharedPreferences = new SharedPreferencesHelper(this);
        getActionBar().hide();

        // Cambiamos el color de la barra superior de notificaciones
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.paytimedarkblue));
        }


        // se definen los diferentes dialogos
        dialog = new Dialog(this);
        dialog2 = new Dialog(this);
        dialog3 = new Dialog(this);
        dialog4 = new Dialog(this);
        // The no-title feature is requested here, before any setContentView on these dialogs, as
        // the platform requires for requestWindowFeature.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // se definen los diferentes editText
        et_mail = (EditText) this.findViewById(R.id.new_user_email);
        et_repeat_mail = (EditText) this.findViewById(R.id.new_user_email_rep);
        et_name = (EditText) this.findViewById(R.id.new_user_name);
        et_surname = (EditText) this.findViewById(R.id.new_user_surname);
        et_friends_code = (EditText) this.findViewById(R.id.friend_share_code);
        et_alias = (EditText) this.findViewById(R.id.new_user_alias);

        //Google Analytics SEND PAGE
        try {
            // Page-view reporting failures are only printed, so a GAException does not stop the
            // screen from opening.
            GoogleAnalyticsLib ga = GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id));
            ga.sendPageVisited("PAYTIME","IntroAccount", this);
        } catch (utils.GAException e) {
            e.printStackTrace();
        }


    }

    // validacion del dni si es correcto introducido
    public boolean validatedni(String dni) {
        boolean result;
        // Exactly nine characters are required before the library check runs; e.g. an
        // eight-character value is rejected and logged here without calling Validador.
        if (dni.length() != 9) {
            try {
                // The stored iduser is sent as the user label of the analytics exception event.
                int id_user = sharedPreferences.getInt("iduser");
                GoogleAnalyticsLib ga = GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id));
                ga.sendException("PAYTIME","New_User.java","validatedni","El DNI debe tener 9 caracteres",getApplicationContext(),id_user+"");
            } catch (utils.GAException e) {
                e.printStackTrace();
            }
            result = false;
        } else {
            Validador validar = new Validador();
            // checkNif returns an int; any positive value counts as valid, and zero or a negative
            // value as invalid.
            int resul = validar.checkNif(dni);
            if (resul > 0) {
                result = true;
            } else {
                try {
                    int id_user = sharedPreferences.getInt("iduser");
                    GoogleAnalyticsLib ga = GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id));
                    ga.sendException("PAYTIME","New_User.java","validatedni","DNI incorrecto",getApplicationContext(),id_user+"");
                } catch (utils.GAException e) {
                    e.printStackTrace();
                }
                result = false;
            }

        }
        return result;
    }

    /**
     * Sends the guardian-authorised registration. It relies on dnifather and autho_letter having
     * been set by the guardian dialog listener, which shows dialog4 (whose button calls this) only
     * after its checks pass.
     */
    public void send_user_auth() {
        NewUserTask newUserTask = new NewUserTask(this);
        // Argument order is mail, name, surname, friend code, guardian number, letter, alias; the
        // of-age path uses the same order with nulls in the fifth and sixth places.
        AsyncTaskExecutionHelper.executeParallel(newUserTask, mail, name, surname, friendCode, dnifather, autho_letter,alias);
    }


    // Consulta la geolocalizacion por IP; la respuesta no se evalua y siempre devuelve false
    public boolean checkSpain() {
        URL url;
        HttpURLConnection urlConnection = null;
        String request = "http://ip-api.com/json";
        try {
            url = new URL(request);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");

            urlConnection.setRequestProperty("Content-Language", "en-US");

            urlConnection.setUseCaches(false);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);

            // Send request
            DataOutputStream wr = new DataOutputStream(
                    urlConnection.getOutputStream());
            wr.flush();
            wr.close();

            // Get Response
            InputStream is = urlConnection.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuffer response = new StringBuffer();
            while ((line = rd.readLine()) != null) {
                response.append(line);
                response.append('\r');
            }
            rd.close();
            response.toString();

            return false;
        } catch (Exception e) {

            e.printStackTrace();
            return false;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

    }

    //Cada vez que se pulsa desde el layout en el boton "registrarse" se llama a esta funcion
    public void send_New_User(View v) {

        // A missing checkSpain preference defaults to true, so registration goes ahead unless the
        // flag was stored as false.
        boolean checkSpain = sharedPreferences.getBoolean("checkSpain",true);
        if (checkSpain) { // MODIFICACION PARA QUE SOLO PUEDAN REGISTRARSE EN ESPAÑA

            String error_message = "";
            boolean error = false;

            // Obtenemos el android-id del dispositivo
            android_id = Settings.Secure.getString(this.getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);

            // sacamos el contenido de los EditText
            mail = et_mail.getText().toString();
            repeatMail = et_repeat_mail.getText().toString();
            name = et_name.getText().toString();
            surname = et_surname.getText().toString();
            friendCode = et_friends_code.getText().toString();
            alias = et_alias.getText().toString();

            // comprobamos el formato del correo y el repetir correo, si es incorrecto del tipo algo@algo.algo se da un error
            if (android.util.Patterns.EMAIL_ADDRESS.matcher(mail).matches() && android.util.Patterns.EMAIL_ADDRESS.matcher(repeatMail).matches()) {
                // comprobamos si coincide el correo y el repetirlo
                if (mail.equalsIgnoreCase(repeatMail)) {
                    // Later checks overwrite error_message, so with both the name and the alias
                    // empty only the alias message is shown.
                    if(name == null || name.equals("") || surname == null || surname.equals("")){
                        error = true;
                        error_message = "Debes introducir tu nombre y tus apellidos";
                    }
                    if(alias == null || alias.equals("")){
                        error = true;
                        error_message = "Debes introducir un alias";
                    }


                } else {
                    try {
                        int id_user = sharedPreferences.getInt("iduser");
                        GoogleAnalyticsLib ga = GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id));
                        ga.sendException("PAYTIME","New_User.java","send_New_User","Los emails no coinciden",getApplicationContext(),id_user+"");
                    } catch (utils.GAException e) {
                        e.printStackTrace();
                    }
                    error = true;
                    // error_message is still empty on this branch, so the += yields just the
                    // mismatch text.
                    error_message += getString(R.string.email_not_match);
                }

            } else {
                // Reached when either address fails the platform e-mail pattern; the name and
                // alias checks do not run then.
                try {
                    int id_user = sharedPreferences.getInt("iduser");
                    GoogleAnalyticsLib ga = GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id));
                    ga.sendException("PAYTIME","New_User.java","send_New_User","Formato de email incorrecto",getApplicationContext(),id_user+"");
                } catch (utils.GAException e) {
                    e.printStackTrace();
                }
                error = true;
                error_message += getString(R.string.email_incorrect);
            }

            if (error) {
                CustomDialog.getInstance(this).openCustomDialog(error_message);
            } else {

                // Layouts are set on every valid press, replacing the earlier content views, so
                // the views and listeners below are new each time.
                dialog.setContentView(R.layout.dialog_terms);

                // Read when accept is pressed: checked means the user declared being of age and
                // skips the guardian steps.
                final Switch old_switch = (Switch) dialog.findViewById(R.id.switch_age_terms);

                dialog2.setContentView(R.layout.dialog_page_terms);

                dialog3.setContentView(R.layout.dialog_authoritation);

                dialog4.setContentView(R.layout.dialog_letter_terms);

                WebView webViewTerms = (WebView) dialog2.findViewById(R.id.webviewTerms);
                // The terms page starts loading now, while dialog2 stays hidden until the
                // view-terms button is pressed.
                webViewTerms.loadUrl("http://app-terms.example/terminos-y-condiciones-de-uso/");

                Button dialogButtonterms = (Button) dialog.findViewById(R.id.bt_viewterms);

                Button senduserauth = (Button) dialog4.findViewById(R.id.bt_senautho);

                // This button lives in dialog4, which is only shown after the guardian form passes
                // its checks.
                senduserauth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        send_user_auth();
                    }
                });

                // if button is clicked, show the terms page
                dialogButtonterms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.show();
                    }
                });


                Button dialogButtonaccept = (Button) dialog.findViewById(R.id.bt_acceptterms);
                // if button is clicked, register directly when of age, otherwise ask for the guardian's authorisation
                dialogButtonaccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (old_switch.isChecked()) {

                            // Enviamos los datos
                            dialog.dismiss();
                            // Of-age path: the terms dialog is closed first, then the task
                            // receives null for the guardian number and the letter.
                            NewUserTask newUserTask = new NewUserTask(New_User.this);
                            AsyncTaskExecutionHelper.executeParallel(newUserTask, mail, name, surname, friendCode, null, null,alias);

                        } else {

                            // The listener on dialog3's button is bound again on each press of
                            // accept with the switch off, replacing the previous one.
                            dialog3.show();
                            Button dialogBt_view_auth = (Button) dialog3.findViewById(R.id.bt_view_auth);

                            dialogBt_view_auth.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The fifteen fields are looked up on each press, so their
                                    // current text is read.
                                    EditText et_1 = (EditText) dialog3.findViewById(R.id.et_autho_1);
                                    EditText et_2 = (EditText) dialog3.findViewById(R.id.et_autho_2);
                                    EditText et_3 = (EditText) dialog3.findViewById(R.id.et_autho_3);
                                    EditText et_4 = (EditText) dialog3.findViewById(R.id.et_autho_4);
                                    EditText et_5 = (EditText) dialog3.findViewById(R.id.et_autho_5);
                                    EditText et_6 = (EditText) dialog3.findViewById(R.id.et_autho_6);
                                    EditText et_7 = (EditText) dialog3.findViewById(R.id.et_autho_7);
                                    EditText et_8 = (EditText) dialog3.findViewById(R.id.et_autho_8);
                                    EditText et_9 = (EditText) dialog3.findViewById(R.id.et_autho_9);
                                    EditText et_10 = (EditText) dialog3.findViewById(R.id.et_autho_10);
                                    EditText et_11 = (EditText) dialog3.findViewById(R.id.et_autho_11);
                                    EditText et_12 = (EditText) dialog3.findViewById(R.id.et_autho_12);
                                    EditText et_13 = (EditText) dialog3.findViewById(R.id.et_autho_13);
                                    EditText et_14 = (EditText) dialog3.findViewById(R.id.et_autho_14);
                                    EditText et_15 = (EditText) dialog3.findViewById(R.id.et_autho_15);


                                    // The letter is rebuilt from empty on every press by joining
                                    // resource texts and field values with single spaces. The
                                    // order differs from the field numbering; e.g. et_14 follows
                                    // et_3 and et_15 follows et_9.
                                    autho_letter = "";

                                    autho_letter += (" " + getResources().getString(R.string.authoritation_1) + " ") + et_1.getText().toString() + " " +
                                            getResources().getString(R.string.authoritation_2) + " " + et_3.getText().toString() + " " +
                                            getResources().getString(R.string.authoritation_2bis) + " " + et_14.getText().toString() + " " +
                                            getResources().getString(R.string.authoritation_3) + " " + et_4.getText().toString() + " " +
                                            getResources().getString(R.string.authoritation_4) + " " + et_5.getText().toString() + " " +
                                            getResources().getString(R.string.authoritation_5) + " " + et_6.getText().toString() + " " +
                                            getResources().getString(R.string.authoritation_6) + " " + et_7.getText().toString() + " " +
                                            getResources().getString(R.string.authoritation_7) + " " + et_8.getText().toString() + " " +
                                            getResources().getString(R.string.authoritation_8) + " " + et_9.getText().toString() + " " +
                                            getResources().getString(R.string.authoritation_9) + " " + et_15.getText().toString() + " " +
                                            getResources().getString(R.string.authoritation_9bis) + " " + et_13.getText().toString() + " " +
                                            getResources().getString(R.string.authoritation_10) + " " + et_10.getText().toString() + " " +
                                            getResources().getString(R.string.authoritation_11) + " " + et_11.getText().toString() + " " +
                                            getResources().getString(R.string.authoritation_12) + " " + et_12.getText().toString() + " " +
                                            getResources().getString(R.string.authoritation_13) + " " + getResources().getString(R.string.authoritation_14) + " " +
                                            et_2.getText().toString() + " " + getResources().getString(R.string.authoritation_15);


                                    TextView tv_letter = (TextView) dialog4.findViewById(R.id.tv_letter_terms);
                                    // The letter is placed into dialog4 before validation, so
                                    // dialog4 already holds it when shown.
                                    tv_letter.setText(autho_letter);

                                    // Stored even when validation later fails; send_user_auth
                                    // reads this field.
                                    dnifather = et_3.getText().toString();

                                    //Validamos los DNI
                                    String dnison = et_15.getText().toString();
                                    boolean error = false;
                                    String errormessage = "";

                                    String day = et_10.getText().toString();
                                    String month = et_11.getText().toString();
                                    String year = et_12.getText().toString();

                                    // Both numbers are uppercased before checking, and && stops at
                                    // the first failure, so a bad et_15 value skips validating
                                    // et_3 and logs only one event.
                                    if (validatedni(dnison.toUpperCase()) && validatedni(dnifather.toUpperCase())) {

                                    } else {
                                        error = true;
                                        // Each later failure replaces errormessage, so only the
                                        // last failing check is reported.
                                        errormessage = "dni no valido";
                                    }


                                    if (et_9.getText().toString() != null) {

                                        // Checks et_9's text against the platform PHONE pattern.
                                        if (android.util.Patterns.PHONE.matcher(et_9.getText().toString()).matches()) {


                                        } else {

                                            error = true;
                                            errormessage = "El telefono no es correcto";
                                        }

                                    }else{
                                        error = true;
                                        errormessage = "Introduzca un telefono";
                                    }

                                    // If day, month or year is empty, the date check is skipped
                                    // and no error is raised for it.
                                    if(day.equals("") || month.equals("") || year.equals("") )
                                    {

                                    }else{

                                        int dayi = Integer.parseInt(day);
                                        int monthi = Integer.parseInt(month);

                                        // Single-digit values get a leading zero; e.g. day "5",
                                        // month "3", year "2001" gives "05-03-2001", while "12" is
                                        // left as is.
                                        if(dayi<10)
                                        {
                                            day = "0"+day;
                                        }
                                        if( monthi< 10)
                                        {
                                            month = "0"+month;
                                        }


                                        String fecha = day+"-"+month+"-"+year;

                                        try {
                                            SimpleDateFormat formatoFecha = new
                                                    SimpleDateFormat("dd-MM-yyyy",
                                                    Locale.getDefault());
                                            // Non-lenient parsing rejects dates that do not exist,
                                            // such as "31-02-2001", instead of rolling them into
                                            // the next month.
                                            formatoFecha.setLenient(false);
                                            formatoFecha.parse(fecha);
                                        } catch (ParseException e) {
                                            error = true;
                                            errormessage = getString(R.string.error_date);
                                        }

                                    }

                                    // Failures are logged to analytics and shown in a long custom
                                    // toast; dialog3 stays open so the form can be corrected.
                                    if (error) {

                                        try {
                                            int id_user = sharedPreferences.getInt("iduser");
                                            GoogleAnalyticsLib ga = GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id));
                                            ga.sendException("PAYTIME","New_User.java","send_New_User",errormessage,getApplicationContext(),id_user+"");
                                        } catch (utils.GAException e) {
                                            e.printStackTrace();
                                        }

                                        LayoutInflater inflater = getLayoutInflater();
                                        View layouttoast = inflater.inflate(R.layout.toast_layout,
                                                (ViewGroup) findViewById(R.id.toast_layout));

                                        TextView toastMsg = (TextView) layouttoast.findViewById(R.id.tv_toast);
                                        toastMsg.setText(errormessage);
                                        Toast mytoast = new Toast(getBaseContext());
                                        mytoast.setView(layouttoast);
                                        mytoast.setDuration(Toast.LENGTH_LONG);
                                        mytoast.show();

                                    } else {
                                        // Success swaps the guardian form for the letter dialog,
                                        // whose button sends the registration.
                                        dialog3.dismiss();
                                        dialog4.show();
                                    }



                                }
                            });

                        }

                    }
                });
                // Only the terms dialog opens here; the other three open from its buttons and from
                // dialog3's button.
                dialog.show();
            }


        }else{
            // Shown when the stored checkSpain flag is false.
            CustomDialog.getInstance(this).openCustomDialog(getString(R.string.sign_up_only_spain));
        }

    }

}
