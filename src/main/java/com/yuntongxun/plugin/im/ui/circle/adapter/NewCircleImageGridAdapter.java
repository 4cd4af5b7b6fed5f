/* The picture grid of a new post: an "add" cell first while fewer than the maximum are picked, then the picked pictures. */
package com.yuntongxun.plugin.im.ui.circle.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yuntongxun.plugin.im.ui.circle.model.CircleImageInfo;

import java.io.File;
import java.util.List;

/**
 * The add cell exists while fewer than mMax pictures are picked: max 9 with 3 pictures gives 4
 * cells, and with 9 pictures gives 9.
 */
public class NewCircleImageGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<CircleImageInfo> mPhotos;
    private final int mMax;

    public NewCircleImageGridAdapter(Context context, List<CircleImageInfo> photos, int max) {
        mContext = context;
        mPhotos = photos;
        mMax = max;
    }

    private boolean hasAddCell() {
        return mPhotos.size() < mMax;
    }

    @Override
    public int getCount() {
        return mPhotos.size() + (hasAddCell() ? 1 : 0);
    }

    @Override
    public CircleImageInfo getItem(int position) {
        // The add cell takes position 0 and shifts the pictures by one; position 0 becomes -1 and
        // returns null, which getView draws as the add icon.
        int i = hasAddCell() ? position - 1 : position;
        return i < 0 ? null : mPhotos.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is an ImageView.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        // 80dp in pixels, e.g. 160 at density 2.
        int size = (int) (80 * mContext.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        CircleImageInfo info = getItem(position);
        if (info == null) {
            view.setImageResource(android.R.drawable.ic_input_add);
        } else {
            // Glide loads the picture from its local file path.
            Glide.with(mContext).load(new File(info.getPath())).into(view);
        }
        return view;
    }
}
