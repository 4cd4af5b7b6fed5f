/*
 * Feeds a GridView with an optional leading tile followed by one cell per Image, loading each
 * picture from its file path with Glide. getCount, getItem and getView share the same position
 * arithmetic: with the tile shown, every image sits one position later and position 0 gives null.
 * Ticks are kept in mSelectedImages and redrawn from it on every getView.
 */
package com.pelrolio.palmtop.emoji.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.emoji.activity.DeleteCustom;
import com.pelrolio.palmtop.model.images.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义表情两个界面的图片格子：可选的第一格（拍照或添加），其后是图片，选择时每张图显示勾选框。
 */
public class CustomEmojiAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * String resource id for the leading tile's text.
     */
    private final int mTileText;
    private List<Image> mImages = new ArrayList<>();
    private final List<Image> mSelectedImages = new ArrayList<>();
    private boolean mShowSelectIndicator;
    private boolean mAddCustomShow;

    public CustomEmojiAdapter(Context context, boolean addCustomShow, int tileText, boolean showSelectIndicator) {
        mContext = context;
        mAddCustomShow = addCustomShow;
        mTileText = tileText;
        mShowSelectIndicator = showSelectIndicator;
    }

    /**
     * The given list is kept as is, not copied, so later changes to it show after the next notify.
     * A null list becomes an empty one.
     */
    public void setData(List<Image> images) {
        mImages = images == null ? new ArrayList<Image>() : images;
        notifyDataSetChanged();
    }

    public List<Image> getData() {
        return mImages;
    }

    public void showSelectIndicator(boolean show) {
        // This does not notify, so the change shows only when the grid next redraws.
        mShowSelectIndicator = show;
    }

    /** 显示或隐藏第一格（拍照 / 添加） */
    public void setAddCustomShow(boolean show) {
        if (mAddCustomShow == show) {
            return;
        }
        mAddCustomShow = show;
        notifyDataSetChanged();
    }

    public boolean isAddCustomShow() {
        return mAddCustomShow;
    }

    /** 清空勾选 */
    public void initializeCustomEmoji() {
        mSelectedImages.clear();
    }

    /** 勾选或取消勾选一张图 */
    public void select(Image image) {
        // Membership uses List.contains, so Image.equals decides whether two Image objects are the
        // same ticked image.
        if (mSelectedImages.contains(image)) {
            mSelectedImages.remove(image);
        } else {
            mSelectedImages.add(image);
        }
        notifyDataSetChanged();
    }

    /** 自定义表情的张数，显示在 DeleteCustom 的标题上 */
    public int getCustomEmojiConut() {
        // The leading tile is not counted. Each "%%" in custom_emoji_title is replaced by the
        // count, so 5 images turn "%%" into "5". The title is updated only while DeleteCustom
        // holds one.
        int count = mImages.size();
        if (DeleteCustom.mClearTitle != null) {
            DeleteCustom.mClearTitle.setText(mContext.getString(R.string.custom_emoji_title).replace("%%", "" + count));
        }
        return count;
    }

    @Override
    public int getCount() {
        // For example, 3 images give 4 cells with the tile shown and 3 without it.
        return mAddCustomShow ? mImages.size() + 1 : mImages.size();
    }

    /** 第一格（拍照 / 添加）为 null */
    @Override
    public Image getItem(int position) {
        if (mAddCustomShow) {
            return position == 0 ? null : mImages.get(position - 1);
        }
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_custom_emoji, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.custom_emoji_image);
        TextView tile = (TextView) convertView.findViewById(R.id.custom_emoji_tile);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.custom_emoji_check);
        Image item = getItem(position);
        // Visibility and check state are set on every call, because recycled cells may still carry
        // another position's state.
        if (item == null) {
            tile.setText(mTileText);
            tile.setVisibility(View.VISIBLE);
            image.setVisibility(View.GONE);
            check.setVisibility(View.GONE);
        } else {
            tile.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(new File(item.path)).into(image);
            check.setVisibility(mShowSelectIndicator ? View.VISIBLE : View.GONE);
            check.setChecked(mSelectedImages.contains(item));
        }
        return convertView;
    }
}
