/*
 * Applies a search hit to the work-order form. The row's "id", "text" and "pos" become the object
 * id, name and position. The result list is then hidden and the form shown, and the principal list
 * is requested behind the progress helper.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** An object found by the search: becomes the order's object and position, then its principals are fetched. */
class ResultItemClickListener implements AdapterView.OnItemClickListener {
	private final PmsCreatWorkActivity activity;

	ResultItemClickListener(PmsCreatWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.objectId = (String) item.get("id");
		activity.objectNameView.setText((String) item.get("text"));
		activity.positionEdit.setText((String) item.get("pos"));
		activity.contentLayout.setVisibility(View.GONE);
		activity.contentScroll.setVisibility(View.VISIBLE);
		activity.progressHelper.show();
		activity.requestPrincipalList();
	}
}
