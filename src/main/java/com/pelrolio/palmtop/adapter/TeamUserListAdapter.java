/*
 * Lists the members of one team as rows with a name and an avatar, and marks the member whose IM
 * id equals the team's IM id with " (群主)". Each row keeps its view holder under the tag_group key
 * and the bound User under tag_child. Avatars are loaded through MyGlide. setData replaces the
 * contents of the held list in place, so the caller must notify the adapter afterwards.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.utils.glide.MyGlide;

import java.util.List;

public class TeamUserListAdapter extends BaseAdapter {

    private Context ctx;
    private List<User> datas;
    /**
     * Supplies the IM id that marks the owner row; it must be non-null with a non-null getImId, or
     * getView throws.
     */
    private TeamInfo teamInfo;

    public TeamUserListAdapter(Context ctx, List<User> datas, QEApp app, TeamInfo teamInfo) {
        this.ctx = ctx;
        this.datas = datas;
        this.teamInfo = teamInfo;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public User getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HanderView view = null;
        User user = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.friend_childitem, null);
            view = new HanderView();
            view.title = (TextView) convertView.findViewById(R.id.child_text);
            view.desc = (TextView) convertView.findViewById(R.id.child_text2);
            view.head = (ImageView) convertView.findViewById(R.id.child_image);

            // Keyed tags let one row carry both the holder and its user; tag_child is written
            // again on every bind below, so it always holds the user currently shown.
            convertView.setTag(R.id.tag_group, view);
            convertView.setTag(R.id.tag_child, user);
        } else {
            view = (HanderView) convertView.getTag(R.id.tag_group);
        }

        // equals is called on the team's id, so a user with a null id is treated as not being the
        // owner.
        if (teamInfo.getImId().equals(user.getImId())) {
            // Names are trimmed before display, so "  abc " for the owner shows as "abc (群主)".
            if (!TextUtils.isEmpty(user.getEmpName()))
                view.title.setText(user.getEmpName().trim() + " (群主)");
        } else {
            if (!TextUtils.isEmpty(user.getEmpName()))
                view.title.setText("" + user.getEmpName().trim());
        }

        // A missing head is passed as an empty string, so the image call is made on every bind
        // whatever the user has.
        String url = "";
        if (!TextUtils.isEmpty(user.getEmpHead())) {
            url += user.getEmpHead();
        }
        MyGlide.displayImageUserHead(ctx, view.head, url);


        convertView.setTag(R.id.tag_child, user);

        return convertView;
    }

    /**
     * Clears and refills the existing list instead of swapping the reference, so any other holder
     * of that list sees the change.
     */
    public void setData(List<User> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    class HanderView {
        private ImageView head;
        private TextView title, desc;
    }

}
