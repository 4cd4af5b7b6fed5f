package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;

/** An executor picked for the complaint: uploads the photos one by one, then sends the complaint. */
class ExecutorItemClick implements AdapterView.OnItemClickListener {
	/** the executor picked on each open complaint form, read when the complaint is sent */
	static final Map<OcrmCreatWorkTypeBActivity, String> CHOSEN = new WeakHashMap<OcrmCreatWorkTypeBActivity, String>();
	private final OcrmCreatWorkTypeBActivity activity;

	ExecutorItemClick(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.executorDialog.dismiss();
		CHOSEN.put(activity, (String) ((Map) parent.getItemAtPosition(position)).get("id"));
		activity.pendingFiles = new ArrayList(activity.photoListView.getImageListPath());
		activity.uploadedIds = new ArrayList();
		activity.uploadedFileArray = new JSONArray();
		activity.uploadIndex = 0;
		activity.loadingHelper.show();
		if (activity.pendingFiles.isEmpty()) {
			activity.submitWork();
		} else {
			activity.uploadNextFile();
		}
	}
}
