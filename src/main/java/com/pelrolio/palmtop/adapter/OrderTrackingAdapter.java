/*
 * Shows order maps in the platform two-line layout, reusing rows the list passes back. Order
 * number, kind text and product go on top, and customer, building with house number, status and
 * order time go below.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/** Rows of the butler's order tracking: order number, kind and product over customer, house and state. */
public class OrderTrackingAdapter extends BaseAdapter {
	private final Context context;
	private final List orders;

	public OrderTrackingAdapter(Context context, List orders) {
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
		// Each element must be a Map; a missing key is concatenated as "null", and BuildingName
		// and HouseNum are joined with no space, e.g. "B2" and "301" show as "B2301".
		Map order = (Map) orders.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(order.get("OrderNum") + "  "
				+ order.get("OrderTypeText") + "  " + order.get("ProductName"));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(order.get("CustomerName") + "  "
				+ order.get("BuildingName") + order.get("HouseNum") + "  " + order.get("OrderStatus") + "  " + order.get("OrderTime"));
		return convertView;
	}
}
