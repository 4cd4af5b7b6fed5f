/*
 * Adapter over the activity's logs JSONArray, read afresh on every call, so replacing logs and
 * notifying the adapter shows the new records. Each row shows one record's ProcessContent and
 * PayDate. Tapping a row sends the whole record as JSON text under "show_data" to
 * OcrmPendingCLogShowActivity.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONObject;

/** The process records of an order, newest first; tapping one shows it in full. */
class LogsAdapter extends BaseAdapter {
	private final OcrmPendingCLogsActivity activity;

	LogsAdapter(OcrmPendingCLogsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null logs counts as zero rows, so the list can be bound before the data arrives.
		return activity.logs == null ? 0 : activity.logs.length();
	}

	@Override
	public Object getItem(int position) {
		return activity.logs.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View view = activity.inflater.inflate(R.layout.util_log_lv_item, parent, false);
		// Final so the row's click listener can capture this record.
		final JSONObject log = activity.logs.optJSONObject(position);
		((TextView) view.findViewById(R.id.util_log_item_content)).setText(CommonUtils.toDisplayText(log.optString("ProcessContent")));
		((TextView) view.findViewById(R.id.util_log_item_time)).setText(CommonUtils.toDisplayText(log.optString("PayDate")));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, OcrmPendingCLogShowActivity.class);
				intent.putExtra("show_data", log.toString());
				activity.startActivity(intent);
			}
		});
		return view;
	}
}
