/*
 * Lists approval work orders with number, title, creation date and a coloured status header, and
 * marks orders cached locally for the signed-in user. The caller supplies an open Realm, which
 * each bind queries for a DistributeOrderCacheObject matching the stored user id and the order id;
 * the result decides whether the marker image shows. Taps go through an OnItemClickLitener that
 * must be set before rows are bound, since the listener is attached at bind time. The row layout
 * is shared with the house-check list, so its leading label is hidden here.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.DistributeOrderCacheObject;
import com.pelrolio.palmtoplib.bean.model.QualityListObject;
import com.pelrolio.palmtoplib.utils.PrineroStringUtils;
import com.pelrolio.palmtoplib.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class BuildingApprovalRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    ArrayList<QualityListObject> list;
    /**
     * The caller opens and closes this Realm. Realm instances are tied to the thread that opened
     * them, so it must belong to the thread that binds rows.
     */
    private Realm realm;
    private OnItemClickLitener mOnItemClickLitener;

    public BuildingApprovalRecyclerViewAdapter(Context mContext, Realm realm) {
        this.mContext = mContext;
        this.list = new ArrayList<>();
        this.realm = realm;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_qualitylists, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final QualityListObject item = list.get(position);
        if (item != null) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // The shared layout's type label has no use in this list, so it is hidden on every
            // bind.
            viewHolder.quality_text.setVisibility(View.GONE);
            if (!CommonTextUtils.isEmpty(item.getWorkOrderNo())) {
                viewHolder.quality_num.setText(item.getWorkOrderNo());
            } else {
                viewHolder.quality_num.setText("");
            }
            if (!CommonTextUtils.isEmpty(item.getStatus())) {
                // Each known status maps to a fixed label and header colour: in approval uses
                // list_color1, while pass and not pass both use list_color4.
                if (item.getStatus().equals("InApproval")) {
                    viewHolder.quality_status.setText("审批中");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
                } else if (item.getStatus().equals("ApprovalPass")) {
                    viewHolder.quality_status.setText("审批通过");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
                } else if (item.getStatus().equals("ApprovalNotPass")) {
                    viewHolder.quality_status.setText("审批不通过");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
                }
            } else {
                viewHolder.quality_status.setText("");
            }
            if (!CommonTextUtils.isEmpty(item.getWorkOrderTitle())) {
                viewHolder.quality_content.setText(item.getWorkOrderTitle());
            } else {
                viewHolder.quality_content.setText("");
            }

            if (!CommonTextUtils.isEmpty(item.getCreateTime())) {
                // The date caption is shown even without a time so the row keeps its label.
                viewHolder.quality_time.setText(mContext.getString(R.string.create_date) + PrineroStringUtils.getFirstText(item.getCreateTime(), " "));
            } else {
                viewHolder.quality_time.setText(mContext.getString(R.string.create_date));
            }

            // Mark orders that are cached locally for the current user
            String fieldStringValue = PreferencesUtils.getFieldStringValue("userId");
            // Runs one Realm query per bind. findFirst returns null when no cached record matches
            // both the user id and this order's id, which hides the marker.
            DistributeOrderCacheObject distributeOrderCacheObject = realm.where(DistributeOrderCacheObject.class)
                    .equalTo("userId", fieldStringValue)
                    .equalTo("id", item.getID())
                    .findFirst();
            if (distributeOrderCacheObject != null) {
                viewHolder.quality_img.setVisibility(View.VISIBLE);
            } else {
                viewHolder.quality_img.setVisibility(View.GONE);
            }

            // Rows bound before setOnItemClickLitener is called get no click handler until they
            // are bound again.
            if (mOnItemClickLitener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the holder at tap time, not captured at bind,
                        // so it stays correct if rows have moved since binding.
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

    public void setData(ArrayList<QualityListObject> list) {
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
     * Receives the tapped row view and its layout position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Caches the row's views, including the header layout whose background carries the status
     * colour.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView quality_text;
        public final TextView quality_num;
        public final TextView quality_status;
        public final TextView quality_content;
        public final ImageView quality_img;
        public final TextView quality_time;
        public final PercentLinearLayout title_qua_pll;
        public ViewHolder(View view) {
            super(view);
            quality_text = (TextView) view.findViewById(R.id.quality_text);
            quality_num = (TextView) view.findViewById(R.id.quality_num);
            quality_status = (TextView) view.findViewById(R.id.quality_status);
            quality_content = (TextView) view.findViewById(R.id.quality_content);
            quality_img = (ImageView) view.findViewById(R.id.quality_img);
            quality_time = (TextView) view.findViewById(R.id.quality_time);
            title_qua_pll = (PercentLinearLayout) view.findViewById(R.id.title_qua_pll);
        }
    }
}
