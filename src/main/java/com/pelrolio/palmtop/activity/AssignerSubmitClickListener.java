/*
 * Checks that the executor spinner has a selection and shows a toast if it does not. Otherwise it
 * shows the loader and starts the submission.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.Spinner;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.CommonUtils;

/** Sends the assignment once someone is chosen. */
class AssignerSubmitClickListener implements View.OnClickListener {
	private final OcrmAssignerActivity activity;

	AssignerSubmitClickListener(OcrmAssignerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// getSelectedItemPosition returns -1 (AdapterView.INVALID_POSITION) when nothing is
		// selected, for example while the spinner is still empty.
		if (((Spinner) activity.findViewById(R.id.ocrm_assigner_spa)).getSelectedItemPosition() < 0) {
			CommonUtils.showToast(activity, "请选择执行人");
			return;
		}
		activity.loader.show();
		activity.startSubmit();
	}
}
