/*
 * Shows CommunityObject entries in a RecyclerView, one row each with project name and address.
 * setData copies the given entries into the adapter's own list and refreshes, and getDataList
 * exposes that same list. Clicks report the row view and its layout position, which a caller can
 * use as an index into getDataList.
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
import com.pelrolio.palmtoplib.ui.activity.ownerquery.modle.CommunityObject;

import java.util.ArrayList;

public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.ViewHolder> {

    /**
     * Created empty in the constructor and never reassigned, so getDataList always returns the
     * same object.
     */
    private ArrayList<CommunityObject> dataList;

    /**
     * 构造方法
     *
     * @param context
     */
    public CommunityAdapter(Context context) {
        dataList = new ArrayList<>();
    }

    /**
     * item 点击事件
     */
    private OnItemClickLitener mOnItemClickLitener;

    @Override
    public ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    //设置数据
    public void setData(ArrayList<CommunityObject> dataList) {
        // A null argument keeps the current entries but still triggers a refresh.
        if(dataList != null) {
            this.dataList.clear();
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public ArrayList<CommunityObject> getDataList() {
        // Returns the adapter's own list, not a copy. Edits made through it are not followed by
        // any refresh from this adapter.
        return this.dataList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //  设置数据
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taken when the click happens rather than from the bound position, so it
                    // points at the row's current place in dataList.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
        CommunityObject cityModle = dataList.get(position);
        if (cityModle != null) {
            // The address is written only when the project name is present. An empty project name
            // clears both fields, even if the entry has an address.
            if (!CommonTextUtils.isEmpty(cityModle.getProjectName())) {
                holder.nameTV.setText(cityModle.getProjectName());
                holder.addressTV.setText(cityModle.getAddress());
            } else {
                holder.nameTV.setText("");
                holder.addressTV.setText("");
            }
        }


    }

    /**
     * Returns true at index 0, and otherwise only when the entry's id differs from the id of the
     * entry just before it.
     */
    private boolean isShowCode(int pos) {
        if (pos == 0) return true;
        CommunityObject pre = dataList.get(pos - 1);
        CommunityObject cur = dataList.get(pos);
        if (pre.getId().
                equals(cur.getId())) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView codeTV;

        public final TextView nameTV;
        public final TextView addressTV;

        public ViewHolder(View view) {
            super(view);
            codeTV = (TextView) view.findViewById(R.id.item_community_Code);
            nameTV = (TextView) view.findViewById(R.id.item_community_name);
            addressTV = (TextView) view.findViewById(R.id.item_community_address);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


}
