/*
 * Group management screen whose title bar has a back button and a right-hand text action. Back
 * hides the keyboard and closes the screen. Tapping the text opens GroupSelectContacts in
 * create-group mode (type 0), passing selection flags that include a limit of 50.
 */
package com.renvevex.plugin.warp.changcheng.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvevex.plugin.warp.R;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.ui.ECSuperActivity;

import java.util.ArrayList;

/***
 * 群组管理/创建群组页面
 *
 *
 */
public class GroupActivity extends ECSuperActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this activity as the listener routes both btn_left and text_right clicks to
        // onClick.
        getTopBarView().setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt, -1,null, getString(R.string.main_plus_groupchat),
                getString(R.string.menu_item_mygroup), null, GroupActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ytx_layout_grouplist_activity;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_left) {
            hideSoftKeyboard();
            finish();
        } else if (view.getId() == R.id.text_right) {
ArrayList<String> disableNumber = new ArrayList<>();
            disableNumber.add(AppMgr.getClientUser().getUserPhone());
            Intent intent = new Intent(this, GroupSelectContacts.class);
            // 0: create a group from the selected contacts
            intent.putExtra(GroupSelectContacts.FLAG_GROUP_TYPE, 0);
            // The selection screen reads these extras by their string keys, so the keys must match
            // its own exactly.
            intent.putExtra("enterprise_select_type", true);
            intent.putExtra("enterprise_select_need_result", true);
            intent.putExtra("enterprise_multi_select", true);
            intent.putExtra("enterprise_select_mobile",false);
            // The value 50 is passed under the max_limit_num key.
            intent.putExtra("max_limit_num", 50);
            startActivity(intent);

        }
    }
}
