/*
 * Binds a list of Item values to grid cells. getView inflates the given layout only when no
 * recycled cell is passed in, and caches that cell's text and image views in a RecordHolder tag.
 * Every call then fills those views from the item at the position.
 */
package com.talrenix.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrenix.islamculturegenerale.Item;
import com.talrenix.islamculturegenerale.R;

import java.util.ArrayList;

/**
 * Shows each category's icon and name in one grid cell.
 */
public class CustomGridViewAdapter extends ArrayAdapter<Item> {

	Context context;
	int layoutResourceId;
	ArrayList<Item> data = new ArrayList<Item>();

	public CustomGridViewAdapter(Context context, int layoutResourceId,
			ArrayList<Item> data) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		RecordHolder holder = null;

		if (row == null) {
			// context must be an Activity, or this cast fails.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);

			holder = new RecordHolder();
			holder.txtTitle = row.findViewById(R.id.item_text);
			holder.imageItem = row.findViewById(R.id.item_image);
			// The holder stored as the tag lets a recycled row skip the findViewById lookups; the
			// else branch relies on every row it receives having been built here.
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}

		// Reads from data, the same list reference handed to the superclass, so position must lie
		// within its size.
		Item item = data.get(position);
		holder.txtTitle.setText(item.getTitle());
		holder.imageItem.setImageBitmap(item.getImage());

		return row;
	}

	static class RecordHolder {
		TextView txtTitle;
		ImageView imageItem;
	}
}
