/*
 * Shows each row's "text" with a tick box. The ticked state is kept in a boolean array indexed by
 * position, apart from the views, so ticks survive row reuse. toggle flips one position and
 * redraws, and getChecked returns the ticked row maps.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Dictionary rows ("id", "text") with a tick each; several may be ticked. */
public class DictListAdapter extends BaseAdapter {
	private final Context context;
	private final List list;
	/**
	 * Sized once from the list, so the list must not change size while this adapter is in use.
	 */
	private final boolean[] checked;

	public DictListAdapter(Context context, List list, ListView listView) {
		this.context = context;
		// A null list is replaced by an empty one, so the counts and the array work on zero rows.
		this.list = list == null ? new ArrayList() : list;
		this.checked = new boolean[this.list.size()];
	}

	public void toggle(int position) {
		// Flips one tick and redraws, so the CheckedTextView shows the new state.
		checked[position] = !checked[position];
		notifyDataSetChanged();
	}

	public List<Map> getChecked() {
		List<Map> result = new ArrayList<Map>();
		// Returns the ticked rows in list order; with nothing ticked, the result is an empty list.
		for (int i = 0; i < checked.length; i++) if (checked[i]) result.add((Map) list.get(i));
		return result;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
		}
		CheckedTextView text = (CheckedTextView) convertView;
		// String.valueOf shows a missing "text" as "null" instead of throwing.
		text.setText(String.valueOf(((Map) list.get(position)).get("text")));
		text.setChecked(checked[position]);
		return convertView;
	}
}
