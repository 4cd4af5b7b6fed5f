/*
 * Validates before sending: it settles the status id, requires non-empty trimmed content, then
 * disables the tapped view, shows the loading helper and starts the background send.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.EditText;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.CommonUtils;

import java.util.Map;

/** Checks the form (a state and some content) and sends it. */
class WorkTypeFSubmitClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeFActivity activity;

	WorkTypeFSubmitClickListener(OcrmCreatWorkTypeFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A choice from the selector wins; if the selector was never opened, the first dictionary
		// entry's id is used. With neither, statusText keeps its old value.
		if (activity.valueSelector != null) {
			activity.statusText = activity.valueSelector.getSelectedId();
		} else if (activity.dictList != null && !activity.dictList.isEmpty()) {
			activity.statusText = (String) ((Map) activity.dictList.get(0)).get("id");
		}
		if (CommonUtils.isEmpty(activity.statusText)) {
			CommonUtils.showToast(activity, "请选择工单状态");
			return;
		}
		String content = ((EditText) activity.findViewById(R.id.ocrm_creat_work_type_f_et)).getText().toString().trim();
		if (CommonUtils.isEmpty(content)) {
			CommonUtils.showToast(activity, "内容不能为空");
			return;
		}
		// Disabled so repeated taps cannot start a second send while the request runs.
		v.setEnabled(false);
		activity.loadingHelper.show();
		activity.loadInBackground();
	}
}
