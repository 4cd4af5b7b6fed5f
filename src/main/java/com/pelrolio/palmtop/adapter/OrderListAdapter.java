/*
 * Shows ButlerHistoryOrder objects in the platform's two-line layout, reusing rows the list passes
 * back. The first line joins project, building and house number with spaces. The second joins
 * business id, status text and execute date with two spaces.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.activity.butler.model.ButlerHistoryOrder;

import java.util.List;

/** Rows of the butler history list: where (project, building, house) over number, state and date. */
public class OrderListAdapter extends BaseAdapter {
	private final Context context;
	private final List orders;

	public OrderListAdapter(Context context, List orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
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
		// Elements must be ButlerHistoryOrder instances; a null getter result is printed as the
		// text "null" by string concatenation.
		ButlerHistoryOrder order = (ButlerHistoryOrder) orders.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(
				order.getProjectName() + " " + order.getBuildingName() + " " + order.getHouseNum());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(
				order.getBusinessId() + "  " + order.getStatusText() + "  " + order.getExecuteDate());
		return convertView;
	}
}
