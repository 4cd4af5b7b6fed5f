/*
 * Lets the user pick people or a group as targets for forwarding a message inside the app, and
 * hands the chosen IDs to ChattingImpl.setResult before closing. Selected contacts pass on
 * directly. A group picked through request code 2 is first confirmed in a RongxinWindowUtils
 * popup. doRetransmits instead sends the message carried in the intent to a group itself.
 */
package com.renvevex.plugin.warp.changcheng.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renvevex.plugin.warp.R;
import com.renvevex.plugin.warp.changcheng.impl.ChattingImpl;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;
import com.yuntongxun.plugin.rxcontacts.stub.selectEmploy.EnterpriseSelectUI;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 内转发功能
 */

public class TransferMsgSelectContacts extends EnterpriseSelectUI {
    public static final String TAG = "RongXin.TransferMsgSelectContacts";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void handleSelectContacts(List<String> contacts) {
        // An empty selection, or a screen the superclass does not report as retransmitting, does
        // nothing and leaves the screen open.
        if(contacts.size() > 0) {
            if(isRetransmitAction()) {
                String[] data = contacts.toArray(new String[contacts.size()]);
                ChattingImpl.setResult(data);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 returns a picked ECGroup. Confirming returns only the group ID, and
        // cancelling keeps the screen open.
        if(requestCode == 2) {
            if (data != null) {
                final ECGroup group = data.getParcelableExtra("com.yuntongxun.rongxin_groups");
                if (group == null || TextUtil.isEmpty(group.getGroupId())) {
                    return;
                }
                RongxinWindowUtils.showRetransmits(getActivityImpl(), group.getGroupId(), getString(R.string.retransmit_to_conv_comfirm2),
                        group.getName(), "(" + group.getCount() + ")", getString(R.string.picker_commit), new RongxinWindowUtils.OnRongXinWindowListener() {
                            @Override
                            public void onRongXinWindowClick(boolean positive, String title, int position) {
                                if (positive) {
                                    ChattingImpl.setResult(group.getGroupId());
                                    finish();
                                }
                            }
                        });

            }
        }
    }

    private void doRetransmits(String groupId) {
        // The message to forward comes from the "ECMessage" extra. Its id is reset to 0, and its
        // session and recipient are redirected to groupId before sending.
        final ECMessage message = getIntent().getParcelableExtra("ECMessage");
        message.setId(0);
        String userData = message.getUserData();
        if(!TextUtils.isEmpty(userData)) {
            UserData userDataManager = UserData.getInstance();
            // The shared UserData instance is cleared first, so keys from earlier parses do not
            // mix in. The user data is rewritten only when a "readInfo" entry existed and was
            // removed.
            userDataManager.clear();
            userDataManager.setUserData(userData);
            if(userDataManager.containsKey("readInfo")) {
                userDataManager.removeUserData("readInfo");
                message.setUserData(userDataManager.create());
            }
        }
        message.setSessionId(groupId);
        message.setTo(groupId);
        long rowId = IMChattingHelper.getInstance().sendECMessage(message);
        // A positive row ID counts as sent: a toast confirms it and the message is posted on
        // EventBus. The screen finishes either way.
        if(rowId > 0) {
            ToastUtil.showMessage("发送成功");
            EventBus.getDefault().post(message);
        }
        finish();
    }

}
