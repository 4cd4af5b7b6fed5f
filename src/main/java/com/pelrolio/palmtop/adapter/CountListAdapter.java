package com.pelrolio.palmtop.adapter;

import android.content.Context;

import java.util.AbstractList;
import java.util.List;
import java.util.Map;

/** The pending-order kinds as a menu: each row (a map with "count") shows its kind's title and count. */
public class CountListAdapter extends MenuAdapter {

	public CountListAdapter(Context context, final List rows, String[] titles) {
		super(context, new AbstractList() {
			@Override
			public Object get(int index) {
				return ((Map) rows.get(index)).get("count");
			}

			@Override
			public int size() {
				return rows.size();
			}
		}, titles);
	}
}
