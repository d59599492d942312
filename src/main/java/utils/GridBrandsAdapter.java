package utils;

import android.content.Context;

import java.util.ArrayList;

import models.HobbiesItem;

/**
 * The brand category grid: cells with the category's icon over its title, drawn as the hobby
 * cells are.
 */
public class GridBrandsAdapter extends GridHobbiesAdapter<HobbiesItem> {

	public GridBrandsAdapter(Context context, int layoutResourceId, ArrayList<HobbiesItem> data) {
		super(context, layoutResourceId, data);
	}
}
