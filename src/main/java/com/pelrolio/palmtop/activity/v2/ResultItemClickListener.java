/*
 * Takes the picked search row, a map with id and text keys, makes it the related object and swaps
 * the search panel back to the form.
 */
package com.pelrolio.palmtop.activity.v2;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A found object picked: it becomes the related object and the form shows again. */
class ResultItemClickListener implements AdapterView.OnItemClickListener {
	private final PmsCreatQuestionActivity activity;

	ResultItemClickListener(PmsCreatQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) parent.getItemAtPosition(position);
		// relatedId is what SubmitQuestionRunnable sends as RelatedObjectId, while objectText only
		// shows the name.
		activity.relatedId = (String) row.get("id");
		activity.objectText.setText((CharSequence) row.get("text"));
		activity.workLayout.setVisibility(View.GONE);
		activity.workScrollView.setVisibility(View.VISIBLE);
	}
}
