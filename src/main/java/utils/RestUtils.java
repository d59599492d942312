/*
 * Screen whose checkbox shows or hides the user and password rows, and whose two buttons send two
 * operand texts, the checkbox state and the credentials to a web service under URL. Each request
 * runs in an AsyncTask. doInBackground builds the request, choosing the "/auth/" path when the
 * flag string is "true", keeps the response body in respStr, and returns false if any exception is
 * thrown. onPostExecute then runs on the UI thread and writes respStr to lblResultado only when
 * the task succeeded. TaskLogin follows the same pattern for a signup POST, but its success branch
 * does nothing.
 */
package utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class RestUtils  extends Activity{
	
	/**
	 * Base address for every request; each task appends "/" plus its method name, or "/auth/" plus
	 * the method name.
	 */
	public static final String URL = Constants.URL + "/appUser";
	
	private EditText sumando1;
	private EditText sumando2;
	private CheckBox seguro;
	private EditText user;
	private EditText pass;
	private Button btnPost;
	private Button btnGet;
	private TextView lblResultado;
	private LinearLayout vistauser;
	private LinearLayout vistapass;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
        // Hidden rows use GONE rather than INVISIBLE, so they take no layout space until the box
        // is checked.
        seguro.setOnClickListener(new View.OnClickListener()
        {
        	@Override
        	public void onClick(View v)
        	{
        		//Muestra el username y password cuando el CheckBox esta activado
        		if (((CheckBox) v).isChecked())
        		{
        			vistauser.setVisibility(View.VISIBLE);
        			vistapass.setVisibility(View.VISIBLE);
        		}
        		else
        		{
        			vistauser.setVisibility(View.GONE);
        			vistapass.setVisibility(View.GONE);
        		}
        	}
        });
        
        btnPost.setOnClickListener(new View.OnClickListener() 
        {
        	@Override
         	public void onClick(View v)
         	{
        		// The flag is passed as text because the tasks take String varargs; they test it
        		// with equals("true").
        		String esseguro = (seguro.isChecked() ? "true" : "false");
        		
        		TareaWSInsertar tarea = new TareaWSInsertar();
        		// The argument order must match the indices read in doInBackground: 0 and 1 are
        		// the operands, 2 is the flag, 3 is the user and 4 is the password. A new task is
        		// made on each click because an AsyncTask instance can execute only once.
        		tarea.execute(sumando1.getText().toString(), sumando2.getText().toString(), esseguro, user.getText().toString(), pass.getText().toString());
        	}
        });
        
        btnGet.setOnClickListener(new View.OnClickListener() 
        {
        	@Override
        	public void onClick(View v)
        	{
        		String esseguro = (seguro.isChecked() ? "true" : "false");
        		
        		TareaWSObtener tarea = new TareaWSObtener();
        		// The arguments use the same order, but here the operand texts go into the URL
        		// path exactly as typed.
        		tarea.execute(sumando1.getText().toString(), sumando2.getText().toString(), esseguro, user.getText().toString(), pass.getText().toString());
        	}
        });
		
	}
	
	/**
	 * Tarea para el Login del usuario
	 * */
	public class TaskLogin extends AsyncTask<String, Integer, Boolean>{
		
		/**
		 * Set on the background thread and read in onPostExecute; it stays null when the request
		 * fails.
		 */
		private String respStr;

		@Override
		protected Boolean doInBackground(String... params) {
			
			// Only an exception sets this to false, because the HTTP status code is never checked.
			boolean resul = true;		
			
			// There are four positional parameters; with fewer, the array access throws before the
			// try block, so it does not become a false result.
			String email = params[0];
			String password = params[1];
			String mobileToken = params[2];
			String mobileDevice = params[3];

			String metodo = "signup";
			// Because the flag is fixed to "false", the else branch is taken and the request
			// always goes to URL + "/signup".
			String esseguro = "false";
			
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost post;
			
			if (esseguro.equals("true"))
			{
				post = new HttpPost(URL+"/auth/" + metodo);
				post.setHeader("content-type", "application/json");
			}
			else
			{
				post = new HttpPost(URL+"/" + metodo);
				post.setHeader("content-type", "application/json");
			}
		
			try
			{
				// este elemento es el json de entrada, que se envia mediante POST
		        JSONObject dato = new JSONObject();
		        dato.put("email", email);
		        dato.put("password", password);
		        dato.put("mobileToken", mobileToken);
		        dato.put("mobileDevice", mobileDevice);
			
				//posteamos valores al WS y recogemos la respuesta
				StringEntity entity = new StringEntity(dato.toString());
				
				post.setEntity(entity);
				
				HttpResponse resp = httpClient.execute(post);
				respStr = EntityUtils.toString(resp.getEntity());
				
			}
			catch(Exception ex)
			{
				resul = false;
			}
			
			return resul;
		}
		
		@Override
		protected void onPostExecute(Boolean result)
		{
			// Success and failure end the same way here; nothing is shown.
			if (result)
			{
			}
		}
	}
	
	//Enviar datos al servidor y recibir
	public class TareaWSInsertar extends AsyncTask<String,Integer,Boolean>
	{
		private String respStr;
		
		@Override
		protected Boolean doInBackground(String... params) {
			
			boolean resul = true;		
			
			String esseguro = params[2];
			String user = params[3];
			String pass = params[4];
			String metodo = "sumapost";
			
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost post;
			
			// In secure mode the request goes to URL + "/auth/sumapost" with an Authorization
			// header. Otherwise it goes to URL + "/sumapost" with no credentials.
			if (esseguro.equals("true"))
			{
				post = new HttpPost(URL+"/auth/" + metodo);
				post.setHeader("content-type", "application/json");
				// The header value is "Bearer " followed by the Base64 of "user:pass". For
				// example, user "a" and password "b" encode the text "a:b". NO_WRAP keeps a line
				// break out of the header.
				post.setHeader("Authorization", "Bearer " + Base64.encodeToString((user + ":" + pass).getBytes(), Base64.NO_WRAP)); 
			}
			else
			{
				post = new HttpPost(URL+"/" + metodo);
				post.setHeader("content-type", "application/json");
			}
		
			try
			{
				// este elemento es el json de entrada, que se envia mediante POST
		        JSONObject dato = new JSONObject();
		        // parseInt throws for empty text, non-numeric text or values outside the int
		        // range. The catch below turns that into false, so the label is left unchanged.
		        // For example, inputs "3" and "4" give the body {"sumandoa":3,"sumandob":4}.
		        dato.put("sumandoa", Integer.parseInt(params[0]));
		        dato.put("sumandob", Integer.parseInt(params[1]));
			
				//posteamos valores al WS y recogemos la respuesta
				StringEntity entity = new StringEntity(dato.toString());
				
				post.setEntity(entity);
				
				HttpResponse resp = httpClient.execute(post);
				respStr = EntityUtils.toString(resp.getEntity());
				
			}
			catch(Exception ex)
			{
				resul = false;
			}
			
			return resul;
		}
		
		@Override
		protected void onPostExecute(Boolean result)
		{
			if (result)
			{
				// Only a successful run overwrites the label; after a failure the previous text
				// stays.
				lblResultado.setText(respStr);
			}
		}
		
	}
	
	//Resultado de la suma
	public class TareaWSObtener extends AsyncTask<String,Integer,Boolean>
	{
		private String respStr;
		
		@Override
		protected Boolean doInBackground(String... params) {
			boolean resul = true;
			
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet;
			
			String uno = params[0];
			String dos = params[1];
			String esseguro = params[2];
			String user = params[3];
			String pass = params[4];
			String metodo = "sumaget";
			
			if (esseguro.equals("true"))
			{
				// The operands are not parsed here, so any text reaches the path. For example, "3"
				// and "4" give URL + "/auth/sumaget/3/4".
				httpGet = new HttpGet(URL+"/auth/" + metodo + "/" + uno + "/" + dos);
				httpGet.setHeader("Authorization", "Bearer " + Base64.encodeToString((user + ":" + pass).getBytes(), Base64.NO_WRAP));
			}
			else
			{
				httpGet = new HttpGet(URL+"/" + metodo + "/" + uno + "/" + dos);
			}
			
			try
			{
				HttpResponse resp = httpClient.execute(httpGet);
				respStr = EntityUtils.toString(resp.getEntity());
			}
			catch(Exception ex)
			{
				resul = false;
			}
			
			return resul;
		}
		
		@Override
		protected void onPostExecute(Boolean result)
		{
			if (result)
			{
				lblResultado.setText(respStr);
			}
		}
		
	}

}
