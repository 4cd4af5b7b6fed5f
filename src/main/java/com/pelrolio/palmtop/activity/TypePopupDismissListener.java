package com.pelrolio.palmtop.activity;

import android.widget.PopupWindow;

import java.util.List;
import java.util.Map;

/** The violation-type list closed: the ticked types become the form's type (ids and names joined by commas). */
class TypePopupDismissListener implements PopupWindow.OnDismissListener {
	private final OcrmCreatWorkTypeHActivity activity;

	TypePopupDismissListener(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		List<Map> checked = activity.illegalTypeAdapter.getChecked();
		StringBuilder ids = new StringBuilder();
		StringBuilder names = new StringBuilder();
		for (Map m : checked) {
			if (ids.length() > 0) {
				ids.append(',');
				names.append(',');
			}
			ids.append(m.get("id"));
			names.append(m.get("text"));
		}
		activity.typeId = ids.toString();
		activity.typeText.setText(names.toString());
	}
}
