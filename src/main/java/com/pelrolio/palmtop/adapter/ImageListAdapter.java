/*
 * Keeps its own copy of the images and shows each one's uploader nickname, upload time and
 * address. A tap opens the image detail screen with the address. When editable, a long press
 * removes the image, sets isModify and rebuilds FinaluList. FinaluList then always holds an "Id"
 * and "Url" Bundle for each image still listed, in list order.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.vacanthousing.ImageInfo;
import com.pelrolio.palmtop.activity.vacanthousing.PublicImageDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An attachment list (ImageInfo rows: uploader, time, address). A row opens the image; when editable a long press
 * takes it off the list, isModify is set and FinaluList holds the attachments kept (Bundles with "Id" and "Url").
 */
public class ImageListAdapter extends BaseAdapter {
	private final Context context;
	private final List<ImageInfo> images;
	private final boolean editable;
	/**
	 * Stays false until the first removal; it is never set back to false here.
	 */
	public boolean isModify;
	public ArrayList<Bundle> FinaluList = new ArrayList<Bundle>();

	public ImageListAdapter(Context context, List images, boolean editable) {
		this.context = context;
		// Copies the given list, so removals change only this adapter's list; null becomes an
		// empty list.
		this.images = images == null ? new ArrayList<ImageInfo>() : new ArrayList<ImageInfo>(images);
		this.editable = editable;
		// Builds FinaluList at once, so it matches the images even if nothing is ever removed.
		keep();
	}

	private void keep() {
		// Rebuilt from scratch each time. Removing one of three images leaves two Bundles.
		FinaluList.clear();
		for (ImageInfo image : images) {
			Bundle b = new Bundle();
			b.putString("Id", image.getId());
			b.putString("Url", image.getUrl());
			FinaluList.add(b);
		}
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.lv_simple_list_item_3, parent, false);
		final ImageInfo image = images.get(position);
		((TextView) row.findViewById(R.id.lv_simple_list_item_3_tva)).setText(image.getUploaderNickname());
		((TextView) row.findViewById(R.id.lv_simple_list_item_3_tvb)).setText(image.getUploadedTime());
		((TextView) row.findViewById(R.id.lv_simple_list_item_3_tvc)).setText(image.getUrl());
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, PublicImageDetailInfo.class).putExtra("imageDetailInfo", image.getUrl()));
			}
		});
		// A non-editable adapter sets the long-press listener to null, so a reused row carries no
		// listener from an earlier binding.
		row.setOnLongClickListener(!editable ? null : new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Removes by object rather than position, so the image bound to this row is the
				// one taken off.
				images.remove(image);
				isModify = true;
				keep();
				notifyDataSetChanged();
				return true;
			}
		});
		return row;
	}
}
