/*
 * Shows a list of HouseApplyTempData rows in a RecyclerView, one item_house_apply_temp layout per
 * row with four text fields. The caller fills it through setData, which copies the given rows into
 * the adapter's own list and redraws. onCreateViewHolder inflates a row, and onBindViewHolder
 * writes that row's order, project name, business number and area into the holder.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.HouseApplyTempData;

import java.util.ArrayList;

public class HouseApplyTempAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    //定义数据类型和适配器大小
    ArrayList<HouseApplyTempData> list;

    /**
     * Caches the four TextViews of one row so binding does not have to look them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //注册控件
        public final TextView orderText; //序号
        public final TextView projectNameText; //项目名称
        public final TextView businessNumText; //营业编号
        public final TextView areaText; //面积

        public ViewHolder(View itemView) {
            super(itemView);
            orderText = (TextView) itemView.findViewById(R.id.houseTemp_orderText);
            projectNameText = (TextView) itemView.findViewById(R.id.houseTemp_projectNameText);
            businessNumText = (TextView) itemView.findViewById(R.id.houseTemp_businessNumText);
            areaText = (TextView) itemView.findViewById(R.id.houseTemp_AreaText);
        }
    }
    public HouseApplyTempAdapter(Context context) {
        this.mContext = context;
        // Starts empty, so getItemCount returns 0 until setData is called.
        list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_house_apply_temp, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 绑定布局数据
        HouseApplyTempData data = list.get(position);
        // A null entry leaves the holder exactly as it was last bound.
        if (data != null) {
            final ViewHolder viewHolder = (ViewHolder) holder;

            // Each field is set to an empty string when it is missing, because holders are reused
            // and would otherwise keep the text of an earlier row.
            if (!CommonTextUtils.isEmpty(data.getOrder())){
                viewHolder.orderText.setText(data.getOrder());
            }else {
                viewHolder.orderText.setText("");
            }
            if (!CommonTextUtils.isEmpty(data.getProjectName())){
                viewHolder.projectNameText.setText(data.getProjectName());
            }else {
                viewHolder.projectNameText.setText("");
            }
            if (!CommonTextUtils.isEmpty(data.getBusinessNum())){
                viewHolder.businessNumText.setText(data.getBusinessNum());
            }else {
                viewHolder.businessNumText.setText("");
            }
            if (!CommonTextUtils.isEmpty(data.getArea())){
                viewHolder.areaText.setText(data.getArea());
            }else {
                viewHolder.areaText.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 给适配器添加数据
     * @param lists
     */
    public void setData(ArrayList<HouseApplyTempData> lists) {
        // A null argument keeps the current rows but still triggers a full redraw. A non-null one,
        // even an empty list, replaces all rows.
        if (lists != null) {
            list.clear();
            list.addAll(lists);
        }
        notifyDataSetChanged();
    }
}
