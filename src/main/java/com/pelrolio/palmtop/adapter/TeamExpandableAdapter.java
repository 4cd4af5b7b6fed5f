/*
 * Builds an expandable list of teams: each group is a title string from groupData, and its
 * children are the TeamInfo entries in the list at the same index of childData, so both lists must
 * line up by position. Child rows show a team avatar, the team name and the member count over the
 * limit. The avatar is read from a local file first; if it is not there, a DownImageTask fills the
 * row's image view. Tapping a child row opens TeamInfoActivity with the team serialized under
 * "team", started for a result from the hosting TeamListActivity.
 */
package com.pelrolio.palmtop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.team.TeamInfoActivity;
import com.pelrolio.palmtop.activity.team.TeamListActivity;
import com.pelrolio.palmtop.image.DownImageTask;
import com.pelrolio.palmtop.model.TeamInfo;

import java.util.List;

public class TeamExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Must be a TeamListActivity, because the row click handler casts it to one to start the
     * detail screen for a result.
     */
    Context cxt;
    List<String> groupData;
    /**
     * childData.get(i) holds the teams of groupData.get(i); the count and view methods treat an
     * empty outer list as having no children yet.
     */
    List<List<TeamInfo>> childData;

    public TeamExpandableAdapter(Context cxt, List<String> groupData, List<List<TeamInfo>> childData) {

        this.cxt = cxt;
        this.groupData = groupData;
        this.childData = childData;
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Covers the case where groups are present but childData is still empty, reporting zero
        // children instead of indexing an empty list.
        if (childData.size() > 0) {
            return childData.get(groupPosition).size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (childData.size() > 0) {
            return childData.get(groupPosition).get(childPosition);
        }
        return 0;
    }

    /**
     * Caches the row's views in the recycled row's tag so findViewById runs only when a row is
     * first inflated; team_user and notice_image are looked up but not filled here.
     */
    private class ViewHolder {
        private ImageView team_image, notice_image;   //头像 通知图片
        private TextView team_name, team_members, team_user;   //群名称,通知文案,成员
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(cxt).inflate(R.layout.team_groupitem, null);
        }
        String groupName = getGroup(groupPosition).toString();
        TextView title = convertView.findViewById(R.id.content_001);
        title.setText("" + groupName);
        //分组显示对应的图标
        ImageView icon = convertView.findViewById(R.id.tubiao);
        //显示联系人人数
        TextView memberSize = convertView.findViewById(R.id.memberSize);
        // The count shown is the number of teams in this group; when childData is empty the text
        // is left as the layout or a recycled header had it.
        if (childData.size() > 0) {
            memberSize.setText(childData.get(groupPosition).size() + "");
        }
        // group3 marks an expanded group and group2 a collapsed one, chosen again on every bind so
        // recycled headers follow the current state.
        if (isExpanded) {
            icon.setBackgroundResource(R.drawable.group3);
        } else {
            icon.setBackgroundResource(R.drawable.group2);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(cxt).inflate(R.layout.team_childitem, null);
            viewHolder = new ViewHolder();
            viewHolder.team_image = (ImageView) convertView.findViewById(R.id.team_image);//头像
            viewHolder.team_name = convertView.findViewById(R.id.team_name); //群名称
            viewHolder.team_members = convertView.findViewById(R.id.team_members); //群成员
            viewHolder.team_user = (TextView) convertView.findViewById(R.id.team_user); //@用户
            viewHolder.notice_image = (ImageView) convertView.findViewById(R.id.noticeImg); //通知图片
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TeamInfo team = (TeamInfo) getChild(groupPosition, childPosition);

        //从本地加载数据
        Bitmap bmp = DownImageTask.getFromFile("T" + team.getImTeamId() + ".png");
        // Cached avatars are named "T" plus the team's IM id plus ".png", so team 42 is looked up
        // as "T42.png"; on a miss the async task is handed this row's image view to fill.
        if (bmp == null) {
            //本地没有下载异步任务去面下载下来
            DownImageTask imageTask = new DownImageTask(cxt, viewHolder.team_image, team);
            imageTask.execute();
        } else {
            //本地有头像图片.直接设置
            viewHolder.team_image.setImageBitmap(bmp);
        }
        //设置背景色
        Color c = new Color();
        // Color.rgb is static, so this sets a plain light grey (222,222,222) behind the avatar.
        viewHolder.team_image.setBackgroundColor(c.rgb(222, 222, 222));

        //显示群名称 群成员
        viewHolder.team_name.setText(team.getTeamName());
        // The team is stored on the name view so the click handler reads the team of the row as it
        // is currently bound, not the one captured when the listener was created.
        viewHolder.team_name.setTag(team);
        // Shows occupancy as count slash capacity, so 8 members with a limit of 50 display as
        // "8/50".
        viewHolder.team_members.setText(team.getUserCount() + "/" + team.getLimit());
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // v is the row itself, so looking up team_name inside it returns the tag set
                // during the latest bind.
                TextView txt = (TextView) v.findViewById(R.id.team_name);
                TeamInfo team = (TeamInfo) txt.getTag();
                Intent intent = new Intent();
                intent.setClass(cxt, TeamInfoActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("team", team);
                intent.putExtras(b);
                ((TeamListActivity) cxt).startActivityForResult(intent, 0);
            }

        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable through the list; taps reach the row's own click listener
        // instead.
        return false;
    }

    public void hideGroup(int tag) {

    }

}
