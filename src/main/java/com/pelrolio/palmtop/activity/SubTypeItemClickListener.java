package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A sub type picked from the popup: shows it and closes the popup. One constructor per screen. */
class SubTypeItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Set by exactly one constructor; onItemClick only forwards to it.
	 */
	private final AdapterView.OnItemClickListener job;

	SubTypeItemClickListener(final OcrmPendingBActivity activity) {
		// Reads the tapped row as a Map, stores its id in subTypeId, shows its "text" entry and
		// closes subTypePopup.
		job = (parent, view, position, id) -> {
			Map type = (Map) parent.getItemAtPosition(position);
			activity.subTypeId = (String) type.get("id");
			activity.subTypeTv.setText((CharSequence) type.get("text"));
			activity.subTypePopup.dismiss();
		};
	}

	SubTypeItemClickListener(final PmsPendingSortDetailNextActivity activity) {
		job = (parent, view, position, id) -> {
			Map type = (Map) parent.getItemAtPosition(position);
			activity.subTypeId = (String) type.get("id");
			// This screen labels the row with its "desc" entry, where the other screen uses
			// "text".
			activity.subTypeTextView.setText((CharSequence) type.get("desc"));
			activity.subTypePopup.dismiss();
		};
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		job.onItemClick(parent, view, position, id);
	}
}
