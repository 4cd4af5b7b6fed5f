/*
 * Reads the tapped row's "id" and "text", stores them as the executor on the form's
 * WorkTypeGHandler, closes the executor dialog and confirms the name in a toast.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pelrolio.palmtop.util.CommonUtils;

import java.util.Map;

/** A row of the executor dialog: that person carries out the acceptance. */
class WorkTypeGExecutorClickListener implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeGActivity activity;

	WorkTypeGExecutorClickListener(OcrmCreatWorkTypeGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		// The choice lives on the handler, where WorkTypeGCreateTask later reads executorId, so
		// this cast needs the activity's handler to be a WorkTypeGHandler.
		WorkTypeGHandler handler = (WorkTypeGHandler) activity.handler;
		handler.executorId = (String) item.get("id");
		handler.executorName = (String) item.get("text");
		activity.executorDialog.dismiss();
		CommonUtils.showToast(activity, "执行人：" + handler.executorName);
	}
}
