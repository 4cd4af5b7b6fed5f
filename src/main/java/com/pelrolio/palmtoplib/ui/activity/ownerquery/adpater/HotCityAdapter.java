/*
 * Shows CityObject names in a RecyclerView, padded so the total count is a multiple of four.
 * setData appends blank CityObject entries to fill the last group of four, then copies everything
 * into orderList. Clicks report the row view and its layout position.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.CityObject;

import java.util.ArrayList;

public class HotCityAdapter extends RecyclerView.Adapter<HotCityAdapter.ViewHolder> {

    /**
     * 构造方法
     *
     * @param context
     */
    public HotCityAdapter(Context context) {

    }

    /**
     * 点击事件
     */
    private OnItemClickLitener mOnItemClickLitener;
    ArrayList<CityObject> orderList = new ArrayList<CityObject>();

    @Override
    public ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotcity, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    //设置数据
    public void setData(ArrayList<CityObject> dataList) {

        // A null list keeps the current entries but still refreshes.
        if (dataList != null) {
            orderList.clear();

            // Padding example: 6 cities give 6 % 4 = 2, so 4 - 2 = 2 blanks are added for 8
            // entries; 8 cities give 0, so none are added. The blanks are appended to the caller's
            // list itself, so its indexes keep matching the positions this adapter reports.
            int tem = dataList.size() % 4;
            if (tem != 0) {// 四条一行，用空项补满最后一行
                for (int t = 0; t < 4 - tem; t++) {
                    dataList.add(new CityObject());
                }
            }
            orderList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //  设置数据
        CityObject cityModle = orderList.get(position);
        if (cityModle != null) {

            if (!CommonTextUtils.isEmpty(cityModle.getName())) {
                holder.nameTV.setText(cityModle.getName());
            } else {
                holder.nameTV.setText("");
            }
        }

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This position counts the padding entries, so it indexes the padded list, not
                    // the original number of cities.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The count includes any blank padding entries added by setData.
        return orderList.size();
    }

    /**
     * ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameTV;

        public ViewHolder(View view) {
            super(view);
            nameTV = (TextView) view.findViewById(R.id.item_hotCity_name);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


}
