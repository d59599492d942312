/*
 * Fills each list row from a RevolutionData item with its description text and an image loaded
 * through AQuery. The drawable R.drawable.revolution is used when the view has no image yet.
 * Recycled rows keep their view lookups in a MessageHolder stored as the row tag.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.talmetec.paytime.R;

import java.util.ArrayList;

import models.RevolutionData;

public class RevolutionAdapter extends ArrayAdapter<RevolutionData> {
	
	private final ImageDownloader imageDownloader = new ImageDownloader();
	
	Context context; 
    int layoutResourceId;    
    
    ArrayList<RevolutionData> data = null;
    
    public RevolutionAdapter(Context context, int layoutResourceId, ArrayList<RevolutionData> data) {
        super(context, layoutResourceId, data);
        
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        MessageHolder holder = null;
        
        // A row is inflated only when the list has none to recycle. attachToRoot is false because
        // the list view adds the row itself.
        if(row == null) {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            
            holder = new MessageHolder();
            holder.imageRevolution = (ImageView)row.findViewById(R.id.imageRevolution);
            holder.desc = (TextView)row.findViewById(R.id.textRevolution);
                        
            row.setTag(holder);
        } else {
            holder = (MessageHolder)row.getTag();
        }
               
        // position indexes the same list that was handed to the superclass.
        RevolutionData message = data.get(position);
        
        holder.desc.setText(message.getDesc());        
                
        AQuery aq = new AQuery(row);
        // The two true flags turn on AQuery's memory and file caching for this address.
        aq.id(holder.imageRevolution).image(message.getImage(), true, true, 0, 0, null, 0, 1.0f);
        
        // If nothing has been set on the view by this point, the bundled drawable is shown
        // instead.
        if (holder.imageRevolution.getDrawable() == null) holder.imageRevolution.setImageResource(R.drawable.revolution);
        
        return row;
    }
    
    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class MessageHolder {
        
    	TextView desc;
        ImageView imageRevolution;
        
    }
    
    
}
