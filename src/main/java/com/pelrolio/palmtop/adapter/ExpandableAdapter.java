/*
 * Drives an ExpandableListView of friend groups. groupData gives each group header, and childData
 * holds that group's friends at the same index, so the two lists must stay aligned. Child rows
 * show the friend's avatar, name, note, device icon and presence text. Group rows show the group
 * name, member count and an expanded or collapsed icon. Every row view is tagged with its group
 * and child index, with child -1 for group rows, so click handlers can recover the position. When
 * the application's isServieAccoutLogged flag is set, every friend is drawn as online.
 */
package com.pelrolio.palmtop.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.image.ShowImageLoader;
import com.pelrolio.palmtop.model.FriendGroup;
import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.utils.FileUtil;
import com.pelrolio.palmtop.utils.ImageUtil;

import java.util.List;

/**
 * 扩展数据适配器
 */
public class ExpandableAdapter extends BaseExpandableListAdapter {
    Context cxt;
    List<FriendGroup> groupData;
    List<List<FriendInfo>> childData;

    private QEApp app;
    private int mHideGroupPos = -1;

    public ExpandableAdapter(Activity cxt, List<FriendGroup> groupData, List<List<FriendInfo>> childData) {
        this.cxt = cxt;
        this.groupData = groupData;
        this.childData = childData;

        // Needs an Activity so its application object can be cast to QEApp for the login flag.
        app = (QEApp) cxt.getApplication();
    }

    public Object getChild(int i, int j) {
        FriendInfo userName = childData.get(i).get(j);
        // Returns the friend's name as a string, not the FriendInfo itself.
        return userName.getFriendName().toString();
    }

    public int getChildrenCount(int i) {
        // A null or empty childData yields zero children. Otherwise childData needs an entry for
        // every group index that is asked about.
        return childData == null || childData.size() == 0 ? 0 : childData.get(i).size();
    }

    public View getChildView(int i, int j, boolean flag, View v, ViewGroup vg) {
        if (v == null) {
            v = LayoutInflater.from(cxt).inflate(R.layout.friend_childitem, null);
        }
        ImageView _ivHeader = (ImageView) v.findViewById(R.id.child_image);
        FriendInfo friendinfo = childData.get(i).get(j);
        String head;
        try {
            head = childData.get(i).get(j).getFriendHead().toString();

            // Heads with a "custom/" prefix are loaded by ShowImageLoader from the rest of the
            // path. Other heads are read through FileUtil.getImageFromAssetsFile under "heads/".
            if (head.contains("custom/")) {
                head = head.replace("custom/", "");
                QEApp qeApp = (QEApp) cxt.getApplicationContext();
                ShowImageLoader showImageLoader = new ShowImageLoader(qeApp);
                // With the service account logged in, status 1 is passed, so the avatar shows as
                // online whatever the friend's real status is.
                showImageLoader.showImgForStatus(_ivHeader, head, qeApp.isServieAccoutLogged()?1: friendinfo.getStatus());
            } else {
                Bitmap bmp = FileUtil.getImageFromAssetsFile(v.getResources(), "heads/" + head);
                // The avatar is greyed only when the bitmap loaded, the friend's status is 0 and
                // no service account is logged in. For example, status 0 under a normal login
                // gives a grey avatar.
                _ivHeader.setImageBitmap(bmp == null || friendinfo.getStatus() != 0||app.isServieAccoutLogged() ? bmp : ImageUtil.convertGreyImg(bmp));
            }
        } catch (Exception ex) {
            // Any failure, such as a null head, is only printed, and the avatar view keeps
            // whatever image the recycled row had.
            ex.printStackTrace();
        }
        TextView name = (TextView) v.findViewById(R.id.child_text);
        name.setText(this.childData.get(i).get(j).getFriendName());
        // The name view carries the whole FriendInfo so a handler can get it from the row.
        name.setTag(this.childData.get(i).get(j));
        // 这个位置就相当于签名
        TextView qianming = (TextView) v.findViewById(R.id.child_text2);
        qianming.setText(this.childData.get(i).get(j).getFriendNote());
        ImageView loginType = (ImageView) v.findViewById(R.id.loginType);
        TextView statusValue = (TextView) v.findViewById(R.id.statusValue);
        //判断登录状态
        //记录登陆类型 loginType 1 电脑 2 手机

        if (app.isServieAccoutLogged()) {
                    if (friendinfo.getLoginType() == 1) {
                        loginType.setImageResource(R.drawable.computer);
                    } else if (friendinfo.getLoginType()== 2) {
                        loginType.setImageResource(R.drawable.aphone);
                    }
                    loginType.setVisibility(View.VISIBLE);
                    statusValue.setText(cxt.getString(R.string.online_type));
        } else {
            // Status 0 is offline. Status 1 is online with the device icon for loginType 1 or 2.
            // Any other value shows the out_type text with the computer icon.
            if (friendinfo.getStatus() == 0) {
                loginType.setVisibility(View.GONE);
                statusValue.setText(cxt.getString(R.string.offline_type));
            } else if (friendinfo.getStatus() == 1) {
                if (friendinfo.getLoginType() == 1) {
                    loginType.setImageResource(R.drawable.computer);
                } else if (friendinfo.getLoginType() == 2) {
                    loginType.setImageResource(R.drawable.aphone);
                }
                loginType.setVisibility(View.VISIBLE);
                statusValue.setText(cxt.getString(R.string.online_type));
            } else {
                loginType.setImageResource(R.drawable.computer);
                loginType.setVisibility(View.VISIBLE);
                statusValue.setText(cxt.getString(R.string.out_type));
            }

        }


        // The tag_group and tag_child tags let listeners tell child rows from group rows, which
        // carry -1.
        v.setTag(R.id.tag_group, Integer.valueOf(i));
        v.setTag(R.id.tag_child, Integer.valueOf(j));
        return v;
    }

    public Object getGroup(int i) {
        return groupData.get(i);
    }

    public int getGroupCount() {
        return groupData.size();
    }

    public long getChildId(int i, int j) {
        return j;
    }

    public View getGroupView(int groupPosition, boolean flag, View v, ViewGroup vg) {
        if (v == null) {
            v = LayoutInflater.from(cxt).inflate(R.layout.friend_groupitem, null);
        }
        FriendGroup group = (FriendGroup) getGroup(groupPosition);

        TextView friendGroupName = (TextView) v.findViewById(R.id.content_001);
        friendGroupName.setText(group.getFriendGroupName());

        ImageView imgView = (ImageView) v.findViewById(R.id.tubiao);

        TextView memberSize = (TextView) v.findViewById(R.id.memberSize);
        memberSize.setText(String.valueOf(group.getMemberSize()));

        // flag is the expanded state the list passes in: group3 is used when expanded and group2
        // when collapsed.
        if (flag)
            imgView.setBackgroundResource(R.drawable.group3);
        else
            imgView.setBackgroundResource(R.drawable.group2);
        v.setTag(R.id.tag_group, Integer.valueOf(groupPosition));
        v.setTag(R.id.tag_child, Integer.valueOf(-1));
        return v;
    }

    public long getGroupId(int i) {
        return i;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int i, int j) {
        // Returning false means the list does not treat child rows as selectable, which stops
        // child click callbacks.
        return false;
    }
}
