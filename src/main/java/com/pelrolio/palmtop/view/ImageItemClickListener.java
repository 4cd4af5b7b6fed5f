/*
 * Asks for confirmation when a picked image is tapped. On 确定 it removes that position from the
 * view's path lists and refreshes the adapter.
 */
package com.pelrolio.palmtop.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/** A tap on a picked image offers to remove it from the list. */
class ImageItemClickListener implements AdapterView.OnItemClickListener {
	private final CacheImageHorizontalListView view;

	ImageItemClickListener(CacheImageHorizontalListView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View item, final int position, long id) {
		new AlertDialog.Builder(view.getContext()).setMessage("删除这张图片？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// originalPaths can be shorter than zoomPaths, so an entry is removed from
						// it only when the position exists there.
						if (position < view.originalPaths.size()) view.originalPaths.remove(position);
						view.zoomPaths.remove(position);
						// Redraws the list so the removed image disappears.
						view.adapter.notifyDataSetChanged();
					}
				}).setNegativeButton("取消", null).show();
	}
}
