/*
 * Binds a list of Advertisement objects to list rows. getView inflates a row or reuses a recycled
 * one, caches its views in an AdvertisementHolder kept as the row tag, fills in title and
 * description, and hands the image URL to AQuery for loading. The first position gets a highlight
 * background. The holder also carries url and bitmap slots that DownloadAsyncTask reads and fills.
 * descargarimagen is a separate loader that blocks while it fetches and writes straight into an
 * ImageView.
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

public class AdvertisementAdapter extends ArrayAdapter<Advertisement> {
    Context context;
    int layoutResourceId;
    /**
     * Same list reference passed to the ArrayAdapter superclass; getView reads it by position, so
     * it must stay in step with the adapter's count.
     */
    ArrayList<Advertisement> data = null;
    private final ImageDownloader imageDownloader = new ImageDownloader();


    public AdvertisementAdapter(Context context, int layoutResourceId,
                                ArrayList<Advertisement> data) {
        super(context, layoutResourceId, data);

        this.layoutResourceId = layoutResourceId;
        this.context = context ;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a null convertView means a fresh inflate and a new holder, otherwise
        // the holder in the tag skips the findViewById lookups. A reused row may still carry the
        // position-0 highlight, so every other position resets the background to 0, meaning no
        // drawable.
        View row = convertView;
        AdvertisementHolder holder = null;
        
        if(row == null)
        {
            // The context must be an Activity because it is cast to get the inflater; any other
            // Context throws ClassCastException here.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new AdvertisementHolder();
            holder.imgIcon = (ImageView)row.findViewById(R.id.image_brand);
            holder.offerName= (TextView)row.findViewById(R.id.offer_name);
            holder.txtTitle = (TextView)row.findViewById(R.id.offer_description);
            row.setTag(holder);
        }
        else
        {
            holder = (AdvertisementHolder)row.getTag();
        }

        //Highlight the background of the first element
        row.setBackgroundResource(position == 0 ? R.drawable.selector_paytime_offer_destacado : 0);
        
        Advertisement advertisement = data.get(position);
        holder.txtTitle.setText(advertisement.getDescription());

        //Title is only shown when there is one
        if(advertisement.getTitle() != null && !advertisement.getTitle().isEmpty()){
            holder.offerName.setText(advertisement.getTitle());
            holder.offerName.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so an untitled row takes no space for the title; a
            // recycled row needs this reset because it may still show an earlier title.
            holder.offerName.setVisibility(View.GONE);
        }



        AQuery aq = new AQuery(row);
        // The assignment stores the URL on the holder and passes it on in one step; the two true
        // flags turn on AQuery's memory and file caching, so rows shown again do not refetch.
        aq.id(holder.imgIcon).image(holder.url = advertisement.getImage(), true, true, 0, 0, null, 0, 1.0f);
        return row;

    }
    /**
     * An address of exactly one space selects the logo fallback with no network call. Otherwise it
     * opens an HTTP connection and decodes the image on the calling thread. On IOException it
     * shows the logo and a long toast, and the finally block disconnects on both paths.
     */
    void descargarimagen(String imageHttpAddress, Bitmap imagen, ImageView minifoto) {
        if(imageHttpAddress.equals(" ")) {
            //MANEJAR EL CASO DE QUE NO SE PUEDA LEER LA IMAGEN
            minifoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            minifoto.setImageResource(R.drawable.ic_acces_logo);
        } else {
            HttpURLConnection conn = null;
            try {
                URL imageUrl = new URL( "http://oi37.tinypic.com/b71isl.jpg" );
                conn = (HttpURLConnection) imageUrl.openConnection();
                conn.connect();
                InputStream in = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();

                minifoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                minifoto.setImageBitmap(bitmap);
            } catch (IOException e) {
                minifoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                minifoto.setImageResource(R.drawable.ic_acces_logo);
                Toast.makeText(context, "Error cargando la imagen: ", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            } finally {
                if (conn != null) conn.disconnect();
            }
        }
    }
    
    /**
     * Cached row views kept as the row tag; url and bitmap are the slots DownloadAsyncTask reads
     * and writes.
     */
    static class AdvertisementHolder
    {
        ImageView imgIcon;
        TextView txtTitle;
        TextView offerName;
        String url;
        Bitmap bitmap;
    }



}
