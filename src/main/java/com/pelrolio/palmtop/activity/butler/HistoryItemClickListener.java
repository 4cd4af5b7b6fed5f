/*
 * Maps a clicked history row's order type to its read-only screen and starts that screen with the
 * order as an extra. Rows whose type has no screen do nothing.
 */
package com.pelrolio.palmtop.activity.butler;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelrolio.palmtop.activity.butler.model.ButlerHistoryOrder;

/** Opens the read-only screen of the clicked order's type, with the order as "butlerHistoryOrder". */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	private final ButlerHistoryListActivity activity;

	HistoryItemClickListener(ButlerHistoryListActivity activity) {
		this.activity = activity;
	}

	/** Order type -> history screen, in the order types of butler_history_list_items. */
	private static String screenOf(String orderType) {
		// A null type becomes "", because a switch on a null String would throw a
		// NullPointerException; "" then falls to the default case.
		switch (orderType == null ? "" : orderType) {
			case "5": return "ButlerHistoryCustomerRepairActivity";
			case "4": return "ButlerHistoryCustomerComplaintsActivity";
			case "6": return "ButlerHistoryCustomerEnquiryActivity";
			case "1": return "ButlerHistoryDecorationDeclarationActivity";
			case "2": return "ButlerHistoryDecorationAcceptanceActivity";
			case "3": return "ButlerHistoryFireReportingActivity";
			case "9": return "ButlerHistoryApplyMoveActivity";
			case "8": return "ButlerHistoryMoveOutActivity";
			default: return null;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ButlerHistoryOrder order = (ButlerHistoryOrder) parent.getItemAtPosition(position);
		String screen = screenOf(order.getOrderType());
		// Types with no screen (for example "7", or a null type) ignore the click.
		if (screen == null) return;
		Intent intent = new Intent();
		// The class name is the list activity's package plus the screen name. For example, type
		// "4" gives com.pelrolio.palmtop.activity.butler.ButlerHistoryCustomerComplaintsActivity.
		// The target must be declared in the manifest under exactly that name.
		intent.setClassName(activity, ButlerHistoryListActivity.class.getPackage().getName() + "." + screen);
		// The order object travels whole in the extra, so ButlerHistoryOrder has to be Parcelable
		// or Serializable for this putExtra overload to apply.
		intent.putExtra("butlerHistoryOrder", order);
		activity.startActivity(intent);
	}
}
