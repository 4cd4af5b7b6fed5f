/*
 * Maps a clicked pending row's order type to its confirm screen and starts it with the work item
 * as an extra. Only five types have a pending screen.
 */
package com.pelrolio.palmtop.activity.butler;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelrolio.palmtop.activity.butler.model.ButlerPendingWork;

/** Opens the confirm screen of the clicked order's type, with the order as "butlerPendingWork". */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	private final ButlerPendingWorkListActivity activity;

	ListItemClickListener(ButlerPendingWorkListActivity activity) {
		this.activity = activity;
	}

	/** Order type -> pending screen, in the order types of butler_pending_list_items. */
	private static String screenOf(String orderType) {
		// A null type becomes "" so the switch doesn't throw, and it then falls to default.
		switch (orderType == null ? "" : orderType) {
			case "1": return "ButlerPendingDecorationDeclarationActivity";
			case "2": return "ButlerPendingDecorationAcceptanceActivity";
			case "3": return "ButlerPendingFireReportingActivity";
			case "8": return "ButlerPendingMoveOutActivity";
			case "9": return "ButlerPendingApplyMoveActivity";
			default: return null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ButlerPendingWork work = (ButlerPendingWork) parent.getItemAtPosition(position);
		String screen = screenOf(work.getOrderType());
		// Types that have a history screen but no pending one, such as "4", "5" or "6", ignore the
		// click.
		if (screen == null) return;
		Intent intent = new Intent();
		// For example, type "8" starts
		// com.pelrolio.palmtop.activity.butler.ButlerPendingMoveOutActivity, resolved by name, so
		// the screen must exist under that exact class name.
		intent.setClassName(activity, ButlerPendingWorkListActivity.class.getPackage().getName() + "." + screen);
		intent.putExtra("butlerPendingWork", work);
		activity.startActivity(intent);
	}
}
