/*
 * Fills each list row from an Advertisement with its description and an image loaded through
 * AQuery. Recycled rows keep their views in an AdvertisementHolder stored as the row tag.
 * descargarimagen is separate: it downloads a bitmap with HttpURLConnection on the calling thread
 * and places it in the given ImageView. It shows the ic_acces_logo placeholder when the address is
 * a single space or the download throws IOException.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.talmetec.paytime.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import models.Advertisement;

public class SocialAdapter extends ArrayAdapter<Advertisement> {
	
	private final ImageDownloader imageDownloader = new ImageDownloader();
	
	Context context; 
    int layoutResourceId;    
    
    ArrayList<Advertisement> data = null;
    
    public SocialAdapter(Context context, int layoutResourceId, ArrayList<Advertisement> data) {
        super(context, layoutResourceId, data);
        
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        AdvertisementHolder holder = null;
        
        // A row is inflated only when none is recycled; the holder caches both view lookups for
        // later reuse.
        if(row == null) {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            
            holder = new AdvertisementHolder();
            holder.imgIcon = (ImageView)row.findViewById(R.id.image_brand); 
            holder.txtTitle = (TextView)row.findViewById(R.id.offer_description);
            
            row.setTag(holder);
        } else {
            holder = (AdvertisementHolder)row.getTag();
        }
               
        Advertisement advertisement = data.get(position);
        
        holder.txtTitle.setText(advertisement.getDescription());
        
        AQuery aq = new AQuery(row);
        // The address is kept on the holder so it stays with the row being filled.
        holder.url = advertisement.getImage();
        // Memory and file caching are on. Unlike RevolutionAdapter, no default drawable is set
        // when this loads nothing.
        aq.id(holder.imgIcon).image(holder.url, true, true, 0, 0, null, 0, 1.0f);
        return row;
    }
    
    static class AdvertisementHolder {
        TextView prize;
        TextView txtTitle;
        ImageView imgIcon;
        String url;
        Bitmap bitmap;
    }

    
    void descargarimagen(String imageHttpAddress, Bitmap imagen, ImageView minifoto){

    	// Only the exact text " " takes this branch. An empty string goes to the download branch,
    	// and null throws NullPointerException.
    	if (imageHttpAddress.equals(" "))
    	{
			minifoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
			minifoto.setImageResource(R.drawable.ic_acces_logo);
		
    	}
    	else
    	{
	    	HttpURLConnection conn = null;
	    	try {
	    		// Always loads a fixed image, whatever address is passed in
	            URL imageUrl = new URL("http://oi37.tinypic.com/b71isl.jpg");

	            // Both opening the connection and reading can throw IOException, which sends
	            // control to the placeholder branch below.
	            conn= (HttpURLConnection)imageUrl.openConnection();
	            conn.connect();
	            InputStream in = conn.getInputStream();
	            // decodeStream returns null rather than throwing when the data is not an image, so
	            // the view is then cleared instead of showing the placeholder.
	            Bitmap bitmap = BitmapFactory.decodeStream(in);
	            in.close();

				minifoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
				minifoto.setImageBitmap(bitmap);	    		     
				        
	        } catch (IOException e) {
	        
				minifoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
				minifoto.setImageResource(R.drawable.ic_acces_logo);
	            // The Toast uses the adapter's context and always shows the same message text.
	            Toast.makeText(context, 
	                    "Error cargando la imagen: ", 
	                    Toast.LENGTH_LONG).show();
	            e.printStackTrace();
	        } finally {
	            // Runs after both success and failure. conn is still null when the URL or the
	            // opening step failed first.
	            if (conn != null) conn.disconnect();
	        }
    	}

    }	
}
