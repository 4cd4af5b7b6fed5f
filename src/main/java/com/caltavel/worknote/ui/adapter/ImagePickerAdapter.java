/*
 * Shows picked images in a grid. While fewer than maxImgCount images are picked, it adds a
 * trailing "add" tile backed by an empty ImageItem. setImages copies the given list and decides
 * whether that tile exists, and getImages strips the tile again. bind draws either the tile or an
 * image with a delete badge. Clicks go to a single listener as (view, position), where -1 means
 * the add tile.
 */
package com.caltavel.worknote.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caltavel.worknote.R;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    /**
     * Holds the real images plus, when isAdded is true, one empty placeholder as the last item.
     */
    private List<ImageItem> mData;
    private Context mContext;
    /**
     * True exactly when the last item of mData is the add placeholder. getImages and bind both
     * rely on this.
     */
    private boolean isAdded;
    private int maxImgCount;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        // Copies the list so the placeholder is never added to the caller's list.
        mData = new ArrayList<>(data);
        // getItemCount counts only real images here, because the placeholder is not added yet.
        // With a maximum of 9, 3 images give 4 items including the tile, while 9 images give 9
        // items and no tile.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        if (isAdded) {
            // Drops the trailing placeholder into a new list. Without a tile, the adapter's own
            // list is returned, and changes to it alter what is shown.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        } else {
            return mData;
        }
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        // maxImgCount must be set before this call, because setImages compares against it.
        setImages(data);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img, iv_del;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
        }

        public void bind(int position) {
            // The holder itself handles row taps and reports clickPosition, which is set below.
            itemView.setOnClickListener(this);
            ImageItem item = mData.get(position);
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.mipmap.icon_add_img);
                iv_img.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x15),
                        mContext.getResources().getDimensionPixelSize(R.dimen.x15),
                        mContext.getResources().getDimensionPixelSize(R.dimen.x15),
                        mContext.getResources().getDimensionPixelSize(R.dimen.x15));
                // A tap on the add tile reports -1, and the tile has no delete badge.
                clickPosition = -1;
                iv_del.setVisibility(View.GONE);
            } else {
                // An empty url means a local file, so the path is loaded instead.
                if (TextUtils.isEmpty(item.url)) {
                    ImagePicker.getInstance().getImageLoader().displayImage(mContext, item.path, iv_img, 0, 0);
                } else {
                    ImagePicker.getInstance().getImageLoader().displayImage(mContext, item.url, iv_img, 0, 0);
                }

                iv_img.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.x5),
                        mContext.getResources().getDimensionPixelSize(R.dimen.x5),
                        mContext.getResources().getDimensionPixelSize(R.dimen.x5),
                        mContext.getResources().getDimensionPixelSize(R.dimen.x5)
                );

                clickPosition = position;
                iv_del.setVisibility(View.VISIBLE);
                // The listener reads clickPosition when tapped, which holds this bind's position.
                iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemDelClick(v, clickPosition);
                        }
                    }
                });
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void onItemDelClick(View view, int position);
    }
}
