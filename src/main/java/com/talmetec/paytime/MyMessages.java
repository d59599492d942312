package com.talmetec.paytime;

import Tasks.PutViewRetargetingTask;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.appsflyer.AppsFlyerLib;

import java.io.IOException;
import java.util.ArrayList;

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
import utils.GAException;
import utils.GoogleAnalyticsLib;
import utils.MessageAdapter;
import utils.SharedPreferencesHelper;

public class MyMessages extends BaseActivity {
	ArrayList<RetargetingJSON> messagesArray = new ArrayList<RetargetingJSON>();
	ListView messagesList;
	MessageAdapter messagesAdapter;
	RetargetingJSON messageclicked = new RetargetingJSON();
	
	SharedPreferencesHelper sharedPreferences;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		sharedPreferences = new SharedPreferencesHelper(this);
		
		//Oculto la ActionBar
		final android.app.ActionBar actionBar = this.getActionBar();
		actionBar.hide();
		
		//Si el dispositivo es Android 5.0 o superior, pinto la status bar del color verde de paytime
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { 
	        Window window = getWindow();
	        // la ventana dibuja el fondo de las barras del sistema
	        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	        // set statusbar color
	        window.setStatusBarColor(getResources().getColor(R.color.paytimelightgreen));
	    }
		
		//** Añado un Evento GA **//
		try {	
			//Paintar la pantalla de MyMessages
			GoogleAnalyticsLib lib = GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id));
			lib.sendPageVisited("PAYTIME", "MyMessages", this);

		} catch (GAException e) {
			e.printStackTrace();
		}
		
		//el myMessages_layout se añade como una vista hija para el contenedor de las pantallas
		View messagesView = getLayoutInflater().inflate(R.layout.activity_my_messages, frameLayout);

		//Pintar el botón del quicklinks
		ImageButton quicklinks_luncher = (ImageButton) messagesView.findViewById(R.id.messages_drawer_icon);
		quicklinks_luncher.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openDrawer();
			}
		});
		
		//Le decimos al menú de la izquierda que marque My Messages como seleccionado
		mDrawerList.setItemChecked(this.position,true);

		// *** AppsFlyer ****
		AppsFlyerLib.trackEvent(getApplicationContext(),
				"VIEW_MESSAGE", null);

		// *** Google Analytics****
		try {
			int iduser = this.sharedPreferences.getInt("iduser");
			GoogleAnalyticsLib gaLibEvent = GoogleAnalyticsLib
					.getInstance(getResources().getString(
							R.string.ga_property_id));
			
			gaLibEvent
					.sendEvent("PAYTIME", "EVENT", "VIEW_MESSAGE", null, this.getApplicationContext(), iduser + "");
		} catch (GAException e) {
			e.printStackTrace();
		}
		
		
		
		
		//**** Bajarme los mensajes ****//
		//Lanzo la petición para bajarme los mensajes
		TaskGetMessages taskgetmessages = new TaskGetMessages();
		// The result is delivered on the UI thread only after onCreate returns, so messagesAdapter
		// and messagesList below are already set when paintlist runs.
		taskgetmessages.execute();
		
		//Preparo el messagesAdapter
		messagesAdapter = new MessageAdapter(this, R.layout.messagerow, messagesArray);
		
		//Pinto los mensajes en la listview llamada listmymessages
		messagesList = (ListView) findViewById(R.id.listmymessages);
		// The list view exists only because activity_my_messages was inflated into frameLayout
		// above.
		messagesList.setAdapter(messagesAdapter);

		//**** Listener de los messages ******//
		messagesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			//position es la posición de la lista donde se ha clickado
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				
				//A cual de los mensajes se ha clickado?
				messageclicked = messagesArray.get(position);
			
				
				//Si el mensaje estaba en el estado NOT_VIEWED bajar en 1 new messages
				if (messagesArray.get(position).getStatus().equals("NOT_VIEWED")){
					//Cambio el estado del mensaje
					messagesArray.get(position).setStatus("VIEWED");
					//Bajar 1 new messages de las shared Preferences
					int new_messages = sharedPreferences.getInt("new_messages");
					// The status is switched to VIEWED before this decrement, so clicking the same
					// message again does not lower the counter a second time.
					new_messages = new_messages - 1;
					
					//Lo guardo en las Shared Preferences
					sharedPreferences.setInt("new_messages", new_messages);
					
				}

				//Lanzar la petición hacia el back end para decir que el mensaje ha sido visualizado
				PutViewRetargetingTask putviewretargetingtask = new PutViewRetargetingTask(MyMessages.this, true);
				// This request is sent on every click, whether or not the message was already
				// viewed.
				AsyncTaskExecutionHelper.executeParallel(putviewretargetingtask, messageclicked);
			}

		});
		
	}
		
	
	//Paso el parseado del JSON a esta función
	public void paintlist (RetargetingContainerJSON updatedJSON){

		//Paso los mensajes recibidos al MessageAdapter
		if (updatedJSON != null){
			// The click listener reads messagesArray by position, so from here on positions index
			// into the received list. A null container keeps the current list.
			messagesArray = updatedJSON.retargetings;
 		}
			
		messagesAdapter.addAll(messagesArray);
		messagesAdapter.notifyDataSetChanged();
		
		
		final View noadvscontainer = findViewById(R.id.no_advs_container);
		
		// An empty result hides the list and shows the no_advs_container placeholder instead; any
		// other size does the reverse.
		if (messagesArray.size() == 0){
			messagesList.setVisibility(View.GONE);
			noadvscontainer.setVisibility(View.VISIBLE);
		} else {
			messagesList.setVisibility(View.VISIBLE);
			noadvscontainer.setVisibility(View.GONE);
		}
		
	}

	//Al pulsar el botón de back se cierra la pantalla de My messages
	@Override
	public void onBackPressed() {
		this.finish();
	}
	
	//Al volver a la pantalla los mensajes se repintan desde el messageadapter
	@Override
	public void onResume(){
		
		super.onResume();
		
		// Redraws rows whose status was changed to VIEWED by a click, so their new state shows on
		// return.
		messagesAdapter.notifyDataSetChanged();
		
	}
	
	
	/**
	 * Fetches the user's retargeting messages and hands the parsed container to paintlist.
	 */
	private class TaskGetMessages extends AsyncTask<String, Integer, Boolean> {

		private HttpResponse resp;
		private String respStr;
		private String URL = Constants.URL;
		
		//donde guardaremos el JSON leido
		private String jsonretargetingstring = "";


		@Override
		protected Boolean doInBackground(String... params) {

			boolean resul = true;

			HttpClient httpClient = new DefaultHttpClient();

			// **** PREPARAR DATOS ****
			// Metodo y parametros fijos
			String metodo = "allRetargetingsSSL";
			String esseguro = "true";

			// Parametros dinámicos
			int userid = sharedPreferences.getInt("iduser");
			String sessionToken = sharedPreferences.getString("session_token");
			
			// **** Montar URL ****
			HttpGet httpGet;

			// ****SI ES SEGURO ****
			if (esseguro.equals("true")) {
				// esseguro is fixed to "true", so only this branch runs. For userid 42 the request
				// goes to URL + "/allRetargetingsSSL/42" with a Bearer session token.
				httpGet = new HttpGet(URL + "/" + metodo + "/"
						+ userid);
				httpGet.setHeader("Authorization", "Bearer " + sessionToken);
			// **** SINO ES SEGURO ****
			} else {
				httpGet = new HttpGet(URL + "/" + metodo + "/"
						+ userid);
			}

			try {
				//digo que la respuesta de la llamada la pille esta variable
				resp = httpClient.execute(httpGet);
				// resp and respStr are set only when no exception is thrown. On failure the task
				// returns false and nothing is painted or reported.
				respStr = EntityUtils.toString(resp.getEntity());
			} catch (Exception e) {
				resul = false;
			}

			// devuelve la respuesta!
			httpClient.getConnectionManager().shutdown();
			return resul;
		}
		

		
		
		@Override
		protected void onPostExecute(Boolean result) {

			// *** Parsear la respuesta JSON con la ayuda del ObjectMapper ****
			if (result) {

				// Any HTTP status reaches this point, so the body is kept before the status code
				// is checked.
				jsonretargetingstring = respStr;

				// **** Si la respuesta es 2xx ***
				if (resp.getStatusLine().getStatusCode() >= 200
						&& resp.getStatusLine().getStatusCode() < 300) {

					
					//Le decimos al ObjectMapper que acepte valores sueltos como arrays
					ObjectMapper mapper = new ObjectMapper();
					// With this setting, a single object where a list is expected becomes a
					// one-element list.
					mapper.configure(
							DeserializationConfig.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY,
							true);

					//Preparamos el objeto container para que recoja el JSON
					RetargetingContainerJSON jsonreadycontainer = new RetargetingContainerJSON();
					// If parsing fails, the container is dropped, nothing is painted and the failure
					// is reported as a non-2xx answer is.
					try {
						jsonreadycontainer = mapper.readValue(jsonretargetingstring, RetargetingContainerJSON.class);
					} catch (JsonParseException e) {
						e.printStackTrace();
						jsonreadycontainer = null;
					} catch (JsonMappingException e) {
						e.printStackTrace();
						jsonreadycontainer = null;
					} catch (IOException e) {
						e.printStackTrace();
						jsonreadycontainer = null;
					}
					
					
					//Si el container no es nulo
					if (jsonreadycontainer != null && jsonreadycontainer.retargetings != null){
						//pintar la lista de los mensajes
						paintlist(jsonreadycontainer);
					} else if (jsonreadycontainer == null) {
						try {
							int iduser = sharedPreferences.getInt("iduser");
							GoogleAnalyticsLib.getInstance(getResources().getString(R.string.ga_property_id)).sendException("PAYTIME", "MyMessages.java", "TaskGetMessages", "No se ha podido cargar los mensajes", MyMessages.this.getApplicationContext(), iduser + "");
						} catch (GAException e) {
							e.printStackTrace();
						}
					}
						
				// **** Si la respuesta no es 2xx ====> lanzar Google Analytics reportando el error
				} else {
					

					// *** Google Analytics ****
					try {

						// Only non-2xx responses are reported here. Network exceptions end earlier
						// with result false and send no report.
						int iduser = sharedPreferences.getInt("iduser");
						GoogleAnalyticsLib gaLibException = GoogleAnalyticsLib.getInstance(
								getResources().getString(R.string.ga_property_id));
						gaLibException.sendException(
								"PAYTIME",
								"MyMessages.java",
								"TaskGetMessages",
								"No se ha podido cargar los mensajes",
								MyMessages.this.getApplicationContext(), iduser + "");

					} catch (GAException e2) {
						e2.printStackTrace();
					}
				}
			}

		}

	}
	
}
