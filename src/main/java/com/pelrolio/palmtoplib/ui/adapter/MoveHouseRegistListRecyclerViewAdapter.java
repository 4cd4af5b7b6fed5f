/*
 * Shows move-house work orders as a RecyclerView list of cards, each inflated from
 * item_qualitylists and filled from one MoveHouseListObject. setData copies the given items into
 * the adapter's own list, and both getItemCount and onBindViewHolder read that list. A row click
 * goes to the optional OnItemClickLitener. The handler is attached during binding, so the listener
 * has to be set before rows are bound.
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

import java.util.ArrayList;

public class MoveHouseRegistListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    ArrayList<MoveHouseListObject> list;
    public MoveHouseRegistListRecyclerViewAdapter(Context mContext) {
        this.mContext = mContext;

        // The list is created once here and after that is only cleared and refilled, so it never
        // becomes null and getItemCount always has a list to measure.
        list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qualitylists, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MoveHouseListObject item = list.get(position);
        if (item ==null) {
            return;
        }
        ViewHolder holder = (ViewHolder) viewHolder;
        // Each field either gets its value or is set to empty text. The else branches matter
        // because holders are recycled, and without them a row could keep the text of the item it
        // showed before.
        if(!CommonTextUtils.isEmpty(item.getOrderType())){
            holder.quality_text.setText(item.getOrderType().trim());
        }else{
            holder.quality_text.setText("");
        }
        if(!CommonTextUtils.isEmpty(item.getWorkOrderNo())){
            holder.quality_num.setText(item.getWorkOrderNo());
        }else{
            holder.quality_num.setText("");
        }
        if(!CommonTextUtils.isEmpty(item.getStatusText())){
            holder.quality_status.setText(item.getStatusText().trim());
        }else{
            holder.quality_status.setText("");
        }
        if(!CommonTextUtils.isEmpty(item.getWorkOrderTitle())){
            holder.quality_content.setText(item.getWorkOrderTitle().trim());
            // The title is held to one line of at most 20 ems and cut with an ellipsis at its end,
            // so a long title cannot make the card taller.
            holder.quality_content.setMaxEms(20);
            holder.quality_content.setSingleLine(true);
            holder.quality_content.setEllipsize(TextUtils.TruncateAt.END);
        }else{
            holder.quality_content.setText("");
        }

        if(!CommonTextUtils.isEmpty(item.getCreateTime())){
            // The date line always starts with the label 创建日期 (creation date). The value after it
            // is what PrineroStringUtils.getFirstText returns for the time with a space separator,
            // and an empty time leaves only the label.
            holder.quality_time.setText("创建日期 : "+ PrineroStringUtils.getFirstText(item.getCreateTime()," "));
        }else{
            holder.quality_time.setText("创建日期 : ");
        }
        // With no listener set at bind time the row gets no click handler. So
        // setOnItemClickLitener has to come before the rows are drawn, or be followed by setData
        // so they are bound again.
        if (mOnItemClickLitener!=null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not captured from the bind call,
                    // so it matches the row's current place in the layout.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the views of item_qualitylists once per holder, so binding does not search the view
     * tree again.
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

    /**
     * A null list keeps the current rows; any other list, an empty one too, replaces them. The
     * whole list is redrawn in every case.
     */
    public void setData(ArrayList<MoveHouseListObject> items){

        if(null != items){
            list.clear();
            list.addAll(items);
        }

        notifyDataSetChanged();
    }

    //define interface
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
