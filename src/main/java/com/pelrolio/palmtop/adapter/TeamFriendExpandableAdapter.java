/*
 * Shows friends grouped by FriendGroup so team members can be picked inside a
 * FriendSelectActivity, which owns the running selection. Tapping a row or its checkbox toggles
 * the friend's checked flag. It then adds or removes a matching TeamPojo and FriendInfo in the
 * activity's two selection lists, which are kept in step by index, and refreshes the activity's
 * grid adapter. At most 10 friends can be selected. When the last child of the first group is
 * bound, the adapter asks the activity for another page of users and counts pages in mPage.
 */
package com.pelrolio.palmtop.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.friend.FriendSelectActivity;
import com.pelrolio.palmtop.image.ShowImageLoader;
import com.pelrolio.palmtop.model.FriendGroup;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.T;
import com.pelrolio.palmtop.utils.socket.TeamPojo;

import java.util.List;

public class TeamFriendExpandableAdapter extends BaseExpandableListAdapter {

    Context cxt;
    List<FriendGroup> groupData;
    List<List<FriendInfo>> childData;
    /**
     * The same object as cxt, cast once so the click handler can reach the selection lists and the
     * grid adapter; the constructor throws for any other activity type.
     */
    FriendSelectActivity activity;
    /**
     * The next page number passed to loadYuLongUsers; it starts at 1 and rises by one per request.
     */
    private int mPage = 1;

    public TeamFriendExpandableAdapter(Activity cxt, List<FriendGroup> groupData, List<List<FriendInfo>> childData) {

        this.cxt = cxt;
        this.groupData = groupData;
        this.childData = childData;
        activity = (FriendSelectActivity) cxt;
    }

    /**
     * Replaces rather than appends: both lists are cleared and refilled, so callers pass the whole
     * data set, with children indexed to match groups.
     */
    public void add(List<FriendGroup> groups, List<List<FriendInfo>> children) {
        childData.clear();
        childData.addAll(children);
        groupData.clear();
        groupData.addAll(groups);
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns only the friend's name text, not the FriendInfo; the view and click code read
        // childData directly instead.
        return childData.get(groupPosition).get(childPosition).getFriendName().toString();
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

        // Ids are positions, and positions shift when add replaces the data, so the ids are
        // reported as unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(cxt).inflate(R.layout.friend_groupitem, null);
        }
        FriendGroup fGroup = (FriendGroup) getGroup(groupPosition);

        TextView title = convertView.findViewById(R.id.content_001);
        title.setText(fGroup.getFriendGroupName());

        //分组显示对应的图标
        ImageView icon = (ImageView) convertView.findViewById(R.id.tubiao);
        //显示联系人人数
        TextView memberSize = (TextView) convertView.findViewById(R.id.memberSize);
        memberSize.setText(String.valueOf(fGroup.getMemberSize()));
        if (isExpanded) {
            icon.setBackgroundResource(R.drawable.group3);
        } else {
            icon.setBackgroundResource(R.drawable.group2);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(cxt).inflate(R.layout.team_friend_childitem, null);
        }
        ImageView ex_childimg = (ImageView) convertView.findViewById(R.id.child_image);

        String head = childData.get(groupPosition).get(childPosition).getFriendHead();

        // A null or empty head leaves the image view as the layout or the recycled row set it.
        if (!TextUtils.isEmpty(head)) {
            // Heads containing "custom/" are loaded by URL with the marker removed, so
            // "custom/a.png" becomes "a.png"; other heads are bundled files read from assets under
            // heads/.
            if (head.contains("custom/")){

                String headUrl = head.replace("custom/","");
                QEApp app = (QEApp) cxt.getApplicationContext();
                ShowImageLoader showImageLoader = new ShowImageLoader(app);
                showImageLoader.showImg(ex_childimg,headUrl);
            }else {
                Bitmap bitmap = FileUtil.getImageFromAssetsFile(convertView.getResources(), "heads/" + head);
                ex_childimg.setImageBitmap(bitmap);
            }
        }
        final ImageButton checkbox = (ImageButton) convertView.findViewById(R.id.checkbox);
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("点击");
                // Looks up the checkbox from the clicked view; when the whole row is clicked this
                // finds the row's checkbox, which the image updates below then change.
                ImageButton checkbox = (ImageButton) v.findViewById(R.id.checkbox);
                //组别position,孩子position
                FriendInfo friend = childData.get(groupPosition).get(childPosition);
                Log.i("", "onClick: " + friend.toString());
                // A checked value of 1 means selected: the friend is deselected and its entry is
                // found by comparing the friend number with the pojo's szName.
                if (friend.getChecked() != null && friend.getChecked() == 1) {
                    friend.setChecked(0);
                    checkbox.setImageResource(R.drawable.list_checkbox);
                    //已选列表
                    List<TeamPojo> list = activity.getSelectes();
                    for (int i = 0; i < list.size(); i++) {
                        if (!TextUtils.isEmpty(friend.getFriendNo()) && friend.getFriendNo().equals(list.get(i).getSzName())) {
                            // The same index is removed from both lists because they are appended
                            // together below; removing from only one would put them out of step.
                            activity.getSelectes().remove(i);
                            activity.getSelectedChild().remove(i);
                            activity.getGridViewAdapter().notifyDataSetChanged();
                            break;
                        }
                    }
                } else if (friend.getChecked() != null && friend.getChecked() == 2) {
                } else {
                    //如果已选 大于10条数据
                    if (activity.getSelectes().size() >= 10) {
                        // str82 is shown once 10 friends are already selected, and the new friend
                        // is not added.
                        T.showShort(cxt, cxt.getString(R.string.str82));
                    } else {
                        TeamPojo pojo = new TeamPojo();
                        // Every friend added here gets uiType 1.
                        pojo.setUiType(1);
                        // Uses the numeric IM id when it is present; otherwise it parses the
                        // string form, which throws NumberFormatException if that string is null
                        // or not a plain integer.
                        Long imId = friend.getFriendImid();
                        if (imId!=null) {
                            pojo.setUiUserID(imId.intValue());
                        }else {
                            pojo.setUiUserID(Integer.parseInt(friend.getFriendImId()));
                        }
                        pojo.setSzName(friend.getFriendNo());
                        pojo.setSzPic(friend.getFriendHead());
                        // The pojo and the FriendInfo are appended together so their indexes match
                        // for later removal.
                        activity.getSelectes().add(pojo);
                        activity.getSelectedChild().add(friend);
                        friend.setChecked(1);
                        checkbox.setImageResource(R.drawable.list_checkbox_selected);
                        activity.getGridViewAdapter().notifyDataSetChanged();
                    }

                }
            }

        };
        // The checkbox and the whole row share one listener, so a tap on either toggles the
        // friend.
        checkbox.setOnClickListener(listener);
        convertView.setOnClickListener(listener);
        // Redraws the checkbox from the model on every bind because rows are recycled: 1 shows as
        // selected, 2 shows the "none" icon and clicks on it change nothing, and any other value,
        // including null, shows as unselected.
        Integer checked = childData.get(groupPosition).get(childPosition).getChecked();
        if (checked != null && checked.equals(1)) {
            checkbox.setImageResource(R.drawable.list_checkbox_selected);
        } else if (checked != null && checked.equals(2)) {
            checkbox.setImageResource(R.drawable.list_checkbox_none);
        } else {
            checkbox.setImageResource(R.drawable.list_checkbox);
        }
        TextView child_text = (TextView) convertView.findViewById(R.id.child_text);
        child_text.setText(childData.get(groupPosition).get(childPosition).getFriendName());
        // The FriendInfo is kept on the name view as this row's tag.
        child_text.setTag(childData.get(groupPosition).get(childPosition));
        TextView child_text2 = (TextView) convertView.findViewById(R.id.child_text2);
        String str = childData.get(groupPosition).get(childPosition).getFriendNote();

        // Notes longer than 20 characters are cut to their first 20 plus "...", so a 25-character
        // note shows as 23 characters.
        if (str != null && str.length() > 20) {
            str = str.substring(0, 20) + "...";
        }
        child_text2.setText(str);

        //第一组显示到最后一项时加载下一页
        if (isLastChild) {
            // Only group 0 pages: each time its last child is bound, page mPage is requested with
            // "10" and mPage advances, so every later request asks for the following page.
            if (groupPosition == 0) {
                activity.loadYuLongUsers("10", mPage);
                mPage++;
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    public void hideGroup(int tag) {

    }
}
