/*
 * Shows ButlerPendingWork items in the platform two-line layout, reusing rows the list passes
 * back. Project, building and house number go on the first line, and customer name and creation
 * time on the second.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.activity.butler.model.ButlerPendingWork;

import java.util.List;

/** Rows of the butler pending list: where (project, building, house) over customer and creation time. */
public class PendingWorkAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Typed list, so getView needs no cast.
	 */
	private final List<ButlerPendingWork> works;

	public PendingWorkAdapter(Context context, List<ButlerPendingWork> works) {
		this.context = context;
		this.works = works;
	}

	@Override
	public int getCount() {
		return works.size();
	}

	@Override
	public Object getItem(int position) {
		return works.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// Parts are joined with spaces; a null getter result shows as "null".
		ButlerPendingWork work = works.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(
				work.getProjectName() + " " + work.getBuildingName() + " " + work.getHouseNum());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(
				work.getCustomerName() + "  " + work.getCreatedTime());
		return convertView;
	}
}
