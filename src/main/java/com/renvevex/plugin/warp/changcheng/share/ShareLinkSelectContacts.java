/*
 * Lets the user pick one contact or one group to receive a shared link, confirms the choice in a
 * popup, then sends the link as a rich-text message and closes. The link's URL, title,
 * description, thumbnail URL and local path arrive as intent extras read in onActivityAttch, so
 * they must be loaded before either selection path runs. Contacts come through
 * handleSelectContacts and groups through the result of request code 2, and both paths end in
 * handleSendLinks.
 */
package com.renvevex.plugin.warp.changcheng.share;

import android.content.Intent;

import com.renvevex.plugin.warp.R;
import com.renvevex.plugin.warp.changcheng.transfer.RongxinWindowUtils;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXEmployeeTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.stub.selectEmploy.EnterpriseSelectUI;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享链接时，选择接收的用户或群组
 */

public class ShareLinkSelectContacts extends EnterpriseSelectUI {
    public static final String TAG = "RongXin.ShareLinkSelectContacts";
    private ArrayList<String> hasAddEmployee = null;
    private int type;
    /**
     * The link fields are read from the intent in onActivityAttch and passed unchanged to the
     * message builder; each stays null if its extra was not supplied.
     */
    private String url;
    private String title;
    private String desc;
    private String cdnUrl;
    private String localPath;
    public static final String EXTRA_SHARE_URL_TITLE = "extra_share_url_title";
    public static final String EXTRA_SHARE_URL_DESC = "extra_share_url_desc";
    public static final String EXTRA_SHARE_URL = "extra_share_url";
    public static final String EXTRA_SHARE_URL_CND = "extra_share_url_cnd";
    public static final String EXTRA_SHARE_URL_LOCAL_PATH = "extra_share_url_local_path";
    public static final String EXTRA_HAS_ADDED_EMPLOYEE = "extra_has_added_employee";

    @Override
    public void onActivityAttch() {
        super.onActivityAttch();
        type = getIntent().getIntExtra(SelectContactBaseActivity.EXTRA_SELECT_TYPE, SelectContactBaseActivity.TYPE_ENTER_DEFAULT);
        hasAddEmployee = getIntent().getStringArrayListExtra(EXTRA_HAS_ADDED_EMPLOYEE);
        url = getIntent().getStringExtra(EXTRA_SHARE_URL);
        title = getIntent().getStringExtra(EXTRA_SHARE_URL_TITLE);
        desc = getIntent().getStringExtra(EXTRA_SHARE_URL_DESC);
        cdnUrl = getIntent().getStringExtra(EXTRA_SHARE_URL_CND);
        localPath = getIntent().getStringExtra(EXTRA_SHARE_URL_LOCAL_PATH);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 carries a picked group as a parcelable ECGroup. A missing intent, group
        // or group ID ends handling without showing anything.
        if(requestCode == 2) {
            if (data != null) {
                final ECGroup group = data.getParcelableExtra("com.yuntongxun.rongxin_groups");
                if (group == null || TextUtil.isEmpty(group.getGroupId())) {
                    return;
                }
                // The popup shows the group name with its member count in brackets, so a group of
                // 12 shows "(12)". Only the positive button sends and finishes; cancelling leaves
                // the picker open.
                RongxinWindowUtils.showRetransmits(getActivityImpl(), group.getGroupId(), getString(R.string.retransmit_to_conv_comfirm2),
                        group.getName(), "(" + group.getCount() + ")", getString(R.string.picker_commit), new RongxinWindowUtils.OnRongXinWindowListener() {
                            @Override
                            public void onRongXinWindowClick(boolean positive, String title, int position) {
                                if (positive) {
                                    handleSendLinks(group.getGroupId());
                                    finish();
                                }
                            }
                        });

            }
        }
    }

    /**
     * Builds a non-secret rich-text message for contactId from the stored link fields, sends it
     * through the chat helper and stores the returned row ID on the message.
     */
    private void handleSendLinks(String contactId) {
        ECMessage mShareMsg = ECMessagePrepareHelper.getInstance().prepareRichTextMessage(contactId, title, desc, url, cdnUrl,localPath, false);
        long rowId = IMChattingHelper.getInstance().sendECMessage(mShareMsg);
        mShareMsg.setId(rowId);
    }

    @Override
    public void handleSelectContacts(List<String> list) {
        // Only the first selected ID is used, so the list must hold at least one entry.
        final String contactId = list.get(0);
        // The selected ID is looked up as an employee account. The link goes to the stored
        // account, while the popup is keyed by the selected ID.
        RXEmployee employee = DBRXEmployeeTools.getInstance().queryEmployeeByAccount(contactId);
        final String finalAccount;
        String account = "";
        if(employee != null) {
            account = employee.getAccount();
        }
        // No dialog appears when the ID is empty or no employee with a non-empty account is found;
        // the failure is only logged.
        if (!TextUtil.isEmpty(contactId) && !TextUtil.isEmpty(account)) {
            finalAccount = account;
            RongxinWindowUtils.showRetransmits(getActivityImpl(), contactId, getString(R.string.retransmit_to_conv_comfirm2),
                    contactId, null, getString(R.string.picker_commit), new RongxinWindowUtils.OnRongXinWindowListener() {
                        @Override
                        public void onRongXinWindowClick(boolean positive, String title, int position) {
                            if (positive) {
                                handleSendLinks(finalAccount);
                                finish();
                            }
                        }
                    });
        } else {
            LogUtil.e(TAG, "avatarUseName is null or nil show dialog fail ");
        }
    }

}
