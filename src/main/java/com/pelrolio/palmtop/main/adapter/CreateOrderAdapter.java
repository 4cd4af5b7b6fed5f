/*
 * Shows each object of a JSON array as a row in a RecyclerView, with the row text taken from the
 * "Name" key, and reports row taps by position. onBindViewHolder stores the row's position in the
 * item view's tag. The adapter itself is the click listener of every inflated row, so onClick
 * reads that tag back and hands the view and position to the registered listener.
 */
package com.pelrolio.palmtop.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtop.R;

public class CreateOrderAdapter extends RecyclerView.Adapter<CreateOrderAdapter.CreateOrderViewHolder> implements
        View.OnClickListener {

    private Context context;
    private JSONArray dataArray;
    private OnItemClickListener mOnItemClickListener = null;

    public CreateOrderAdapter(Context context, JSONArray dataArray) {
        this.context = context;
        this.dataArray = dataArray;
    }

    /**
     * Replaces the whole array and redraws every row. The adapter keeps the passed array by
     * reference, as returnDatalist shows by returning that same field.
     */
    public void setDataList(JSONArray dataArray) {
        this.dataArray = dataArray;
        notifyDataSetChanged();
    }

    public JSONArray returnDatalist() {
        return dataArray;
    }


    @Override
    public void onBindViewHolder(CreateOrderViewHolder holder, int position) {
        JSONObject object = dataArray.getJSONObject(position);
        holder.tv_name.setText(object.getString("Name"));
        // Rewritten on every bind so that a recycled row reports its current position, not the
        // position it was first bound at.
        holder.itemView.setTag(position);
    }


    @Override
    public CreateOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_create, null);
        view.setOnClickListener(this);
        return new CreateOrderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataArray.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until setOnItemClickListener has been called.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    class CreateOrderViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name;

        public CreateOrderViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
