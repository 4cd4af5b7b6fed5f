/*
 * Backs the drafts list with the activity's historyKeys. Each key is a cache key under which a
 * draft sheet is stored in the "pms_cache" store.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.CacheUtil;

import org.json.JSONObject;

/** The unqualified-sheet drafts: each row shows the sheet kind and its problem, and reopens the draft when tapped. */
class HistoryKeysAdapter extends BaseAdapter {
	private final PMSCreatWorkHistoryBHGDActivity activity;

	HistoryKeysAdapter(PMSCreatWorkHistoryBHGDActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.historyKeys.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.historyKeys.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.lv_simple_list_item_1, parent, false);
		// String.valueOf lets non-String entries serve as keys.
		final String key = String.valueOf(activity.historyKeys.get(position));
		String text = key;
		try {
			// The draft is read from "pms_prevent_sheet_all_data" plus the key, so the label
			// becomes, for example, "type：problem text".
			JSONObject draft = new JSONObject(CacheUtil.getString(activity, "pms_cache", "pms_prevent_sheet_all_data" + key));
			text = draft.optString("order_type") + "：" + draft.optString("ProblemDesc");
		} catch (Exception e) {
			// a draft without data shows its key
		}
		((TextView) convertView.findViewById(R.id.lv_simple_list_item_1_tv)).setText(text);
		// The listener is set again on every bind, so a recycled row opens the draft of its
		// current key and not the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, PMSBHGCreateActivity.class).putExtra("cache_key", key));
			}
		});
		return convertView;
	}
}
