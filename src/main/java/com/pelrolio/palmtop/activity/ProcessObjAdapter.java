/*
 * Adapts the activity's dataArray of processing records to a two-line list: each row shows the
 * main and sub type, and a tap opens the show screen with the whole record as JSON. dataArray is
 * read on every call, so replacing it and notifying the adapter updates the list.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;

import org.json.JSONObject;

/** The processing records of an order: main and sub type per row; a tap shows the whole record. */
class ProcessObjAdapter extends BaseAdapter {
	private final OcrmPendingProcessObjListActivity activity;

	ProcessObjAdapter(OcrmPendingProcessObjListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null array counts as empty, so the adapter can be set before any data arrives.
		return activity.dataArray == null ? 0 : activity.dataArray.length();
	}

	@Override
	public Object getItem(int position) {
		// optJSONObject gives null for an entry that is not an object.
		return activity.dataArray.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused; their texts and click listener are overwritten below.
		View view = convertView != null ? convertView
				: activity.inflater.inflate(R.layout.lv_simple_list_item_6, parent, false);
		final JSONObject record = (JSONObject) getItem(position);
		((TextView) view.findViewById(R.id.lv_simple_list_item_6_tva)).setText(record.optString("MainTypeText"));
		((TextView) view.findViewById(R.id.lv_simple_list_item_6_tvb)).setText(record.optString("SubTypeText"));
		// A fresh listener per bind captures this row's record, so a recycled view never opens the
		// record it showed before.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, OcrmPendingProcessObjShowActivity.class);
				// The show screen receives the record as the "show_data" JSON string.
				intent.putExtra("show_data", record.toString());
				activity.startActivity(intent);
			}
		});
		return view;
	}
}
