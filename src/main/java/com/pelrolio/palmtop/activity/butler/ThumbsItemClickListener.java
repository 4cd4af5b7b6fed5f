/*
 * Turns a click into the detail screen. It reads the clicked row as a map through the adapter and
 * passes the row's CommentID as the intent extra.
 */
package com.pelrolio.palmtop.activity.butler;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** Opens the clicked comment's detail by its "CommentID". */
class ThumbsItemClickListener implements AdapterView.OnItemClickListener {
	private final ButlerThumbsListActivity activity;

	ThumbsItemClickListener(ButlerThumbsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map thumb = (Map) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, ButlerThumbDetailActivity.class);
		// A row without CommentID passes null; a non-String value fails the cast.
		intent.putExtra("CommentID", (String) thumb.get("CommentID"));
		activity.startActivity(intent);
	}
}
