/*
 * Each element is a cache key. For each row the adapter reads the draft saved under that key from
 * the "pms_cache" store, parses it as JSON and shows its description and date. A tap opens the
 * question form with the same key so the form can load the draft.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.util.CacheUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Saved inspection-question drafts (by cache key): date and description; a tap reopens the draft in the form. */
public class QuestionHistoryAdapter extends BaseAdapter {
	private final Context context;
	private final List keys;

	public QuestionHistoryAdapter(Context context, List keys) {
		this.context = context;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// Keys of any type are used through their string form.
		final String key = String.valueOf(keys.get(position));
		String date = "", desc = "";
		// The stored name adds a fixed prefix to the key, e.g. key "12" is read as
		// "pms_create_question_all12".
		String draft = CacheUtil.getValue(context, "pms_cache", "pms_create_question_all" + key);
		// No draft, or an empty one, leaves both texts empty, so the first line falls back to 草稿
		// plus the key.
		if (draft != null && draft.length() > 0) {
			try {
				JSONObject json = new JSONObject(draft);
				desc = json.optString("question_desc");
				date = json.optString("question_date");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(desc.length() > 0 ? desc : "草稿 " + key);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(date);
		// Set on each bind, so a recycled row opens the key it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClassName(context, "com.pelrolio.palmtop.activity.v2.PmsCreatQuestionActivity");
				// Passes the bare key, without the prefix used for reading above.
				intent.putExtra("cache_data_key", key);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
