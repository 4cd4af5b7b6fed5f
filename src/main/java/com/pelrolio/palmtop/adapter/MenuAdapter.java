/*
 * Builds one row per title, pairing position i with the i-th entry of a separate counts list that
 * may be shorter or filled in later. A count that is missing, null or "0" leaves the badge
 * invisible.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;

import java.util.List;

/** A menu of order kinds: each row shows its title and, once counted, how many orders it holds. */
public class MenuAdapter extends BaseAdapter {
	private final Context context;
	private final List counts;
	private final String[] titles;

	public MenuAdapter(Context context, List counts, String[] titles) {
		this.context = context;
		this.counts = counts;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		// Titles, not counts, decide how many rows there are.
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.util_menu_lv_item, parent, false);
		((TextView) view.findViewById(R.id.util_menu_item_title)).setText(titles[position]);
		// Counts may be shorter than titles; e.g. three titles and one count give a badge only on
		// the first row.
		Object count = position < counts.size() ? counts.get(position) : null;
		TextView countText = (TextView) view.findViewById(R.id.util_menu_item_count);
		countText.setText(count == null ? "" : String.valueOf(count));
		// INVISIBLE rather than GONE keeps the badge's space in the row; "0" is compared as text,
		// so both the number 0 and the string "0" hide it.
		countText.setVisibility(count == null || "0".equals(String.valueOf(count)) ? View.INVISIBLE : View.VISIBLE);
		return view;
	}
}
