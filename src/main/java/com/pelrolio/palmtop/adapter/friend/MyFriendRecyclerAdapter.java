/*
 * Binds FriendInfo items to rows showing an avatar and a name, with the phone view hidden, and
 * passes row clicks to one optional listener. The adapter keeps the list given to its constructor,
 * and setData refills that same list in place, so the caller's list changes too.
 */
package com.pelrolio.palmtop.adapter.friend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.utils.glide.MyGlide;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the friend list (avatar and name); a click reports the row's position in the list
 * the adapter was built with.
 */
public class MyFriendRecyclerAdapter extends RecyclerView.Adapter<MyFriendRecyclerAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Null until set; clicks before then are dropped.
     */
    private OnItemClickListener mOnItemClickListener = null;
    private Context mContext;
    /**
     * Held by reference; setData clears and refills this list rather than swapping it.
     */
    private List<FriendInfo> mList;

    public MyFriendRecyclerAdapter(Context context, List<FriendInfo> datas) {
        mContext = context;
        mList = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /** Replaces the rows with a copy of dates (kept in the adapter's own list). */
    public void setData(List<FriendInfo> dates) {
        // Copying first matters when dates is the same list as mList: without it, clear would
        // empty both before addAll, leaving no rows.
        List<FriendInfo> copy = new ArrayList<>(dates);
        if (this.mList == null) {
            // Reached only when the adapter was built with a null list.
            this.mList = new ArrayList<>();
        }
        this.mList.clear();
        this.mList.addAll(copy);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_address_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        FriendInfo friend = mList.get(position);
        if (friend == null) {
            // A null element leaves whatever the recycled row showed last.
            return;
        }
        MyGlide.displayImageUserHead(mContext, viewHolder.ivHead, friend.getFriendHead());
        // A null name shows as empty text.
        viewHolder.tvName.setText(friend.getFriendName() == null ? "" : friend.getFriendName());
        // The phone view of the shared row layout is always hidden here.
        viewHolder.tvPhone.setVisibility(View.GONE);
        // A new listener is set on each bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at click time, so it follows later inserts or
                    // removals, and it is RecyclerView.NO_POSITION (-1) if the row is no longer
                    // bound to an item.
                    mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return mList != null ? mList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivHead;
        LinearLayout root;
        TextView tvPhone;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.item_address_list_tvName);
            ivHead = (ImageView) itemView.findViewById(R.id.item_address_list_ivHead);
            root = (LinearLayout) itemView.findViewById(R.id.item_address_list_root);
            tvPhone = (TextView) itemView.findViewById(R.id.item_address_list_tvPhone);
        }
    }
}
