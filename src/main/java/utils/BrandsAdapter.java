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

import models.BrandItem;

/**
 * Cells of the brand choice grid: the brand's image over its name. A checked cell shows through
 * the cell's activated background.
 */
public class BrandsAdapter extends ArrayAdapter<BrandItem> {

	Context context;
	int layoutResourceId;

	ArrayList<BrandItem> data = null;

	public BrandsAdapter(Context context, int layoutResourceId, ArrayList<BrandItem> data) {
		super(context, layoutResourceId, data);

		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		BrandHolder holder = null;

		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new BrandHolder();
			holder.image = (ImageView) row.findViewById(R.id.brand_gridcell_image);
			holder.title = (TextView) row.findViewById(R.id.brand_gridcell_title);

			row.setTag(holder);
		} else {
			holder = (BrandHolder) row.getTag();
		}

		BrandItem brand = data.get(position);

		holder.image.setImageResource(brand.getImage());
		holder.title.setText(brand.getTitle());

		return row;
	}

	static class BrandHolder {

		ImageView image;
		TextView title;

	}
}
