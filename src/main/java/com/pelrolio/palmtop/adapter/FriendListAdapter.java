/*
 * Shows FriendInfo entries as rows with a head image, a name and a note shortened to 20
 * characters. getView reuses inflated rows through a ViewHolder kept as the row's tag. It loads
 * the head image through ShowImageLoader for "custom/" heads or from the assets "heads/" folder
 * otherwise. It also stores each row's FriendInfo on the name view so the row's click listener can
 * read it back.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.ServerNumberActivity;
import com.pelrolio.palmtop.image.ShowImageLoader;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.utils.FileUtil;

import java.util.List;

public class FriendListAdapter extends BaseAdapter {

	private Context context;

	public FriendListAdapter() {
		super();
	}

	private List<FriendInfo> childData;

	public FriendListAdapter(Context context, List<FriendInfo> childData) {
		super();
		this.context = context;
		this.childData = childData;
	}

	public int getCount() {
		return childData.size();
	}

	public Object getItem(int position) {
		return childData.get(position);
	}

	public long getItemId(int id) {
		return id;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.friend_childitem, null);
			viewHolder = new ViewHolder();
			viewHolder.child_image = (ImageView) convertView
					.findViewById(R.id.child_image);
			viewHolder.child_text = (TextView) convertView
					.findViewById(R.id.child_text);
			viewHolder.child_text2 = (TextView) convertView
					.findViewById(R.id.child_text2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FriendInfo friendInfo = (FriendInfo) getItem(position);
		String friendName = friendInfo.getFriendName();
		String friendNote = friendInfo.getFriendNote();
		String friendHead = friendInfo.getFriendHead();
		// Heads containing "custom/" go to ShowImageLoader with that prefix removed, e.g.
		// "custom/a.png" becomes "a.png". Other heads are read from assets, e.g. "b.png" from
		// "heads/b.png". friendHead must not be null.
		if (friendHead.contains("custom/")) {
			String myPath = friendHead.replace("custom/", "");
			// The context given to the constructor must be a ServerNumberActivity here, or this
			// cast throws ClassCastException.
			QEApp application = (QEApp) ((ServerNumberActivity) context)
					.getApplication();
			ShowImageLoader showImageLoader = new ShowImageLoader(application);
			showImageLoader.showImg(viewHolder.child_image, myPath);
		} else {
			Bitmap bt = FileUtil.getImageFromAssetsFile(
					context.getResources(), "heads/" + friendHead);
			viewHolder.child_image.setImageBitmap(bt);
		}
		viewHolder.child_text.setText(friendName);
		// The tag is rewritten on every bind, so after recycling the click listener reads the
		// FriendInfo of the row currently shown.
		viewHolder.child_text.setTag(friendInfo);

		String content = friendNote;
		if (content != null) {
			// Notes over 20 characters are cut: a 25-character note shows its first 20 plus "...",
			// 23 characters in all. Null notes skip this check.
			if (content.length() > 20) {
				content = content.substring(0, 20) + "...";
			}
		}

		viewHolder.child_text2.setText(content);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Finds the name view inside the clicked row to get the FriendInfo that was set as
				// its tag.
				TextView txt = (TextView) arg0.findViewById(R.id.child_text);
				FriendInfo info = (FriendInfo) txt.getTag();
				if (info.getFriendName().equals("新闻公告")) {
				} else if (info.getFriendName().equals("顺风车")) {
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private ImageView child_image;
		private TextView child_text;
		private TextView child_text2;
	}

}
