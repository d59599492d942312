/*
 * Opens modal one-button and two-button dialogs from fixed layouts through one shared instance.
 * getInstance creates the instance once; later calls only swap in the new context, so each open
 * call builds its dialog on the most recently passed context. Every open call stores its new
 * Dialog in the static dialog field, replacing the earlier reference, and dissmissdialog closes
 * whichever dialog that field holds.
 */
package utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talmetec.paytime.R;

public class CustomDialog {


	private static CustomDialog singletonInstance = null;
	/**
	 * Holds only the most recently opened dialog; earlier ones can remain on screen but are no
	 * longer reachable through this field.
	 */
	public static Dialog dialog = null;
    static Context context;

	private CustomDialog(Context mcontext)
	{  
		context=mcontext;
	}


	/**
	 * The first caller's context is stored by the constructor and later calls overwrite it; for
	 * example, getInstance(a) then getInstance(b) makes every later dialog use b.
	 */
	public static CustomDialog getInstance(Context mcontext) {
		if (singletonInstance == null) {
            singletonInstance = new CustomDialog(mcontext);
		}else {
			context=mcontext;
		}
		return singletonInstance;
	}
	
	
	public void openCustomDialog(String Message) {
		
		// The local copy lets the OK button dismiss this exact dialog even after a later open call
		// has replaced the static field.
		final Dialog shown = dialog = new Dialog(context);
		// The window feature must be requested before setContentView; the platform rejects feature
		// requests once content has been added.
		dialog.requestWindowFeature(Window. FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.onebuttondialog);
		// A transparent window background leaves only the layout's own drawing visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Not cancelable, so the back key or a tap outside does not close it; only a button can.
		dialog.setCancelable(false);

		TextView textDialog = (TextView) dialog.findViewById(R.id.onebuttondialogtext);
		textDialog.setText(Message);

		Button buttonAceptar = (Button) dialog.findViewById(R.id.onebuttondialogbutton);
		buttonAceptar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shown.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Here the button runs only the given listener, so the dialog stays open unless that listener
	 * closes it, for example with dissmissdialog.
	 */
	public void openCustomDialog(String Message, View.OnClickListener listener) {

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window. FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.onebuttondialog);
		dialog.setCancelable(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		TextView textDialog = (TextView) dialog.findViewById(R.id.onebuttondialogtext);
		textDialog.setText(Message);

		Button buttonAceptar = (Button) dialog.findViewById(R.id.onebuttondialogbutton);
        buttonAceptar.setOnClickListener(listener);

		dialog.show();
	}

	
	public void openTwoButtonCustomDialog(String Message, View.OnClickListener listener) {
		
		final Dialog shown = dialog = new Dialog(context);
		dialog.requestWindowFeature(Window. FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.twobuttondialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCancelable(false);

		TextView textDialog = (TextView) dialog.findViewById(R.id.twobuttondialogtext);
		textDialog.setText(Message);

		Button buttonAceptar = (Button) dialog.findViewById(R.id.twobuttondialogacceptbutton);
		buttonAceptar.setOnClickListener(listener);


		// Cancel always just closes this dialog; the accept listener has to close it itself.
		Button buttonCancelar = (Button) dialog.findViewById(R.id.twobuttondialogcancelbutton);
		buttonCancelar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shown.dismiss();
			}
		});

		dialog.show();
	}

    /**
     * Both buttons run the caller's listeners, and neither closes the dialog on its own.
     */
    public void openTwoButtonCustomDialog(String Message, View.OnClickListener listener, View.OnClickListener listenerCancel) {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window. FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.twobuttondialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView textDialog = (TextView) dialog.findViewById(R.id.twobuttondialogtext);
        textDialog.setText(Message);

        Button buttonAceptar = (Button) dialog.findViewById(R.id.twobuttondialogacceptbutton);
        buttonAceptar.setOnClickListener(listener);


        Button buttonCancelar = (Button) dialog.findViewById(R.id.twobuttondialogcancelbutton);
        buttonCancelar.setOnClickListener(listenerCancel);

        dialog.show();
    }
	
	/**
	 * Closes only the dialog held in the static field, and throws NullPointerException if no
	 * dialog has been opened yet.
	 */
	public void dissmissdialog(){
		dialog.dismiss();
	}


}
