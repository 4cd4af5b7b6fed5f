/*
 * Lists planned work items, each row showing category, plan name and a date trimmed to its first
 * ten characters. setData replaces the rows only when it is given a non-empty list. A click
 * listener is attached while a row is bound, and only when one is already registered. At click
 * time it reports the holder's current layout position, not the position it was bound at.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.WorkPreviewListObject;

import java.util.ArrayList;

public class WorkPreviewListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<WorkPreviewListObject> list;
    private OnItemClickListener mOnItemClickListener;


    public WorkPreviewListRecyclerViewAdapter(Context context) {
        // Starts empty and is owned by the adapter; setData copies into it.
        list = new ArrayList<>();
        mContext = context;
    }

    public void setData(ArrayList<WorkPreviewListObject> list) {
        // A null or empty list is ignored, so the old rows stay while the refresh still runs.
        if (list != null && list.size() > 0) {
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_qualitylists, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (list == null) {
            return;
        }
        WorkPreviewListObject item = list.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.quality_text.setText(item.getCategoryName());
        viewHolder.quality_content.setText(item.getPlanName());
        // The trimmed plan time is cut to its first 10 characters: a 16-character value keeps 10,
        // while a value shorter than 10 after trimming is shown untrimmed.
        if (item.getPlanTime().trim().length() >= 10) {
            viewHolder.quality_time.setText("工单日期: " + item.getPlanTime().trim().substring(0, 10));
        } else {
            viewHolder.quality_time.setText("工单日期: " + item.getPlanTime());
        }

        // A listener registered after a row was bound only affects rows bound later.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position when the click happens, so it still points at the tapped
                    // row after items move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(((ViewHolder) holder).itemView, pos);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    /**
     * A non-static inner class, so every holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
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

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
