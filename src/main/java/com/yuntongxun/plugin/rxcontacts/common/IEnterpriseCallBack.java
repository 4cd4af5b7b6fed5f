/*
 * Declares the work the contacts plugin hands off to its host app. This covers counts of recent
 * conversations, official accounts and groups, loading and clearing one user's call log, and
 * launching chat, video, phone and SMS actions. The two nested listener interfaces let the host
 * report results back. An implementation is installed through
 * EnterpriseManager.setEnterpriseCallBack and fetched by the fragments before each call.
 */
package com.yuntongxun.plugin.rxcontacts.common;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;

import java.util.List;

/**
 * 联系人组网回调外部实现
 */

public interface IEnterpriseCallBack {
    /**
     * 获取最近联系人
     *
     * @return
     */
    List<String> getRecentConversation();


    /**
     * 查询公众号
     *
     * @return
     */
    long getOfficialAccountCount();

    /**
     * Passed into onRequetOfficialAccount so the host can report whether the request succeeded or
     * failed.
     */
    interface OnRequestOfficialAccount {
        void onRequestOfficialAccountSuccess();

        void onRequestOfficialAccountError();
    }


    /**
     * 请求公众号信息，通过注册用户信息成功后回调方法，
     *
     * @param context
     * @param rong
     */
    void onRequetOfficialAccount(Context context, OnRequestOfficialAccount rong);


    /**
     * 查询群组数据
     *
     * @return
     */
    int getGroupCount();

    void onRequestGroupCount(Context context);


    /**
     * 发起即时呼叫
     *
     * @param context
     * @param accountId
     * @param employee
     */
    void onItemClick(Activity context, int accountId, RXEmployee employee);


    /**
     * ContactCallRecordsFragment calls this after the user confirms the clear dialog. It passes
     * the employee's account or the local contact id, then reloads the log as soon as this
     * returns.
     */
    void onClearCallRecord(Activity context, String accountId);

    /**
     * ContactCallRecordsFragment uses onSuccess to show the list and the clear bar, and onFailure
     * to hide both and show the empty-log text.
     */
    interface GetUserCallLogCallBack {
        void onSuccess();

        void onFailure();
    }

    /**
     * 获取指定用户通话记录
     *
     * @param context
     * @param accountId
     * @param handler
     * @param callBack
     */
    void getUserCallLog(Activity context, String accountId, ListView handler, GetUserCallLogCallBack callBack);

    void onIMClick(Activity context, String userId, String displayName);

    void onVideoClick(Activity context, String userId, String displayName);

    /**
     * isEmployee tells the host whether cell came from an enterprise employee or from a phone-book
     * contact. display is the contact's name, or a number or contact id when the name is empty.
     */
    void onPhoneClick(Activity context, boolean isEmployee, String cell, String display);

    void onSmsClick(Activity context, String cell);

    /**
     * 进入公众号列表页
     *
     * @param activity
     */
    void onOfficialClicked(Context activity);

    /**
     * 进入群组
     *
     * @param activity
     */
    void onMyGroupClicked(Context activity);

    void onMyGroupClick(Activity context);

    void onTransferFile(Context context);
}
