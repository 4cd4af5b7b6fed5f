/*
 * Lets SimpleAdapter bind "content" to the first text view and "time" to the third. It then fills
 * the second with one kind label, chosen once from a string array.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;

import java.util.List;
import java.util.Map;

/** Pending orders of one kind: each row shows the order's title, its kind and the day it was received. */
public class OcrmPendingListAdapter extends SimpleAdapter {
	private final String kind;

	public OcrmPendingListAdapter(Context context, List<? extends Map<String, ?>> items, int sortIndex) {
		super(context, items, R.layout.lv_simple_list_item_3, new String[] { "content", "time" },
				new int[] { R.id.lv_simple_list_item_3_tva, R.id.lv_simple_list_item_3_tvc });
		String[] kinds = context.getResources().getStringArray(R.array.ocrm_pending_lv_items);
		// An index outside the array, e.g. -1 or its length, gives an empty label instead of
		// throwing.
		kind = sortIndex >= 0 && sortIndex < kinds.length ? kinds[sortIndex] : "";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(R.id.lv_simple_list_item_3_tvb)).setText(kind);
		return view;
	}
}
