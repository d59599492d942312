/*
 * Binds a list of title-and-image items to inflated grid cells for any HobbiesItem subtype, which
 * lets the brand and category grids reuse it. getView reuses a recycled cell when it gets one and
 * keeps the cell's two child views in a holder stored as its tag, so they are not looked up again
 * on each bind.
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

import com.talmetec.paytime.R;

import java.util.ArrayList;

import models.HobbiesItem;

/**
 * Grid cells with the item's image over its title. A checked cell of a multiple-choice grid shows
 * through the cell's activated background.
 */
public class GridHobbiesAdapter<T extends HobbiesItem> extends ArrayAdapter<T> {

	/**
	 * Must be an Activity, because getView casts it to reach the layout inflater.
	 */
	Context context;
	int layoutResourceId;

	ArrayList<T> data = null;

	public GridHobbiesAdapter(Context context, int layoutResourceId, ArrayList<T> data) {
		super(context, layoutResourceId, data);

		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		CellHolder holder = null;

		if (row == null) {
			// With a non-Activity context, such as the application, this cast throws
			// ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new CellHolder();
			holder.image = (ImageView) row.findViewById(R.id.gridcell_image);
			holder.title = (TextView) row.findViewById(R.id.gridcell_title);

			row.setTag(holder);
		} else {
			// A recycled cell already carries its holder, since every cell inflated in the branch
			// above gets one.
			holder = (CellHolder) row.getTag();
		}

		// Both views are set again on every bind, so a recycled cell never keeps the previous
		// item's image or title.
		T item = data.get(position);

		holder.image.setImageResource(item.getImage());
		holder.title.setText(item.getTitle());

		return row;
	}

	static class CellHolder {

		ImageView image;
		TextView title;

	}
}
