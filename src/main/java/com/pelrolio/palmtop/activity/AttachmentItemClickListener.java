/*
 * Asks for confirmation before deleting the tapped attachment. Only 删除 removes its path from the
 * screen's list and refreshes the adapter; 取消 leaves both as they are.
 */
package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/** Tapping an attachment offers to remove it from the list. */
class AttachmentItemClickListener implements AdapterView.OnItemClickListener {
	private final UtilPmsPendingSortCheckDetailActivity activity;

	AttachmentItemClickListener(UtilPmsPendingSortCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		new AlertDialog.Builder(activity).setMessage("删除这张图片？").setNegativeButton("取消", null)
				.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The position is the one captured at tap time, and it indexes
						// attachmentPaths directly.
						activity.attachmentPaths.remove(position);
						activity.attachmentAdapter.notifyDataSetChanged();
					}
				}).show();
	}
}
