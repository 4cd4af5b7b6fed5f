package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.SimpleAdapter;

import com.pelrolio.palmtop.R;

/** The sub type field: opens the sub types of the chosen main type. One constructor per screen. */
class SubTypeClickListener implements View.OnClickListener {
	private final View.OnClickListener job;

	SubTypeClickListener(final OcrmPendingBActivity activity) {
		job = v -> {
			if (activity.subTypeAdapter == null && activity.subTypeList != null) {
				activity.subTypeAdapter = new SimpleAdapter(activity, activity.subTypeList, R.layout.sp_simple_list_item_1,
						new String[] { "text" }, new int[] { R.id.sp_simple_list_item_1_tv });
			}
			activity.showSubTypePopup(v);
		};
	}

	SubTypeClickListener(final PmsPendingSortDetailNextActivity activity) {
		job = v -> activity.showSubTypePopup(v);
	}

	@Override
	public void onClick(View v) {
		job.onClick(v);
	}
}
