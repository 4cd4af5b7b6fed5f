/*
 * Lists move-house work orders in the same row layout as the approval list, showing type, number,
 * status, title and creation date. Rows are copied in through setData, and each bind writes every
 * text field so recycled rows do not show stale values. Taps go through an OnItemClickLitener
 * attached at bind time, so it must be set before rows are bound to take effect.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.MoveHouseListObject;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class CheckHouseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    /**
     * The adapter owns this list. setData copies into it, so the caller's list can change without
     * affecting the rows until the next setData.
     */
    private ArrayList<MoveHouseListObject> list;
    private OnItemClickLitener mOnItemClickLitener;

    public CheckHouseListAdapter(Context mContext, Realm realm) {
        this.mContext = mContext;
        this.list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_qualitylists, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A null entry leaves the row as previously bound.
        final MoveHouseListObject item = list.get(position);
        if (item != null) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // When the order type is empty the title is shown, or nothing when it is null too.
            if (!CommonTextUtils.isEmpty(item.getOrderType())) {
                viewHolder.quality_text.setText(item.getOrderType().trim());
            } else {
                viewHolder.quality_text.setText(item.getTitle() != null ? item.getTitle().trim() : "");
            }

            if (!CommonTextUtils.isEmpty(item.getWorkOrderNo())) {
                viewHolder.quality_num.setText(item.getWorkOrderNo());
            } else {
                viewHolder.quality_num.setText("");
            }

            // The status text is shown when there is one.
            if (!CommonTextUtils.isEmpty(item.getStatusText())) {
                viewHolder.quality_status.setText(item.getStatusText().trim());
            } else {
                viewHolder.quality_status.setText("");
            }

            // A present title is trimmed and held to one line of about 20 ems, with an ellipsis at
            // the end when it runs longer.
            if (!CommonTextUtils.isEmpty(item.getWorkOrderTitle())) {
                viewHolder.quality_content.setText(item.getWorkOrderTitle().trim());
                viewHolder.quality_content.setMaxEms(20);
                viewHolder.quality_content.setSingleLine(true);
                viewHolder.quality_content.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                viewHolder.quality_content.setText("");
            }

            if (!CommonTextUtils.isEmpty(item.getCreateTime())) {
                // The caption and separator are shown even when the time is missing, so the row
                // keeps its label.
                viewHolder.quality_time.setText("创建日期" + " : " + PrineroStringUtils.getFirstText(item.getCreateTime(), " "));
            } else {
                viewHolder.quality_time.setText("创建日期" + " : ");
            }

            if (mOnItemClickLitener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at tap time so the reported position follows the row's current
                        // place in the layout.
                        int position = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(((ViewHolder) holder).itemView, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(ArrayList<MoveHouseListObject> list) {
        if (list != null && list.size() > 0) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Called with the tapped row view and its layout position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Uses the same ids as the approval list holder because both inflate item_qualitylists. It has
     * no field for the header layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView quality_text;
        public final TextView quality_num;
        public final TextView quality_status;
        public final TextView quality_content;
        public final ImageView quality_img;
        public final TextView quality_time;

        public ViewHolder(View view) {
            super(view);
            quality_text = (TextView) view.findViewById(R.id.quality_text);
            quality_num = (TextView) view.findViewById(R.id.quality_num);
            quality_status = (TextView) view.findViewById(R.id.quality_status);
            quality_content = (TextView) view.findViewById(R.id.quality_content);
            quality_img = (ImageView) view.findViewById(R.id.quality_img);
            quality_time = (TextView) view.findViewById(R.id.quality_time);
        }
    }
}
