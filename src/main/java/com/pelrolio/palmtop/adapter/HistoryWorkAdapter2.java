package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.pelrolio.palmtop.R;

import java.util.List;
import java.util.Map;

/** History orders: each row shows the order's name, its state and its time. */
public class HistoryWorkAdapter2 extends SimpleAdapter {

	public HistoryWorkAdapter2(Context context, List<? extends Map<String, ?>> items) {
		super(context, items, R.layout.lv_simple_list_item_3, new String[] { "planName", "statusName", "endTime" },
				new int[] { R.id.lv_simple_list_item_3_tva, R.id.lv_simple_list_item_3_tvb, R.id.lv_simple_list_item_3_tvc });
	}
}
