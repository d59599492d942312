/*
 * Lets a user request a password reset for an e-mail address, which can be prefilled from the
 * launching intent's "correo" extra. send_pass, bound from the layout, checks the text against the
 * platform e-mail pattern. When it matches, PutRecoveryPasswordTask starts in parallel with the
 * address; otherwise an analytics exception is logged and an error dialog shown.
 */
package com.talmetec.paytime;

import Tasks.PutRecoveryPasswordTask;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import utils.AsyncTaskExecutionHelper;
import utils.CustomDialog;
import utils.GoogleAnalyticsLib;
import utils.SharedPreferencesHelper;

public class Recovery_Password extends Activity {
    SharedPreferencesHelper sharedPreferences;
    EditText et_mail;

    /**
     * Holds the last address sent; it is set only when the format check passes.
     */
    String mail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery__password);
        sharedPreferences = new SharedPreferencesHelper(this);
        getActionBar().hide();

        // Cambiamos el color de la barra superior de notificaciones
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.paytimelightgreen));
        }

        Bundle b = getIntent().getExtras();
        // A null "correo" leaves the field empty; any non-null value replaces the field text.
        String correo = b.getString("correo");

        et_mail = (EditText) this.findViewById(R.id.email_rec_pass);

        if (correo != null) {
            et_mail.setText(correo);
        }

        //Google Analytics SEND PAGE
        try {
            GoogleAnalyticsLib ga = GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id));
            ga.sendPageVisited("PAYTIME","Recovery_Password", this);
        } catch (utils.GAException e) {
            e.printStackTrace();
        }
    }

    // Cada vez que el usuario da en el boton de envio
    public void send_pass(View v) {

        // Text that fails the pattern, such as "user@", never reaches the task; only the error
        // path runs.
        if (android.util.Patterns.EMAIL_ADDRESS.matcher(et_mail.getText().toString()).matches()) {
            mail = et_mail.getText().toString();
            PutRecoveryPasswordTask putRecoveryPasswordTask = new PutRecoveryPasswordTask(this);
            AsyncTaskExecutionHelper.executeParallel(putRecoveryPasswordTask, mail);
        } else {

            try {
                // The stored iduser is sent as the user label of the analytics exception event,
                // and a GAException is only printed.
                int id_user = sharedPreferences.getInt("iduser");
                GoogleAnalyticsLib ga = GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id));
                ga.sendException("PAYTIME","Recovery_password.java","send_pass","Formato de email incorrecto",getApplicationContext(),id_user+"");
            } catch (utils.GAException e) {
                e.printStackTrace();
            }

            CustomDialog.getInstance(this).openCustomDialog(getString(R.string.email_incorrect));
        }

    }


}
