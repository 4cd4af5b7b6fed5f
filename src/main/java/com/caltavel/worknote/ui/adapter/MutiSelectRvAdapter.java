/*
 * Shows work notes as selectable cards. Each row binds avatar, name, date, community, log type,
 * text and photos, plus a checkbox whose state lives in each WorkNoteBean's selected flag. Tapping
 * the row's click area toggles the checkbox, and the checkbox listener writes the new state back
 * to the note. As a result, getData returns the notes with the user's choices. When listType is 20
 * the card also shows like and comment counts and lists every comment as a plain text line. Taps
 * on the card's main layout go to an OnItemClickListener with the bound position.
 */
package com.caltavel.worknote.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caltavel.worknote.R;
import com.caltavel.worknote.config.SysConstant;
import com.caltavel.worknote.data.bean.WorkNoteBean;
import com.caltavel.worknote.uitls.DateFormateUtil;
import com.caltavel.worknote.uitls.StrUtils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MutiSelectRvAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    /**
     * Starts empty. setData replaces it with the caller's list without copying, and getData
     * returns that same list.
     */
    private ArrayList<WorkNoteBean> mData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Only the value 20 fills the counts and comment lines in setcontent.
     */
    private final int listType;

    public ArrayList<WorkNoteBean> getData() {
        return mData;
    }

    public MutiSelectRvAdapter(LayoutInflater inflater, int listType, String userId) {
        this.inflater = inflater;
        this.listType = listType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_rv_muti_select, parent, false);
        ItemHolder itemHolder = new ItemHolder(itemView);
        // Every holder shows its checkbox, since each row here is selectable.
        itemHolder.item_cb.setVisibility(View.VISIBLE);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkNoteBean dataBean = mData.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        setcontent(itemHolder, dataBean);
        setOnItemClickListener(itemHolder, position);
        setPhotos(itemHolder, position, dataBean);
        setLikesComments(itemHolder, position);
        // Runs last, after content and photos are bound.
        setCbSelect(itemHolder, position, dataBean);
    }

    /**
     * The new listener must be installed before setChecked below. A recycled holder still carries
     * the previous row's listener, and setChecked would fire it, writing this row's state into
     * that other row.
     */
    private void setCbSelect(final ItemHolder holder, final int position, WorkNoteBean dataBean) {
        holder.item_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Writes to the note at the position captured at bind time.
                    mData.get(position).setSelected(true);
                } else {
                    mData.get(position).setSelected(false);
                }

            }
        });
        holder.item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decides from the stored flag. setChecked then fires the listener above, which
                // updates that flag.
                if (mData.get(position).isSelected()) {
                    holder.item_cb.setChecked(false);
                } else {
                    holder.item_cb.setChecked(true);
                }
            }
        });
        // Setting the same value back through the new listener leaves the flag unchanged.
        holder.item_cb.setChecked(dataBean.isSelected());
    }


    private void setLikesComments(ItemHolder itemHolder, int position) {

    }

    private void setExpand(ItemHolder itemHolder, int position, WorkNoteBean dataBean) {


    }

    private void setcontent(ItemHolder itemHolder, WorkNoteBean dataBean) {
        // Circle-cropped avatar with the default head icon used while loading and on error. It
        // loads at high priority with full disk caching.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.mipmap.default_head_icon)
                .error(R.mipmap.default_head_icon)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(inflater.getContext()).load(dataBean.getEmployerLogo()).apply(options).into(itemHolder.mItemHeadIcon);
        // StrUtils shortens the name to SysConstant.LIMITE_NAME_LENGTH.
        itemHolder.mItemName.setText(StrUtils.stringEllipsis(dataBean.getUserName(), SysConstant.LIMITE_NAME_LENGTH));
        // A creation date of 0 shows an empty time instead of a formatted date.
        if (dataBean.getCreationDate() == 0) {
            itemHolder.mItemTime.setText("");
        } else {
            itemHolder.mItemTime.setText(DateFormateUtil.getStringDate(dataBean.getCreationDate()));
        }
        itemHolder.community.setText(dataBean.getCommunityName());
        // type 1 is a planned work log
        if (dataBean.getDailylogType() == 1) {
            itemHolder.mItemNotetype.setText("计划工作日志");
            itemHolder.mItemNotetype.setBackgroundResource(R.drawable.shape_notetype_blue);
        } else {
            itemHolder.mItemNotetype.setText("随机工作日志");
            itemHolder.mItemNotetype.setBackgroundResource(R.drawable.shape_notetype_green);
        }
        itemHolder.mItemContent.setText("                       " + dataBean.getDisplayContent());
        if (listType == 20) {
            itemHolder.likes.setText(dataBean.getFavours().size() + "");
            itemHolder.comments.setText(dataBean.getComments().size() + "");
            // A recycled holder still holds the previous note's comment lines. Without this clear,
            // lines would pile up across binds.
            itemHolder.comments_ll.removeAllViews();
            for (WorkNoteBean.CommentsBean comment : dataBean.getComments()) {
                TextView tv = new TextView(inflater.getContext());
                // Every line uses the reply form, without colour spans, whatever the target name
                // holds.
                tv.setText(comment.getUserName() + "回复" + comment.getTargetUserName() + " : " + comment.getComment());
                itemHolder.comments_ll.addView(tv);
            }
        }
    }

    private void setPhotos(ItemHolder itemHolder, final int position, WorkNoteBean dataBean) {
        List<ImageInfo> imageInfo = new ArrayList();
        for (WorkNoteBean.PhotosBean photos : dataBean.getPhotos()) {
            ImageInfo info = new ImageInfo();
            // The same url serves as both the full image and the thumbnail.
            info.bigImageUrl = photos.getUrl();
            info.thumbnailUrl = photos.getUrl();
            imageInfo.add(info);
        }
        // Only a single photo gets the 1.2 ratio.
        if (imageInfo.size() == 1) {
            itemHolder.mItemNinegrid.setSingleImageRatio(1.2f);
        }
        // A new grid adapter is built on every bind from this note's photos.
        NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(inflater.getContext(), imageInfo);
        itemHolder.mItemNinegrid.setAdapter(adapter);
    }

    private void setOnItemClickListener(ItemHolder itemHolder, final int position) {
        itemHolder.mItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so taps do nothing until setOnItemListener is called.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(ArrayList<WorkNoteBean> data) {
        // Keeps the caller's list itself, so later edits to it show after the next notify.
        mData = data;
        notifyDataSetChanged();
    }

    public void clearData() {
        // Empties the list in place, which is also the caller's list after setData. No notify
        // happens here, so rows already drawn stay until one does.
        mData.clear();
    }

    /**
     * Looks up every child view once per holder so binds can reuse them.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout mItemLl;
        ImageView mItemHeadIcon;
        TextView mItemName;
        TextView mItemTime;
        TextView community;
        TextView mItemNotetype;
        TextView mItemContent;
        TextView mAll;
        NineGridView mItemNinegrid;
        LinearLayout item_social_ll;
        LinearLayout item_social_ll2;
        TextView likes;
        TextView comments;
        LinearLayout comments_ll;
        CheckBox item_cb;
        LinearLayout item_click;

        ItemHolder(View itemView) {
            super(itemView);

            mItemLl = itemView.findViewById(R.id.item_ll);
            mItemHeadIcon = itemView.findViewById(R.id.item_head_icon);
            mItemName = itemView.findViewById(R.id.item_name);
            mItemTime = itemView.findViewById(R.id.item_time);
            community = itemView.findViewById(R.id.community);
            mItemNotetype = itemView.findViewById(R.id.item_notetype);
            mItemContent = itemView.findViewById(R.id.item_content);
            mAll = itemView.findViewById(R.id.all);
            mItemNinegrid = itemView.findViewById(R.id.item_ninegrid);
            item_social_ll = itemView.findViewById(R.id.item_social_ll);
            item_social_ll2 = itemView.findViewById(R.id.item_social_ll2);
            likes = itemView.findViewById(R.id.likes);
            comments = itemView.findViewById(R.id.comments);
            comments_ll = itemView.findViewById(R.id.comments_ll);
            item_cb = itemView.findViewById(R.id.item_cb);
            item_click = itemView.findViewById(R.id.item_click);
        }
    }


}
