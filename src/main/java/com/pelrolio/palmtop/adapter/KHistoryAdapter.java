package com.pelrolio.palmtop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.OcrmCreatWorkTypeKActivity;
import com.pelrolio.palmtop.util.CacheUtil;

import java.util.List;

/** The meter-reading drafts (their cache keys): shows each draft's house, meter and reading; a tap reopens it. */
public class KHistoryAdapter extends BaseAdapter {
	private final Activity activity;
	private final List list;

	public KHistoryAdapter(Activity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private String cached(String key, String cacheKey) {
		return CacheUtil.getString(activity, "ocrm_cache", "ocrm_create_work_postion_" + key + cacheKey);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.sp_simple_list_item_1, parent, false);
		}
		final String cacheKey = (String) list.get(position);
		((TextView) convertView.findViewById(R.id.sp_simple_list_item_1_tv)).setText(cached("five", cacheKey) + " "
				+ cached("one", cacheKey) + " " + cached("two", cacheKey) + " " + cached("four", cacheKey) + "："
				+ cached("defalut", cacheKey));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, OcrmCreatWorkTypeKActivity.class);
				intent.putExtra("name", ((TextView) activity.findViewById(R.id.util_title_tv)).getText().toString());
				intent.putExtra("cache_data_key", cacheKey);
				activity.startActivity(intent);
			}
		});
		return convertView;
	}
}
