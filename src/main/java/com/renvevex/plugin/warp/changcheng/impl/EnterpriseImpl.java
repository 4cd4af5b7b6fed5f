/*
 * Implements the enterprise contacts module's callbacks as a single shared object. A few of them
 * do real work: listing recent conversations, counting local groups, starting a call, an SMS or a
 * chat, and opening the group list for a result. Each of the remaining callbacks is empty or
 * returns 0. The methods keep no state of their own and hand each request on to IM or phone
 * helpers.
 */
package com.renvevex.plugin.warp.changcheng.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import com.renvevex.plugin.warp.changcheng.group.GroupActivity;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXConversationTools;
import com.yuntongxun.plugin.im.manager.IMPluginManager;
import com.yuntongxun.plugin.rxcontacts.common.IEnterpriseCallBack;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.phone.PhoneNumUtils;

import java.util.List;

/**
 * 企业体系回调
 */
public class EnterpriseImpl implements IEnterpriseCallBack {

    private static EnterpriseImpl outInstance;
    private static final String TAG = EnterpriseImpl.class.getSimpleName();

    /**
     * Creates the instance only when none exists yet; the private constructor leaves this as the
     * only way to obtain one.
     */
    public static EnterpriseImpl getInstance() {
        if (outInstance == null) {
            synchronized (EnterpriseImpl.class) {
                outInstance = new EnterpriseImpl();
            }
        }
        return outInstance;
    }

    private EnterpriseImpl() {
    }

    @Override
    public List<String> getRecentConversation() {
        // The false flag is passed straight through to the conversation DAO.
        return DBRXConversationTools.getInstance().getRecentConversation(false);
    }

    @Override
    public int getGroupCount() {
        // If no cursor is returned, the count stays 0. When a cursor is returned, it is closed
        // after its row count is read.
        int count = 0;
        Cursor cursor = DBECGroupTools.getInstance().getGroupCursor();
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    @Override
    public void onPhoneClick(Activity ac, boolean isEmployee, String PhoneNum, String userName) {
        // isEmployee and userName are ignored; only the number is dialled.
        PhoneNumUtils.startCalling(PhoneNum, ac);
    }

    @Override
    public void onSmsClick(Activity ac, String PhoneNum) {
        PhoneNumUtils.startSystemMessage(ac, PhoneNum);
    }

    @Override
    public void onIMClick(Activity ac, String userAccount, String userName) {
        IMPluginManager.getManager().startChatting(ac, userAccount);
    }

    @Override
    public void onVideoClick(Activity ac, String userAccount, String userName) {
    }

    @Override
    public void onMyGroupClick(Activity ac) {
        Intent i = new Intent(ac, GroupActivity.class);
        // Asks GroupActivity to return its selection, which arrives in the caller's
        // onActivityResult under request code 2.
        i.putExtra("com.yuntongxun.rongxin_needResult", true);
        ac.startActivityForResult(i, 2);
    }

    @Override
    public void getUserCallLog(Activity activity, String clientAccount, ListView listView, GetUserCallLogCallBack callback) {
    }

    @Override
    public void onClearCallRecord(Activity ac, String clientNumber) {
    }

    @Override
    public void onMyGroupClicked(Context context) {

    }

    @Override
    public void onOfficialClicked(Context context) {

    }

    @Override
    public void onItemClick(Activity ac, int pos, RXEmployee employeeInfo) {

    }

    @Override
    public long getOfficialAccountCount() {
        // Always reports zero official accounts.
        return 0;
    }

    @Override
    public void onTransferFile(Context context) {

    }

    @Override
    public void onRequetOfficialAccount(Context context, OnRequestOfficialAccount callback) {
    }

    @Override
    public void onRequestGroupCount(Context context) {
    }
}
