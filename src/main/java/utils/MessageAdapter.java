/*
 * Binds the retargeting messages to list rows. Each row gets the brand and description text, a
 * weight chosen from the message status, and an image that AQuery loads from the message's
 * filename. Rows are recycled through a holder stored as the view tag. Every bind reads the same
 * list object that was passed to the constructor.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.talmetec.paytime.R;

import java.util.ArrayList;

import models.RetargetingJSON;

/**
 * Rows of the user's messages: brand, description and image. Unread (NOT_VIEWED) messages are
 * drawn in bold, read (VIEWED) ones in normal weight.
 */
public class MessageAdapter extends ArrayAdapter<RetargetingJSON> {

	Context context;
	int layoutResourceId;

	ArrayList<RetargetingJSON> data = null;

	public MessageAdapter(Context context, int layoutResourceId, ArrayList<RetargetingJSON> data) {
		super(context, layoutResourceId, data);

		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		MessageHolder holder = null;

		if (row == null) {
			// Inflating needs an Activity, so any other kind of context fails here with
			// ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new MessageHolder();
			holder.image = (ImageView) row.findViewById(R.id.message_row_image);
			holder.brand = (TextView) row.findViewById(R.id.message_row_brand);
			holder.description = (TextView) row.findViewById(R.id.message_row_description);

			row.setTag(holder);
		} else {
			holder = (MessageHolder) row.getTag();
		}

		// data is the caller's own list, so a status change made on one of its items shows the
		// next time that row is bound.
		RetargetingJSON message = data.get(position);

		holder.brand.setText(message.getBrand());
		holder.description.setText(message.getDescription());

		// Recycled rows are restyled every time, so a message switched to VIEWED loses its bold
		// on the next redraw.
		int style = "NOT_VIEWED".equals(message.getStatus()) ? Typeface.BOLD : Typeface.NORMAL;
		holder.brand.setTypeface(null, style);
		holder.description.setTypeface(null, style);

		// A new AQuery is wrapped around the row on each bind. The filename is used as the image
		// source, with memory and file caching turned on by the two true flags.
		AQuery aq = new AQuery(row);
		aq.id(holder.image).image(message.getFilename(), true, true, 0, 0, null, 0, 1.0f);

		return row;
	}

	static class MessageHolder {

		ImageView image;
		TextView brand;
		TextView description;

	}
}
