package utils;

import android.content.Context;

import java.util.ArrayList;

import models.BrandItem;

/**
 * Cells of the brand choice grid: the brand's image over its name, drawn as the hobby cells are.
 */
public class BrandsAdapter extends GridHobbiesAdapter<BrandItem> {

	public BrandsAdapter(Context context, int layoutResourceId, ArrayList<BrandItem> data) {
		super(context, layoutResourceId, data);
	}
}
