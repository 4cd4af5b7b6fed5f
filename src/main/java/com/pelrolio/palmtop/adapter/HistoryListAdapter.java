/*
 * Each row is a draft key from the "pms_cache" store. It shows the description cached for that
 * key, or the key itself when there is none. A tap opens PmsCreatWorkActivity with the key, so the
 * draft can be reopened.
 */
package com.pelrolio.palmtop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.PmsCreatWorkActivity;
import com.pelrolio.palmtop.util.CacheUtil;

import java.util.List;

/** The saved work-order drafts (their cache keys): each row shows the draft's description and reopens it when tapped. */
public class HistoryListAdapter extends BaseAdapter {
	private final Activity activity;
	private final List keys;

	public HistoryListAdapter(Activity activity, List keys) {
		this.activity = activity;
		this.keys = keys;
	}

	@Override
	public int getCount() {
		return keys.size();
	}

	@Override
	public Object getItem(int position) {
		return keys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.lv_simple_list_item_1, parent, false);
		// String.valueOf turns any key object into the string used for lookups and for the intent.
		final String key = String.valueOf(keys.get(position));
		String desc = CacheUtil.getString(activity, "pms_cache", "pms_create_work_desc" + key);
		((TextView) convertView.findViewById(R.id.lv_simple_list_item_1_tv)).setText(desc == null || desc.isEmpty() ? key : desc);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, PmsCreatWorkActivity.class).putExtra("cache_data_key", key));
			}
		});
		return convertView;
	}
}
