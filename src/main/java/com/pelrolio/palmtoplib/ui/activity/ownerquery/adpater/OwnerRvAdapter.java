/*
 * Lists owner query results by inflating item_ownerquerylists for each row. setDatas stores the
 * caller's list and refreshes the view. The static ViewHolder finds its five TextViews once and
 * setData fills them. An optional click listener receives the clicked row view and its layout
 * position.
 */
package com.pelrolio.palmtoplib.ui.activity.ownerquery.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolio.palmtoplib.R;
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.OwnerQueryListItem;

import java.util.List;

public class OwnerRvAdapter extends RecyclerView.Adapter {
    private List<OwnerQueryListItem> datas;
    private OnItemClickListener mOnItemClickListener;
    private String from;
    Context mContext;

    public OwnerRvAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<OwnerQueryListItem> items) {
        // The list is kept by reference, not copied. Null is accepted, and getItemCount then
        // reports 0.
        datas = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ownerquerylists, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final OwnerQueryListItem item = datas.get(position);
        // A null entry is not bound, so a recycled row keeps the text it last showed.
        if (item != null) {
            ((ViewHolder) holder).setData(item);
           // A listener set after a row was bound reaches that row only when it is bound again.
           if (mOnItemClickListener != null) {
                ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, not at bind time, so it
                        // still matches the row after items shift.
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickListener.OnItemClick(((ViewHolder) holder).itemView,
                                layoutPosition);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * 点击监听
     *
     */
    public interface OnItemClickListener {
        /**
         * item的点击监听
         *
         * @param view     点击的view
         * @param position 点击的位置
         */
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * Static, so it holds no reference to the adapter; the findViewById lookups happen once per
     * holder, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTvProjectName;
        public final TextView mTvOwnerNum;
        public final TextView mTvOwnerType;
        public final TextView mTvCreateTime;
        public final TextView mTvName;


        ViewHolder(View itemView) {
            super(itemView);
            mTvProjectName = itemView.findViewById(R.id.tv_project_name);
            mTvOwnerNum = itemView.findViewById(R.id.tv_ownerNum);
            mTvOwnerType = itemView.findViewById(R.id.tv_owner_type);
            mTvName = itemView.findViewById(R.id.tv_ownername);
            mTvCreateTime = itemView.findViewById(R.id.tv_create_time);
        }

        public void setData(OwnerQueryListItem item) {
            // The project name, owner number and type text are trimmed, but the name is shown as
            // it is.
            mTvProjectName.setText(item.getProjectName().trim());
            mTvOwnerNum.setText(item.getOwnerNum().trim());
            mTvOwnerType.setText(item.getOwnerTypeText().trim());
            mTvName.setText(item.getName());
            // Shows the label followed by only the first ten characters of the trimmed create
            // time.
            mTvCreateTime.setText("创建日期："+item.getCreateTime().trim().substring(0,10));
        }
    }
}
