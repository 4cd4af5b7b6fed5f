/*
 * Lists approval work orders (QualityListObject) in a RecyclerView and marks which of them have a
 * locally saved copy. setData copies rows into the adapter's list. Each bind fills the order
 * number, title and creation date, and maps the status code to a label and a header color. It also
 * queries the shared Realm for a DistributeOrderCacheObject matching the logged-in user id from
 * preferences and the row's ID, which shows or hides the save icon. A listener registered through
 * setOnItemClickLitener before binding is attached to each row and receives the row's current
 * layout position.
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

public class HouseApprovalRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    ArrayList<QualityListObject> list;
    /**
     * Realm instance supplied by the caller and queried once for every bound row. This adapter
     * never opens or closes it.
     */
    private Realm realm;
    /**
     * Read during binding, so rows bound before setOnItemClickLitener is called get no click
     * handler until they are bound again.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public HouseApprovalRecyclerViewAdapter(Context context, Realm realm) {
        this.mContext = context;
        list = new ArrayList<>();
        this.realm = realm;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_qualitylists, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //绑定布局数据
        final QualityListObject qualityListObject = list.get(position);
        if (qualityListObject != null) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The internal-approval label is hidden for every row in this list.
            viewHolder.quality_text.setVisibility(View.GONE);
            if (!CommonTextUtils.isEmpty(qualityListObject.getWorkOrderNo())){
                viewHolder.quality_num.setText(qualityListObject.getWorkOrderNo());
            }else {
                viewHolder.quality_num.setText("");
            }
            if (!CommonTextUtils.isEmpty(qualityListObject.getStatus())){
                //根据状态设置颜色
                if (qualityListObject.getStatus().equals("InApproval")){
                    viewHolder.quality_status.setText("审批中");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color1));
                }else if(qualityListObject.getStatus().equals("ApprovalPass")){
                    viewHolder.quality_status.setText("审批通过");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
                }else if (qualityListObject.getStatus().equals("ApprovalNotPass")){
                    viewHolder.quality_status.setText("审批不通过");
                    viewHolder.title_qua_pll.setBackgroundColor(mContext.getResources().getColor(R.color.list_color4));
                }
            }else {
                viewHolder.quality_status.setText("");
            }
            if (!CommonTextUtils.isEmpty(qualityListObject.getWorkOrderTitle())){
                viewHolder.quality_content.setText(qualityListObject.getWorkOrderTitle());
            }else {
                viewHolder.quality_content.setText("");
            }
            if (!CommonTextUtils.isEmpty(qualityListObject.getCreateTime())){
                // The date text is the create_date string followed by what getFirstText returns
                // for CreateTime with a space separator. With no CreateTime, only the prefix is
                // shown.
                viewHolder.quality_time.setText(mContext.getString(R.string.create_date)+ PrineroStringUtils.getFirstText(qualityListObject.getCreateTime()," "));
            }else {
                viewHolder.quality_time.setText(mContext.getString(R.string.create_date));
            }
            //获取保存图标在不在
            DistributeOrderCacheObject distributeOrderCacheObject = realm.where(DistributeOrderCacheObject.class)
                    .equalTo("userId", PreferencesUtils.getFieldStringValue("userId"))
                    .equalTo("id",qualityListObject.getID()).findFirst();
            // A record found for this user id and this order ID means a saved copy exists, so the
            // save icon is shown; otherwise it is removed from layout.
            if (distributeOrderCacheObject != null){
                viewHolder.quality_img.setVisibility(View.VISIBLE);
            }else {
                viewHolder.quality_img.setVisibility(View.GONE);
            }
            //添加item点击监听
            if (mOnItemClickLitener != null){
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens rather than captured at bind
                        // time, so it follows the row if items have moved since binding.
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, layoutPosition);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(ArrayList<QualityListObject> lists) {
        // A null or empty input keeps the current rows, and only a non-empty list replaces them. A
        // redraw is requested in every case.
        if (lists != null && lists.size() > 0) {
            list.clear();
            list.addAll(lists);
        }
        notifyDataSetChanged();
    }


    /**
     * Holds one row's views: the hidden internal label, order number, status text and its colored
     * header layout, title, save icon and date.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView quality_text; //内部审批图标
        public final TextView quality_num; //单子编号
        public final TextView quality_status; //状态
        public final PercentLinearLayout title_qua_pll; //状态背景
        public final TextView quality_content; //描述内容
        public final ImageView quality_img; //保存图标
        public final TextView quality_time; //时间

        public ViewHolder(View itemView) {
            super(itemView);
            quality_text = (TextView) itemView.findViewById(R.id.quality_text);
            quality_num = (TextView) itemView.findViewById(R.id.quality_num);
            quality_status = (TextView) itemView.findViewById(R.id.quality_status);
            quality_content = (TextView) itemView.findViewById(R.id.quality_content);
            quality_img = (ImageView) itemView.findViewById(R.id.quality_img);
            quality_time = (TextView) itemView.findViewById(R.id.quality_time);
            title_qua_pll = (PercentLinearLayout) itemView.findViewById(R.id.title_qua_pll);
        }
    }

    /**
     * item点击监听的接口
     */
    public static interface OnItemClickLitener {
        /**
         * Receives the clicked row view and its layout position at click time.
         */
        void onItemClick(View view, int position);
    }
    /**
     * 设置item的监听事件的接口
     * @param mOnItemClickLitener
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        // Must be set before rows are bound for them to respond to clicks.
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
