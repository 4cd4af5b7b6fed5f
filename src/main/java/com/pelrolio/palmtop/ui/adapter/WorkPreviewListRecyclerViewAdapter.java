/*
 * Lists work plans, each row showing the category name, plan name and a date line, and reports
 * taps with the row's view and current layout position. Data is copied into the adapter's own
 * list, which the constructor creates and which is never null.
 */
package com.pelrolio.palmtop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.bean.model.WorkPreviewListObject;

import java.util.ArrayList;

public class WorkPreviewListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private ArrayList<WorkPreviewListObject> list;
    public Context mContext;

    public WorkPreviewListRecyclerViewAdapter(Context context) {
        mContext = context;
        list = new ArrayList<WorkPreviewListObject>();
    }

    /**
     * Null or empty input keeps the previous rows, so this method cannot clear the list; either
     * way the view is redrawn.
     */
    public void setData(
            ArrayList<WorkPreviewListObject> data) {
        if (data != null && data.size() > 0) {
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_qualitylists, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (list != null) {
            WorkPreviewListObject object = list.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.quality_text.setText(object.getCategoryName());
            viewHolder.quality_content.setText(object.getPlanName());
            // The trimmed plan time is cut to its first 10 characters when it is long enough: a
            // 19-character value keeps characters 0 to 9. A shorter value is shown as received,
            // untrimmed.
            if (object.getPlanTime().trim().length() >= 10) {
                viewHolder.quality_time.setText("工单日期: " + object.getPlanTime().trim().substring(0, 10));
            } else {
                viewHolder.quality_time.setText("工单日期: " + object.getPlanTime());
            }
           // The listener is attached only if it was set before this bind; rows bound earlier have
           // none until they are rebound.
           if (mOnItemClickListener != null) {
                //为ItemView设置监听器
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time rather than bind time, so inserts or
                        // moves made since binding still report the row's current place.
                        int position = viewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter; it looks up all
     * six views of item_qualitylists once for each created view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView quality_text, quality_num,
                quality_status, quality_content, quality_time;

        public final ImageView quality_img;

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
