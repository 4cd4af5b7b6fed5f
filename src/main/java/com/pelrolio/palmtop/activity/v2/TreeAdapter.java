/*
 * List adapter over the tree screen's nodeList. It shows each node's text in the platform's
 * one-line row and appends "  >" to nodes that have children, so users can see which rows open a
 * further level.
 */
package com.pelrolio.palmtop.activity.v2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The nodes of one tree level, those with children marked with an arrow. */
class TreeAdapter extends BaseAdapter {
	private final PmsCreateQuestionGetObjectTypeTreeActivity activity;

	TreeAdapter(PmsCreateQuestionGetObjectTypeTreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.nodeList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.nodeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is given; a recycled row is just
		// relabelled.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		TreeNode node = (TreeNode) getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(node.isLeaf() ? node.text : node.text + "  >");
		return convertView;
	}
}
