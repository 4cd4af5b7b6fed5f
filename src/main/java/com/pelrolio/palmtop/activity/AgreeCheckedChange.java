package com.pelrolio.palmtop.activity;

import android.widget.CompoundButton;

import com.pelrolio.palmtop.adapter.ApprovalAdapter;
import com.pelrolio.palmtop.util.ApprovalItem;

/** 同意: ticking it writes 同意 as the current user's opinion (the last approval row); unticking clears it. */
class AgreeCheckedChange implements CompoundButton.OnCheckedChangeListener {
	private final OcrmPendingGActivity activity;

	AgreeCheckedChange(OcrmPendingGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ApprovalAdapter adapter = activity.approvalAdapter;
		if (adapter == null || adapter.getCount() == 0) return;
		((ApprovalItem) adapter.getItem(adapter.getCount() - 1)).setOpinion(isChecked ? "同意" : "");
		adapter.notifyDataSetChanged();
	}
}
