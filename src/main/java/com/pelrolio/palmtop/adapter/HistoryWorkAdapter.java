/*
 * Binds each HistoryWorkItem to the three-text row layout: name, state text and execute date. A
 * view handed back by the list is reused instead of inflating a new one.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.HistoryWorkItem;

import java.util.List;

/** Finished OCRM orders: each row shows the order's name, its state and the day it was done. */
public class HistoryWorkAdapter extends BaseAdapter {
	private final Context context;
	private final List items;

	public HistoryWorkAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.lv_simple_list_item_3, parent, false);
		// Every item must be a HistoryWorkItem; any other type throws ClassCastException here.
		HistoryWorkItem item = (HistoryWorkItem) items.get(position);
		((TextView) view.findViewById(R.id.lv_simple_list_item_3_tva)).setText(item.getName());
		((TextView) view.findViewById(R.id.lv_simple_list_item_3_tvb)).setText(item.getStatusText());
		((TextView) view.findViewById(R.id.lv_simple_list_item_3_tvc)).setText(item.getExecuteDate());
		return view;
	}
}
