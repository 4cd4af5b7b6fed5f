/*
 * Shows a list of category names in a RecyclerView and reports row taps to one optional listener.
 * setData replaces the rows, onCreateViewHolder inflates a row and ViewHolder looks up its name
 * view once, and onBindViewHolder writes the category name. If a listener is set, onBindViewHolder
 * also attaches a click handler that passes the row's current position.
 */
package com.pelrolio.palmtoplib.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.bean.model.WorkPreviewMenuListObject;

import java.util.ArrayList;

public class WorkPreviewMenuListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<WorkPreviewMenuListObject> list;
    public Context mContext;

    public WorkPreviewMenuListRecyclerViewAdapter(Context con)
    {
        this.mContext=con;
        list=new ArrayList<WorkPreviewMenuListObject>();
    }
    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show up; a null or empty argument leaves the old rows in place, but the view is still
     * told to refresh.
     */
    public void setData(ArrayList<WorkPreviewMenuListObject> list) {
        if(list!=null&&list.size()>0){
            this.list.clear();
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_create, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        if(list!=null) {
            WorkPreviewMenuListObject object=list.get(i);
            ((ViewHolder) viewHolder).category_name.setText(object.getCategoryName());
            // The listener is read at bind time, so one set after rows are bound takes effect only
            // when those rows are bound again; if no listener is set, a handler attached earlier
            // to a recycled itemView stays attached.
            if (mOnItemClickListener != null) {
                ((ViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than taken from i, so a row
                        // that has moved since it was bound reports where it now sits.
                        int pos = viewHolder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(((ViewHolder) viewHolder).itemView, pos);
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        // The constructor sets list and later code only clears or fills it, so returning 0 on null
        // is only a guard.
        if(list!=null)
            return list.size();
        else
            return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView category_name;
        public ViewHolder(View view) {
            super(view);
            category_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }


    private WorkPreviewMenuListRecyclerViewAdapter.OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(WorkPreviewMenuListRecyclerViewAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
