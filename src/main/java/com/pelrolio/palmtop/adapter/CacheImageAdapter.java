/*
 * Shows each path as a square thumbnail, 72 dp on a side and center-cropped. Bitmaps are decoded
 * straight from the file at reduced size, and an ImageView handed back by the list is reused.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/** Thumbnails of the picked (compressed) images, one per path. */
public class CacheImageAdapter extends BaseAdapter {
	private final Context context;
	private final List<String> paths;

	public CacheImageAdapter(Context context, List<String> paths) {
		this.context = context;
		this.paths = paths;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		// Converts 72 dp to pixels with the screen density, so a density of 2.0 gives 144 px.
		int size = (int) (72 * context.getResources().getDisplayMetrics().density);
		iv.setLayoutParams(new ViewGroup.LayoutParams(size, size));
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		BitmapFactory.Options o = new BitmapFactory.Options();
		// inSampleSize 4 decodes at a quarter of the width and height, 1/16 of the pixels. A
		// 4000×3000 photo becomes about 1000×750.
		o.inSampleSize = 4;
		iv.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), o));
		return iv;
	}
}
