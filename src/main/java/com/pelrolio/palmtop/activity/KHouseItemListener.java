/*
 * When a house is picked, stores its id and label. Once both a house and a meter type are known,
 * it shows the loader and fetches the last reading. pick and refresh are static so other code can
 * reuse them; KMeterTypeItemListener calls refresh.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pelrolio.palmtop.util.CommonUtils;

import java.util.Map;

/** A house picked: fetches its last reading of the chosen meter type. */
class KHouseItemListener implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeKActivity activity;

	KHouseItemListener(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.housePopup.dismiss();
		pick(activity, (Map) parent.getItemAtPosition(position));
	}

	static void pick(OcrmCreatWorkTypeKActivity activity, Map house) {
		activity.houseId = (String) house.get("id");
		activity.houseText.setText((CharSequence) house.get("text"));
		refresh(activity);
	}

	/**
	 * Does nothing until both ids are non-empty. Picking the meter type first and the house later
	 * still triggers the fetch, on the second pick.
	 */
	static void refresh(OcrmCreatWorkTypeKActivity activity) {
		if (!CommonUtils.isEmpty(activity.houseId) && !CommonUtils.isEmpty(activity.meterTypeId)) {
			activity.dataLoader.show();
			activity.fetchLastReading();
		}
	}
}
