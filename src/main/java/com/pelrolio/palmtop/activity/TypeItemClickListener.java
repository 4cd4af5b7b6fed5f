/*
 * Handles a pick from a type list for one of two screens, chosen by which constructor ran: the
 * deal-record screen when next is set, otherwise the decoration form. For the deal record, the
 * pick also rebuilds the sub type list from the local database and preselects its first entry.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A project number picked from the list. */
class TypeItemClickListener implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeEActivity activity;
	/**
	 * Non-null only after the deal-record constructor; when it is null, onItemClick takes the form
	 * branch.
	 */
	private PmsPendingSortDetailNextActivity next;

	/** A fault type picked in the deal record: shows it and offers its sub types. */
	TypeItemClickListener(PmsPendingSortDetailNextActivity next) {
		this.activity = null;
		this.next = next;
	}

	TypeItemClickListener(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (next != null) {
			Map type = (Map) parent.getItemAtPosition(position);
			next.typePopup.dismiss();
			next.typeId = (String) type.get("id");
			next.typeTextView.setText((CharSequence) type.get("desc"));
			// Sub types are read from the local database by the chosen type id; the adapter is
			// only built here for the sub type list to use.
			java.util.ArrayList subTypes = next.dbHelper.queryFaultSubCategories(next.typeId);
			next.subTypeAdapter = new android.widget.SimpleAdapter(next, subTypes, com.pelrolio.palmtop.R.layout.sp_simple_list_item_1,
					new String[] { "desc" }, new int[] { com.pelrolio.palmtop.R.id.sp_simple_list_item_1_tv });
			// With no sub types the id becomes null and the text empty, so a sub type from an
			// earlier type does not stay selected.
			next.subTypeId = subTypes.isEmpty() ? null : (String) ((Map) subTypes.get(0)).get("id");
			next.subTypeTextView.setText(subTypes.isEmpty() ? "" : (CharSequence) ((Map) subTypes.get(0)).get("desc"));
			return;
		}
		activity.typePopup.dismiss();
		// Form list rows carry the shown name under "text", unlike the deal record's "desc".
		activity.typeText.setText(((Map<String, String>) parent.getItemAtPosition(position)).get("text"));
	}
}
