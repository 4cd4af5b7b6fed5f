/*
 * Handles a tap on a tree row. A leaf ends the screen with its id and text as the result, and a
 * node with children opens another tree screen on that level's JSON.
 */
package com.pelrolio.palmtop.activity.v2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A node with children opens the next level (request 999); a leaf is returned as treeid/treetext. */
class TreeItemClickListener implements AdapterView.OnItemClickListener {
	private final PmsCreateQuestionGetObjectTypeTreeActivity activity;

	TreeItemClickListener(PmsCreateQuestionGetObjectTypeTreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TreeNode node = (TreeNode) parent.getItemAtPosition(position);
		if (node.isLeaf()) {
			Intent result = new Intent();
			result.putExtra("treeid", node.id);
			result.putExtra("treetext", node.text);
			// RESULT_OK with treeid and treetext goes back to whichever screen started this one:
			// request 998 from the form, or 999 from a parent tree screen.
			activity.setResult(Activity.RESULT_OK, result);
			activity.finish();
		} else {
			Intent next = new Intent(activity, PmsCreateQuestionGetObjectTypeTreeActivity.class);
			next.putExtra("children", node.children);
			// The child screen reports back under 999, and its choice reaches the form only if
			// this screen passes that result on.
			activity.startActivityForResult(next, 999);
		}
	}
}
