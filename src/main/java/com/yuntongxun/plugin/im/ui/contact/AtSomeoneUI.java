/* Picks a member of the group "at_group_id" to mention; the chosen account goes back as "select_conv_user". */
package com.yuntongxun.plugin.im.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.presentercore.presenter.BasePresenter;
import com.yuntongxun.plugin.common.ui.BaseECSuperActivity;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupMemberTools;
import com.yuntongxun.plugin.im.manager.IMPluginHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the group's members from the local database, lists their nicknames and returns the account
 * of the row tapped.
 */
public class AtSomeoneUI extends BaseECSuperActivity implements View.OnClickListener {

    /**
     * Kept parallel to the names list, so a row position is also the index of its account.
     */
    private final List<String> mAccounts = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.at_someone_activity;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTopBarView().setTopBarToStatus(1, R.drawable.ytx_topbar_back_bt, -1, R.string.str_at_someone_title, this);
        // The "at_chat_user" extra, when present, decides who counts as self; otherwise the
        // current user does.
        String self = getIntent().hasExtra("at_chat_user") ? getIntent().getStringExtra("at_chat_user") : AppMgr.getUserId();
        List<String> names = new ArrayList<>();
        List<ECGroupMember> members = DBECGroupMemberTools.getInstance()
                .querySubGroupMembers(getIntent().getStringExtra("at_group_id"), 0);
        if (members != null) {
            for (ECGroupMember m : members) {
                // nobody mentions himself
                if (m.getVoipAccount() == null || m.getVoipAccount().equals(self)) {
                    continue;
                }
                mAccounts.add(m.getVoipAccount());
                names.add(IMPluginHelper.initNickName(this, m.getVoipAccount()));
            }
        }
        ListView list = (ListView) findViewById(R.id.at_member_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("select_conv_user", mAccounts.get(position));
                // Returns RESULT_OK with the account. Leaving any other way sets no result, so the
                // caller gets the default RESULT_CANCELED.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the top bar's left button is handled.
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }
}
