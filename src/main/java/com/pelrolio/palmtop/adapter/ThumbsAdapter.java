/*
 * Shows rating maps in the platform two-line layout, reusing rows the list passes back. The
 * rater's name and score go on the first line, and project, building, house number and time on the
 * second.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/** Rows of the butler's likes and ratings: who rated which house, the level and when. */
public class ThumbsAdapter extends BaseAdapter {
	private final Context context;
	private final List thumbs;

	public ThumbsAdapter(Context context, List thumbs) {
		this.context = context;
		this.thumbs = thumbs;
	}

	@Override
	public int getCount() {
		return thumbs.size();
	}

	@Override
	public Object getItem(int position) {
		return thumbs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		// Each element must be a Map; a Level of 5 shows as "5分", and any missing key is printed
		// as "null".
		Map thumb = (Map) thumbs.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(thumb.get("CommentName") + "  " + thumb.get("Level") + "分");
		((TextView) convertView.findViewById(android.R.id.text2)).setText(thumb.get("ProjectName") + " "
				+ thumb.get("BuildingName") + " " + thumb.get("HouseNum") + "  " + thumb.get("CommentTime"));
		return convertView;
	}
}
