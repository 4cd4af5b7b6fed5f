/*
 * Lists an owner's work orders by inflating item_owner_workorder for each row. setData copies
 * incoming orders into the adapter's own list. onBindViewHolder writes the type, number, status
 * text, title and creation date into the holder's views, showing empty text for any field whose
 * value CommonTextUtils.isEmpty reports as empty. An optional listener receives the clicked row
 * view and its layout position.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinero.life.lib.utils.CommonTextUtils;
import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.OwnerWorkOrderObject;

import java.util.ArrayList;

public class OwnerWorkOrderRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * Created in the constructor and refilled only through addAll, so getItemCount can read its
     * size without a null check.
     */
    ArrayList<OwnerWorkOrderObject> list;
    private OnItemClickLitener mOnItemClickLitener;

    public OwnerWorkOrderRVAdapter(Context context) {
        mContext = context;
        list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_owner_workorder, parent, false);
        return new ViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final OwnerWorkOrderObject item = list.get(position);
        if (item != null) {

            // Each field is set to "" when its value is empty. Holders are recycled, so leaving
            // the view untouched would keep another order's text.
            if(!CommonTextUtils.isEmpty(item.getOrderType())){
                ((ViewHolder) holder).quality_text.setText(item.getOrderType());
            }else {
                ((ViewHolder) holder).quality_text.setText("");
            }
            if(!CommonTextUtils.isEmpty(item.getWorkOrderNo())){
                ((ViewHolder) holder).quality_num.setText(item.getWorkOrderNo());
            }else {
                ((ViewHolder) holder).quality_num.setText("");
            }
            // The emptiness check uses getStatus, but the text shown is getStatusText.
            if(!CommonTextUtils.isEmpty(item.getStatus())){
                ((ViewHolder) holder).quality_status.setText(item.getStatusText());
            }else {
                ((ViewHolder) holder).quality_status.setText("");
            }
            if(!CommonTextUtils.isEmpty(item.getWorkOrderTitle())){
                ((ViewHolder) holder).quality_content.setText(item.getWorkOrderTitle());
            }else {
                ((ViewHolder) holder).quality_content.setText("");
            }
            // Shows the label followed by the first ten characters of the trimmed create time.
            if(!CommonTextUtils.isEmpty(item.getCreateTime())){
                ((ViewHolder) holder).quality_time.setText("创建日期 : "+item.getCreateTime().trim().substring(0,10));
            }else {
                ((ViewHolder) holder).quality_time.setText("");
            }
            // Rows bound before setOnItemClickLitener is called get no click handler until they
            // are bound again.
            if (mOnItemClickLitener!=null)
            {
                ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The position is read at click time, so it reflects where the row is now,
                        // not where it was when bound.
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(((ViewHolder) holder).itemView, layoutPosition);

                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //ViewHolder 定义
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView quality_text;
        public final TextView quality_num;
        public final TextView quality_status;
        public final TextView quality_content;
        public final TextView quality_time;
        public final ImageView quality_img;

        /**
         * The six views are found once here, and binding then reuses them through these final
         * fields.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            quality_text = (TextView) itemView.findViewById(R.id.quality_text);
            quality_num = (TextView) itemView.findViewById(R.id.quality_num);
            quality_status = (TextView) itemView.findViewById(R.id.quality_status);
            quality_content = (TextView) itemView.findViewById(R.id.quality_content);
            quality_img = (ImageView) itemView.findViewById(R.id.quality_img);
            quality_time = (TextView) itemView.findViewById(R.id.quality_time);
        }
    }

    public void setData(ArrayList<OwnerWorkOrderObject> listdata) {
        // A null or empty argument keeps the current rows, yet notifyDataSetChanged still runs.
        if (listdata != null && listdata.size() > 0) {
            list.clear();
            list.addAll(listdata);
        }
        notifyDataSetChanged();
    }

    /**
     * Callback for row clicks; view is the row's itemView and position is its layout position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

}
