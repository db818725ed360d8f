/*
 * Turns each entry of the list into a row that shows its text in a custom font, recycling rows
 * through a view holder kept as each row's tag.
 */
package com.talrenix.islamculturegenerale;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class RabbanasListAdapter extends ArrayAdapter<Rabbana> {

	Context context;
	int layoutResourceId;
	/**
	 * Replaced by the caller's list in the constructor, so the adapter and the activity share one
	 * list and edits to it show on the next redraw.
	 */
	ArrayList<Rabbana> data = new ArrayList<Rabbana>();

	public RabbanasListAdapter(Context context, int layoutResourceId,
			ArrayList<Rabbana> rabbanas) {
		super(context, layoutResourceId, rabbanas);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = rabbanas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		ViewHolder holder = null;

		if (row == null) {
			// Casting the context means the adapter must be built with an Activity, not a plain
			// Context.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			
			holder = new ViewHolder();
			holder.txtDesc = row.findViewById(R.id.txtdesc);
			// The font is loaded only when a new row is inflated; recycled rows keep the typeface
			// and size already applied.
			Typeface fontVerset = Typeface.createFromAsset(context.getAssets(), "fonts/Microsoftv2.ttf");
			holder.txtDesc.setTypeface(fontVerset);
			holder.txtDesc.setTextSize(22);
			row.setTag(holder);

			
		} else {
			holder = (ViewHolder) row.getTag();
		}

		Rabbana rabbana = data.get(position);

		holder.txtDesc.setText(rabbana.getRef());

		return row;

	}

	static class ViewHolder {
		TextView txtDesc;
	}
}
