/*
 * Takes a row picked in the contract-type popup, closes the popup, stores its "id" and shows its
 * "text", then shows the loading dialog and starts the load that depends on that type.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** Picked from its popup: the contract type: the deduction levels are loaded for it. */
class AwardsListItemClickListener implements AdapterView.OnItemClickListener {
	private final PMSBHGCreateActivity activity;

	AwardsListItemClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.awardsPopup.dismiss();
		activity.contractTypeId = (String) item.get("id");
		activity.contractTypeText.setText((String) item.get("text"));
		// The dialog goes up before the load starts so it covers the wait.
		activity.loadingHelper.show();
		activity.startContractTypeLoad();
	}
}
