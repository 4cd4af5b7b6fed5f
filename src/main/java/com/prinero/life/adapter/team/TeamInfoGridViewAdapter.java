/*
 * Feeds a grid of team members followed by one extra invite cell. getCount reserves a slot after
 * the last member. getView fills member cells from the list and draws that last slot as the invite
 * entry. setData replaces the list contents in place and redraws.
 */
package com.prinero.life.adapter.team;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.utils.SystemUtil;
import com.pelrolio.palmtop.utils.glide.MyGlide;
import com.pelrolio.palmtop.widget.CircleImageView;

import java.util.List;

public class TeamInfoGridViewAdapter extends BaseAdapter {

    private Context context;
    private List<User> list;

    public TeamInfoGridViewAdapter(Context context, List<User> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // One extra slot for the invite cell, so 3 users give 4 cells and index 3 is the invite; a
        // null list gives no cells at all.
        return list != null ? list.size() + 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        // Valid only below list.size(); the invite position has no user, which is why getView
        // checks the position before calling this.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team_info_grid, parent, false);
            holder.head = (CircleImageView) convertView.findViewById(R.id.item_team_info_head);
            holder.name = (TextView) convertView.findViewById(R.id.item_team_info_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the text color, because a recycled view may come from the other kind
        // of cell and would otherwise keep its color.
        if (position < list.size()) {
            User user = (User) getItem(position);
            if (user != null) {
                // An empty head image path falls back to the bundled default picture instead of
                // loading from the network.
                if (TextUtils.isEmpty(user.getEmpHead())) {
                    holder.head.setImageResource(R.drawable.user_head);
                } else {
                    MyGlide.displayImageUserHead(context, holder.head, "" + user.getEmpHead());
                }
                if (!SystemUtil.isEmpty(user.getEmpName())) {
                    holder.name.setText("" + user.getEmpName().trim());
                } else {
                    holder.name.setText("未命名");
                }
            }
            holder.name.setTextColor(Color.parseColor("#ff333333"));
        } else {
            holder.head.setImageResource(R.drawable.yaoqing);
            holder.name.setText("邀请");
            holder.name.setTextColor(Color.parseColor("#FF4DA9EB"));
        }
        return convertView;
    }

    /**
     * Clears and refills the list object given to the constructor, so the caller's list is changed
     * as well.
     */
    public void setData(List<User> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    class ViewHolder {
        CircleImageView head;
        TextView name;
    }
}
