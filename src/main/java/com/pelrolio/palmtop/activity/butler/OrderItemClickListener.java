/*
 * Opens the tracking detail screen with the clicked order's "LinkAddress".
 */
package com.pelrolio.palmtop.activity.butler;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** Opens the clicked order's tracking page ("LinkAddress"). */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
	private final ButlerOrderTrackingListActivity activity;

	OrderItemClickListener(ButlerOrderTrackingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map order = (Map) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, ButlerOrderTrackingDetailActivity.class);
		// If the row has no "LinkAddress", the extra is put as null and the detail screen receives
		// no address.
		intent.putExtra("LinkAddress", (String) order.get("LinkAddress"));
		activity.startActivity(intent);
	}
}
