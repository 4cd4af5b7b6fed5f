/*
 * Fills a ListView with FriendInfo rows using the friend_childitem layout, reusing recycled views
 * through a tag-held ViewHolder. A head value containing "custom/" has that prefix removed and is
 * loaded by ShowImageLoader, which requires the context to be a ServerNumberActivity. Any other
 * head value is read as a bitmap from the assets "heads/" folder. Notes longer than 20 characters
 * are cut to 20 and followed by "...".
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

public class PublicListAdapter extends BaseAdapter {
	private Context context;

	private List<FriendInfo> childData;
	
	public PublicListAdapter(){}

	public PublicListAdapter(Context context, List<FriendInfo> childData){
		this.context = context;
		this.childData = childData;
	}

	public int getCount() {
		return childData.size();
	}

	public Object getItem(int i) {
		return childData.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		ViewHolder holder;
		// A new view is inflated only when none is offered for recycling; otherwise the holder
		// stored in its tag is reused.
		if(view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.friend_childitem, null);
			holder = new ViewHolder();
			holder.child_image = (ImageView) view.findViewById(R.id.child_image);
			holder.child_text = (TextView) view.findViewById(R.id.child_text);
			holder.child_text2 = (TextView) view.findViewById(R.id.child_text2);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		FriendInfo friend = (FriendInfo) getItem(i);
		
		String friendName = friend.getFriendName();
		String friendNote = friend.getFriendNote();
		
		String friendHead = friend.getFriendHead();
		// friendHead must not be null here, because contains is called on it directly.
		if(friendHead.contains("custom/")) {
			friendHead = friendHead.replace("custom/", "");
			QEApp application = (QEApp) ((ServerNumberActivity) context).getApplication();
			new ShowImageLoader(application).showImg(holder.child_image, friendHead);
		} else {
			Bitmap bitmap = FileUtil.getImageFromAssetsFile(context.getResources(), "heads/" + friendHead);
			holder.child_image.setImageBitmap(bitmap);
		}
		holder.child_text.setText(friendName);
		// The FriendInfo is tagged onto the name view so the row's click handler can read it back.
		holder.child_text.setTag(friend);
		
		// Example: a 25-character note shows its first 20 characters followed by "..."; a null
		// note is passed through unchanged.
		if(friendNote!=null && friendNote.length()>20) {
			friendNote = friendNote.substring(0, 20) + "...";
		}
		holder.child_text2.setText(friendNote);
		view.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view) {
				FriendInfo friendInfo = (FriendInfo) ((TextView) view.findViewById(R.id.child_text)).getTag();
			}});
		return view;
	}
	
	private class ViewHolder{
		private ImageView child_image;
		private TextView child_text;
		private TextView child_text2;
	}

}
