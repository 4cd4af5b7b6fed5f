/*
 * Binds failure work orders into RecyclerView rows showing the order type, number, status, title
 * and creation date. Each status code is turned into a Chinese label and a header colour. For each
 * row, the adapter queries the Realm given at construction for a FailOrderDetailCacheObject that
 * matches both the current user and the order, and shows an icon when one exists. Rows come from
 * setData, and a click callback registered through setOnItemClickLitener is wired into rows bound
 * after it was set.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrizo.base.percent.PercentLinearLayout;
import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.FailOrderDetailCacheObject;
import com.pelrolio.palmtop.bean.model.FailorderListObject;
import com.pelrolio.palmtop.utils.PreferencesUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class FailorderRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context mContext;
    ArrayList<FailorderListObject> list;
    /**
     * Every bind queries this Realm, so the constructor must receive a non-null, open instance.
     */
    private Realm realm;

    public FailorderRecyclerViewAdapter(Context context,Realm realm) {
        mContext = context;
        list = new ArrayList<>();
        this.realm = realm;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_qualitylists, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FailorderListObject object = list.get(position);

        if (null != object) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            if (!CommonTextUtils.isEmpty(object.getOrderType())){
                viewHolder.quality_text.setText(object.getOrderType());
            }else{
                viewHolder.quality_text.setText("");
            }

            if (!CommonTextUtils.isEmpty(object.getWorkOrderNo())){
                viewHolder.quality_num.setText(object.getWorkOrderNo());
            }else{
                viewHolder.quality_num.setText("");
            }

            // Maps the status code, compared without regard to case, to a label and a background
            // colour for title_qua_pll. For example, "processing" shows 进行中 on list_color2. An
            // empty or unrecognised status clears the label and leaves the header colour as it
            // already was.
            if (!CommonTextUtils.isEmpty(object.getStatus())){
                if (object.getStatus().equalsIgnoreCase("New")){
                    viewHolder.quality_status.setText("新生成");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
                }else if(object.getStatus().equalsIgnoreCase("Processing")){
                    viewHolder.quality_status.setText("进行中");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color2));
                }else if (object.getStatus().equalsIgnoreCase("ToVerify")){
                    viewHolder.quality_status.setText("待验证");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color6));
                }else if (object.getStatus().equalsIgnoreCase("Finished")){
                    viewHolder.quality_status.setText("处理完成");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
                }
                else{
                    viewHolder.quality_status.setText("");
                }
            }else{
                viewHolder.quality_status.setText("");
            }

            if (!CommonTextUtils.isEmpty(object.getWorkOrderTitle()) ){
                viewHolder.quality_content.setText(object.getWorkOrderTitle());
            }else{
                viewHolder.quality_content.setText("");
            }

            if (!CommonTextUtils.isEmpty(object.getCreateTime()) ){
                // Shows the first ten characters of createTime after the label. A value shorter
                // than ten characters makes substring throw StringIndexOutOfBoundsException.
                viewHolder.quality_time.setText("创建日期：" + object.getCreateTime().substring(0,10));
            }else{
                viewHolder.quality_time.setText("");
            }

            // The cache is matched on both the user id read from preferences and this order's ID,
            // so another user's cached copy of the same order does not show the icon.
            FailOrderDetailCacheObject qualityCacheObject = realm.where(FailOrderDetailCacheObject.class).
                    equalTo("userId", PreferencesUtils.getFieldStringValue("userId")).
                    equalTo("id", object.getID()).
                    findFirst();
            // Both branches set the visibility, so a recycled row never keeps the icon state of
            // the order it showed before.
            if (qualityCacheObject != null ) {
                viewHolder.quality_img.setVisibility(View.VISIBLE);
            }else{
                viewHolder.quality_img.setVisibility(View.GONE);
            }

            // Attached only when a callback exists at bind time. The position is read at click
            // time through getLayoutPosition, so it reflects where the row sits now.
            if (mOnItemClickLitener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(((ViewHolder) holder).itemView, pos);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Null keeps the existing rows but still calls notifyDataSetChanged. Non-null input replaces
     * all rows with its elements.
     */
    public void setData(ArrayList<FailorderListObject> data) {
        if (data != null) {
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }


    /**
     * Looks up each child view once, when the holder is created, so that each bind only has to set
     * content.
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

    //define interface
    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
