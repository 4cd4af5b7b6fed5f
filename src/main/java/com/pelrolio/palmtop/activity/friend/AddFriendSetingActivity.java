/*
 * Lets the user pick a friend group and returns the choice to the caller. The intent supplies the
 * current group name in "group" and an optional RequestMessage in "request". Rows show each
 * FriendGroup, with a check mark on the current one. Tapping a row returns its name in
 * "optionGroup" with RESULT_OK. If a request came in, it is marked with operate status 1 and
 * returned as well. The back button returns the original group the same way, so the caller always
 * receives RESULT_OK.
 */
package com.pelrolio.palmtop.activity.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.activity.BaseActivity;
import com.pelrolio.palmtop.model.FriendGroup;
import com.pelrolio.palmtop.model.chat.RequestMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置 分组 界面
 */
public class AddFriendSetingActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * The same list instance is handed to the adapter, so whatever initData puts in it becomes the
     * rows.
     */
    private List<FriendGroup> groups = new ArrayList<FriendGroup>();
    /**
     * The group the screen opened with. It decides which row shows the check mark and is returned
     * unchanged on back.
     */
    private String localGroupName;
    /**
     * The row currently showing the check mark, so a tap can hide it before marking the new row.
     */
    private View localView;
    /**
     * Optional pending request. When present, it is returned with operate status 1 together with
     * the chosen group.
     */
    private RequestMessage msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_group_seting);
        msg = (RequestMessage) getIntent().getSerializableExtra("request");
        QEApp app = (QEApp) getApplication();
        View goBack = findViewById(R.id.goBack);
        ListView lv = (ListView) findViewById(R.id.groupList);
        // Must be read before setAdapter, because getView compares each group with it. Without a
        // "group" extra that comparison throws, and the try in getView catches it.
        localGroupName = getIntent().getStringExtra("group");
        initData();
        lv.setAdapter(new GroupListAdapter(this, groups));
        goBack.setOnClickListener(this);
    }

    public void initData() {
    }

    class GroupListAdapter extends BaseAdapter {
        private Context ctx;

        private List<FriendGroup> groups;

        public GroupListAdapter(Context context, List<FriendGroup> groups) {
            this.ctx = context;
            this.groups = groups;
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public FriendGroup getItem(int position) {
            return groups.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HanderView view = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(ctx).inflate(R.layout.group_set_item, null);
                view = new HanderView();
                view.img = (ImageView) convertView.findViewById(R.id.tubiao);
                view.groupName = (TextView) convertView.findViewById(R.id.content_001);
                view.option = (ImageView) convertView.findViewById(R.id.group_del);
                // Keyed tags let one row hold both the holder (tag_group) and its current
                // FriendGroup (tag_child) without one overwriting the other.
                convertView.setTag(R.id.tag_group, view);
            } else {
                view = (HanderView) convertView.getTag(R.id.tag_group);
            }

            try {
                final FriendGroup group = getItem(position);
                // The item is stored on the row itself, so the click listener reads the group of
                // the row's current position even after the row is reused.
                convertView.setTag(R.id.tag_child, group);
                view.img.setVisibility(View.GONE);
                // The default group name, which AddFriendActivity also uses, is shown through a
                // string resource; other names are shown as stored.
                view.groupName.setText(group.getFriendGroupName().equals("我的好友") ? getString(R.string.my_friend) :
                        group.getFriendGroupName());
                view.option.setImageResource(R.drawable.list_checkbox_selected);

                // Only the row whose name equals the opening group shows the check, and that row
                // becomes localView.
                if (localGroupName.equals(group.getFriendGroupName())) {
                    view.option.setVisibility(View.VISIBLE);
                    localView = convertView;
                } else {
                    view.option.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Moves the check mark to this row, then returns the row's group name and any request
            // as a RESULT_OK result before closing.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FriendGroup group = (FriendGroup) v.getTag(R.id.tag_child);
                    if (null != localView) {
                        localView.findViewById(R.id.group_del).setVisibility(View.GONE);
                    }
                    v.findViewById(R.id.group_del).setVisibility(View.VISIBLE);
                    Intent intent = new Intent();
                    intent.putExtra("optionGroup", group.getFriendGroupName());
                    if (null != msg) {
                        msg.setOperateStatus(1);
                        intent.putExtra("request", msg);
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            return convertView;
        }

        class HanderView {

            ImageView img;
            TextView groupName;
            ImageView option;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goBack:
                // Going back reports the original group as a normal RESULT_OK choice, so the
                // caller handles it the same way as a tap on a row.
                Intent intent = new Intent();
                intent.putExtra("optionGroup", localGroupName);
                if (null != msg) {
                    msg.setOperateStatus(1);
                    intent.putExtra("request", msg);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;

            default:
                break;
        }
    }

}
