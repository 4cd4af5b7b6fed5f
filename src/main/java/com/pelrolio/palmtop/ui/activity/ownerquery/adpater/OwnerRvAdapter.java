/*
 * Binds OwnerQueryListItem entries to rows inflated from item_ownerquerylists, and reports row
 * taps through an optional OnItemClickListener. setDatas keeps the caller's list and refreshes.
 * onBindViewHolder passes each item to ViewHolder.setData, which writes the project name, owner
 * number, owner type, name and a creation-date line. The listener must be set before rows are
 * bound, because a click handler is attached only when a listener exists at bind time.
 */
package com.pelrolio.palmtop.ui.activity.ownerquery.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.ui.activity.ownerquery.modle.OwnerQueryListItem;

import java.util.List;

public class OwnerRvAdapter extends RecyclerView.Adapter {
Context mContext;
private List<OwnerQueryListItem> datas;
private String from;

public OwnerRvAdapter(Context context){
    mContext=context;

}

/**
 * Stores the caller's list itself, not a copy. Null is accepted, and getItemCount then reports
 * zero rows.
 */
public void setDatas(List<OwnerQueryListItem> datas){
    this.datas=datas;
    notifyDataSetChanged();
}

/**
 * Looks up the five text views once per inflated row, so binding does not repeat findViewById.
 */
static class ViewHolder extends RecyclerView.ViewHolder {

    public final TextView mTvProjectName;
    public final  TextView mTvOwnerNum;

    public final  TextView mTvOwnerType;

    public final  TextView mTvName;
    public final  TextView mTvCreateTime;


    ViewHolder(View view) {
        super(view);

        mTvProjectName = (TextView) view.findViewById(R.id.tv_project_name);

        mTvOwnerNum = (TextView) view.findViewById(R.id.tv_ownerNum);
        mTvOwnerType = (TextView) view.findViewById(R.id.tv_owner_type);
        mTvName = (TextView) view.findViewById(R.id.tv_ownername);
        mTvCreateTime = (TextView) view.findViewById(R.id.tv_create_time);

    }

    public void setData(OwnerQueryListItem ownerQueryListItem) {

        // Every value except the name is trimmed, so each of those getters must return non-null.
        mTvProjectName.setText(ownerQueryListItem.getProjectName().trim());
        mTvOwnerNum.setText(ownerQueryListItem.getOwnerNum().trim());
        mTvOwnerType.setText(ownerQueryListItem.getOwnerTypeText().trim());
        mTvName.setText(ownerQueryListItem.getName());
        // Shows the first ten characters of the trimmed creation time after the label. A value
        // shorter than ten characters throws StringIndexOutOfBoundsException.
        mTvCreateTime.setText("创建日期："+ownerQueryListItem.getCreateTime().trim().substring(0,10));

    }

}

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ownerquerylists, parent, false);
    final ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;


}


@Override

public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

    OwnerQueryListItem ownerQueryListItem = datas.get(position);
    // A null entry is skipped, so the recycled holder keeps whatever it showed before.
    if (ownerQueryListItem != null) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(ownerQueryListItem);
        if (mOnItemClickListener != null) {

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time with getLayoutPosition. It therefore
                    // matches the row's current place, not the position given to this bind.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickListener.OnItemClick(viewHolder.itemView, pos);
                }
            });
        }
    }
}

@Override
public int getItemCount() {
    return datas == null ? 0 : datas.size();
}

public interface OnItemClickListener {
    void OnItemClick(View view, int position);
}

private OnItemClickListener mOnItemClickListener;

public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.mOnItemClickListener = onItemClickListener;
}
}
