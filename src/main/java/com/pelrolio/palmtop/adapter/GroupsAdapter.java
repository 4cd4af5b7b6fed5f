/*
 * Lists FriendGroup names, each with an icon that toggles a hidden delete button on its row when
 * tapped. The "my friend" group, matched by its localized string, gets no icon and no click
 * handling.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.model.FriendGroup;

import java.util.List;

public class GroupsAdapter extends BaseAdapter {

	private List<FriendGroup> groups;
	private Context ctx;

	public GroupsAdapter(Context ctx, List<FriendGroup> groups) {
		super();
		this.groups = groups;
		this.ctx = ctx;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public FriendGroup getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(ctx).inflate(
					R.layout.grouplist_item, null);
			holder = new ViewHolder();
			holder.groupName = (TextView) convertView
					.findViewById(R.id.content_001);
			holder.delBtn = (ImageView) convertView
					.findViewById(R.id.group_del);
			holder.delImg = (ImageView) convertView.findViewById(R.id.tubiao);
			// Keeps the layout's original icon at inflation, because the "my friend" row clears
			// the image and a recycled row needs it back in the else branch.
			holder.delIcon = holder.delImg.getDrawable();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FriendGroup group = getItem(position);
		holder.groupName.setText(group.getFriendGroupName());

		// Hidden on every bind so a recycled row does not keep a button that another group
		// revealed.
		holder.delBtn.setVisibility(View.GONE);
		holder.delBtn.setTag(group);
		// Final copy so the anonymous listener can capture this row's holder.
		final ViewHolder holderf = holder;
		if (group.getFriendGroupName().equals(ctx.getString(R.string.my_friend))) {
			// 我的好友不需要分组
			holder.delImg.setImageBitmap(null);
			// Clears any listener a recycled row kept, so tapping the blank icon does nothing.
			holder.delImg.setOnClickListener(null);
		} else {
			holder.delImg.setImageDrawable(holder.delIcon);
			holder.delImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if (holderf.delBtn.getVisibility() == View.VISIBLE) {
						holderf.delBtn.setVisibility(View.GONE);
					} else {
						holderf.delBtn.setVisibility(View.VISIBLE);
					}

				}
			});
		}
		return convertView;
	}

	public class ViewHolder {
		TextView groupName;
		ImageView delBtn;
		ImageView delImg;
		Drawable delIcon;
	}

}
