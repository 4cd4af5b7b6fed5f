/*
 * Adapts a list of maps to three-line rows, writing each row's "content", "time" and "status"
 * values into the three text views of one layout and reusing the row views the list passes back. A
 * single flag makes every row enabled or every row disabled together.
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
import java.util.Map;

/** Rows of "content", "time" and, when present, "status"; display-only rows can't be tapped. */
public class LinkObjAdapter extends BaseAdapter {
	private final Context context;
	private final List list;
	/**
	 * Defaults to true, so rows can be tapped unless setSelectable(false) is called.
	 */
	private boolean selectable = true;

	public LinkObjAdapter(Context context, List list) {
		this.context = context;
		this.list = list;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	@Override
	public boolean isEnabled(int position) {
		// The same answer is given for every position.
		return selectable;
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
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.lv_simple_list_item_3, parent, false);
		// Each element must be a Map; any missing key is shown as empty text through text().
		Map item = (Map) list.get(position);
		((TextView) view.findViewById(R.id.lv_simple_list_item_3_tva)).setText(text(item.get("content")));
		((TextView) view.findViewById(R.id.lv_simple_list_item_3_tvb)).setText(text(item.get("time")));
		((TextView) view.findViewById(R.id.lv_simple_list_item_3_tvc)).setText(text(item.get("status")));
		return view;
	}

	private static String text(Object value) {
		// Turns null into an empty string, so a recycled row never keeps an old row's text; other
		// values show as their string form, e.g. 3 becomes "3".
		return value == null ? "" : String.valueOf(value);
	}
}
