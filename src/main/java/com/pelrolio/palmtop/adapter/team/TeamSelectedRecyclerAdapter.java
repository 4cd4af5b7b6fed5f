/*
 * Shows one head image per friend in the shared datas list and nothing else, with no taps or
 * checks. The list is read directly, so the caller's changes show once the caller notifies the
 * adapter.
 */
package com.pelrolio.palmtop.adapter.team;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.utils.glide.MyGlide;

import java.util.List;

/**
 * The horizontal strip of heads of the friends picked so far for a team.
 */
public class TeamSelectedRecyclerAdapter extends RecyclerView.Adapter<TeamSelectedRecyclerAdapter.Holder> {

    private Context ctx;
    private List<FriendInfo> datas;

    public TeamSelectedRecyclerAdapter(Context ctx, List<FriendInfo> datas) {
        this.ctx = ctx;
        this.datas = datas;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the item layout's own size parameters
        // without attaching the view early.
        return new Holder(LayoutInflater.from(ctx).inflate(R.layout.team_friend_gridview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FriendInfo friend = datas.get(position);
        // A null or empty head address is passed as "", so the image loader always gets a non-null
        // String.
        MyGlide.displayImageUserHead(ctx, holder.head, TextUtils.isEmpty(friend.getFriendHead()) ? "" : friend.getFriendHead());
    }

    @Override
    public int getItemCount() {
        // datas must not be null.
        return datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView head;

        Holder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.team_friend_gridview_item_img);
        }
    }
}
