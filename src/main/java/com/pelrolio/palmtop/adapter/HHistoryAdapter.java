/*
 * Each row holds a draft cache key. The row text is built from several values stored under that
 * key in the "ocrm_cache" store. A tap opens the create form for that draft, passing the key and
 * the current screen title. Subclasses choose the form through the protected constructor and may
 * override line to show other cached fields.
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
import com.pelrolio.palmtop.activity.OcrmCreatWorkTypeHActivity;
import com.pelrolio.palmtop.util.CacheUtil;

import java.util.List;

/** The violation drafts (their cache keys): shows each draft's project, house, type and content; a tap reopens it. */
public class HHistoryAdapter extends BaseAdapter {
	private final Activity activity;
	private final List list;
	/**
	 * The activity a row tap opens. OcrmCreatWorkTypeHActivity is used by default; KHistoryAdapter
	 * passes OcrmCreatWorkTypeKActivity.
	 */
	private final Class<? extends Activity> form;

	public HHistoryAdapter(Activity activity, List list) {
		this(activity, list, OcrmCreatWorkTypeHActivity.class);
	}

	/** Drafts of another create form, which a tap reopens. */
	protected HHistoryAdapter(Activity activity, List list, Class<? extends Activity> form) {
		this.activity = activity;
		this.list = list;
		this.form = form;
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

	protected String cached(String key, String cacheKey) {
		// The stored key is the prefix, then the field, then the draft key. Field "h_one" with
		// draft key "42" reads "ocrm_create_work_postion_h_one42".
		return CacheUtil.getString(activity, "ocrm_cache", "ocrm_create_work_postion_" + key + cacheKey);
	}

	/** The draft's row text. */
	protected String line(String cacheKey) {
		// Joins three fields with spaces and adds the content after a full-width colon. For
		// example, "A B C：text".
		return cached("h_one", cacheKey) + " " + cached("h_five", cacheKey) + " " + cached("h_three", cacheKey) + "："
				+ cached("defalut_h", cacheKey);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.sp_simple_list_item_1, parent, false);
		}
		// The list items must be strings; each one is a draft cache key.
		final String cacheKey = (String) list.get(position);
		((TextView) convertView.findViewById(R.id.sp_simple_list_item_1_tv)).setText(line(cacheKey));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, form);
				// Reads the title from the hosting activity's util_title_tv, so that activity must
				// contain that view.
				intent.putExtra("name", ((TextView) activity.findViewById(R.id.util_title_tv)).getText().toString());
				intent.putExtra("cache_data_key", cacheKey);
				activity.startActivity(intent);
			}
		});
		return convertView;
	}
}
