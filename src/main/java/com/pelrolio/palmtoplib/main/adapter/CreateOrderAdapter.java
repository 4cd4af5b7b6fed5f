/*
 * Shows a fastjson array of objects in a RecyclerView, one row per object with its "Name" string,
 * and passes row taps to an optional OnItemClickListener. The adapter itself listens to clicks on
 * every row view it creates. onBindViewHolder stores the row's position in the view tag, and
 * onClick reads it back, so a recycled view always reports the position it was last bound to.
 * setDataList replaces the whole array and redraws all rows.
 */
package com.pelrolio.palmtoplib.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelrolio.palmtoplib.R;

public class CreateOrderAdapter extends RecyclerView.Adapter<CreateOrderAdapter.CreateOrderViewHolder> implements View.OnClickListener {
    private Context context;
    private JSONArray dataArray;

    public CreateOrderAdapter(Context context, JSONArray dataArray) {
        this.context = context;
        this.dataArray = dataArray;
    }

    public void setDataList(JSONArray dataArray) {
        this.dataArray = dataArray;
        // Redraws every row, because the whole array may have changed.
        notifyDataSetChanged();
    }

    public JSONArray returnDatalist() {
        return dataArray;
    }

    @Override
    public void onBindViewHolder(CreateOrderViewHolder holder, int position) {
        JSONObject jsonObject = dataArray.getJSONObject(position);
        holder.tv_name.setText(jsonObject.getString("Name"));
        // This has to run on every bind, not only when the view is created, because onClick takes
        // the position from this tag.
        holder.itemView.setTag(position);
    }

    @Override
    public CreateOrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the row uses the layout's own root size instead of the
        // RecyclerView's layout params.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_order_create, null);
        itemView.setOnClickListener(this);
        return new CreateOrderViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return dataArray.size();
    }

    //define interface
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class CreateOrderViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public CreateOrderViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }
}
