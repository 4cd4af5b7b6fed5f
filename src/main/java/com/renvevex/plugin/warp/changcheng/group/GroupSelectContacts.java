/*
 * Contact picker that acts on the final selection according to the flag_group_type extra, which is
 * read when the activity attaches. Type 0 creates a group chat through IMPluginManager and shows a
 * progress dialog until the call reports success or failure. Type 1 hands the numbers to
 * ChattingImpl, and type 2 returns them as an activity result. Each of these paths finishes the
 * screen.
 */
package com.renvevex.plugin.warp.changcheng.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renvevex.plugin.warp.R;
import com.renvevex.plugin.warp.changcheng.impl.ChattingImpl;
import com.yuntongxun.plugin.common.common.dialog.ECProgressDialog;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.im.manager.IMPluginManager;
import com.yuntongxun.plugin.im.manager.OnCreateGroupStateListener;
import com.yuntongxun.plugin.rxcontacts.stub.selectEmploy.EnterpriseSelectUI;

import java.util.List;

/**
 * 开发者创建群组时，默认选择号码后回调的方法
 *
 */
public class GroupSelectContacts extends EnterpriseSelectUI {

    public static final String FLAG_GROUP_TYPE = "flag_group_type";

    private static final String TAG = ".GroupSelectContacts";

    private ECProgressDialog mPostingdialog;

    /**
     * Defaults to 0 (create group) when the launching intent omits the flag.
     */
    private int groupType = 0;

    @Override
    public void onActivityAttch() {
        super.onActivityAttch();
        groupType = getIntent().getIntExtra(FLAG_GROUP_TYPE, 0);
    }

    @Override
    public void handleSelectContacts(List<String> list) {
        // An empty or null selection does nothing and leaves the screen open, and so does any type
        // other than 0, 1 or 2.
        if (list != null && list.size() > 0) {
            // For example, three selected numbers become a String[3] for the type 1 and type 2
            // paths.
            String[] contact = list.toArray(new String[list.size()]);
            // 0: create group, 1: members for group details, 2: return selection as result
            if (groupType == 0) {

                IMPluginManager.getManager().startChatting(this, list, new OnCreateGroupStateListener() {
                    @Override
                    public void onStart() {
                        showProcessDialog();
                    }

                    @Override
                    public void onSuccess(Context ctx, String conversation) {
                        dismissPostingDialog();
                        // Opens the conversation returned by the group call before closing the
                        // picker.
                        IMPluginManager.getManager().startChatting(GroupSelectContacts.this, conversation);
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showMessage("创建群组失败");
                        finish();
                    }
                });
            } else if (groupType == 1) {
                // 跳转至群详情选择成员
                ChattingImpl.setResult(contact);
                finish();
            } else if (groupType == 2) {
                Intent data = new Intent();
                data.putExtra("Select_Contact", contact);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }


    protected void showProcessDialog() {
        // A dialog is created only when none is showing, so repeated onStart calls don't stack
        // dialogs.
        if(mPostingdialog == null || !mPostingdialog.isShowing()) {
            mPostingdialog = new ECProgressDialog(this, R.string.login_posting_submit);
            mPostingdialog.show();
        }
    }

    protected void dismissPostingDialog() {
        if(mPostingdialog != null && mPostingdialog.isShowing()) {
            mPostingdialog.dismiss();
            // Cleared so that the next showProcessDialog call builds a fresh dialog.
            mPostingdialog = null;
        }
    }
}
