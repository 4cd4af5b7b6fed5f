/*
 * Implements the chat screen's callbacks: it resolves display names and avatar URLs for an
 * account, opens contact screens when an avatar or forward action is tapped, and carries the
 * forward picker's selection back to the chat. Lookups go first to the local employee, steward and
 * VoIP user tables. When a VoIP user is missing, a fetch is requested through IMPluginHelper and a
 * fallback is returned for now. The forward flow is split in two: onReturnIdsClick keeps the
 * chat's callback in the shared instance, and the static setResult later delivers the chosen ids
 * to it.
 */
package com.renvevex.plugin.warp.changcheng.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.renvevex.plugin.warp.R;
import com.renvevex.plugin.warp.changcheng.transfer.TransferMsgSelectContacts;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.view.CustomserviceManger;
import com.yuntongxun.plugin.im.manager.IMPluginHelper;
import com.yuntongxun.plugin.im.manager.OnIMBindViewListener;
import com.yuntongxun.plugin.im.manager.OnReceiveLastMessageListener;
import com.yuntongxun.plugin.im.manager.OnReturnIdsCallback;
import com.yuntongxun.plugin.im.manager.OnReturnIdsClickListener;
import com.yuntongxun.plugin.im.manager.RETURN_TYPE;
import com.yuntongxun.plugin.im.ui.chatting.helper.CustomerServiceHelper;
import com.yuntongxun.plugin.login.dao.DBRXVoipUserInfoTools;
import com.yuntongxun.plugin.login.dao.bean.RXVoipUserInfo;
import com.yuntongxun.plugin.rxcontacts.common.EnterpriseManager;
import com.yuntongxun.plugin.rxcontacts.contact.ECOwnerDetailActivity;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXEmployeeTools;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXOnweInfoTools;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXStewardTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXEmployee;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXOwnerInfo;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXStewardInfo;

/**
 * 消息界面事件监听impl，包装类
 */
public class ChattingImpl implements OnReturnIdsClickListener, OnIMBindViewListener, OnReceiveLastMessageListener {

    private static final String TAG = "ChattingImpl";
    /**
     * Pending forward callback, set by onReturnIdsClick and cleared by setResult after a single
     * delivery.
     */
    private OnReturnIdsCallback mOnReturnIdsCallback;
    private static ChattingImpl instance;

    /**
     * Returns the shared instance, creating it when none exists yet; setResult depends on this
     * instance to reach the stored callback.
     */
    public static ChattingImpl getInstance() {
        if (instance == null) {
            synchronized (ChattingImpl.class) {
                instance = new ChattingImpl();
            }
        }
        return instance;
    }

    /**
     * Hands the selected ids to the pending callback and then drops it, so a second call does
     * nothing until onReturnIdsClick stores a new one.
     */
    public static void setResult(String... ids) {
        if (ChattingImpl.getInstance() != null && ChattingImpl.getInstance().mOnReturnIdsCallback != null) {
            ChattingImpl.getInstance().mOnReturnIdsCallback.returnIds(ids);
            ChattingImpl.getInstance().mOnReturnIdsCallback = null;
        }
    }

    @Override
    public void onReturnIdsClick(Context context,
                                 String[] sources, RETURN_TYPE type, OnReturnIdsCallback callback) {
        // The callback is stored for every type, but only the transmit type opens a picker that
        // can later answer it.
        mOnReturnIdsCallback = callback;
        if (type == RETURN_TYPE.TRANSMIT_CONTACTID) { //添加联系人转发详情消息
            Intent intent = new Intent(context, TransferMsgSelectContacts.class);// 接口回调，转发
            intent.putExtra("title", context.getResources().getString(R.string.select_contacts));
            intent.putExtra("enterprise_select_type", true);
            intent.putExtra("enterprise_select_need_result", true);
            intent.putExtra("enterprise_multi_select", true);
            intent.putExtra("enterprise_select_mobile", false);
            // Allows a multi-select forward to at most 9 contacts.
            intent.putExtra("max_limit_num", 9);
            context.startActivity(intent);
        }
    }

    @Override
    public void OnAvatarClickListener(Context context, String who) {
        // The employee is looked up before the owner check, but it is used only in the non-owner,
        // non-owner-record branch.
        RXEmployee staff = DBRXEmployeeTools.getInstance().queryEmployeeByAccountOrMTel(who);
        boolean owner = CustomserviceManger.getInstance().isOwner();
        // When the current user is an owner, tapping an avatar does nothing.
        if (!owner) {
            RXOwnerInfo ownerInfo = DBRXOnweInfoTools.getInstance().queryOwnerInfoByAccountOrMTel(who);
            if (ownerInfo != null) {
                Intent intent = new Intent(context, ECOwnerDetailActivity.class);
                intent.putExtra("ownerAccount", ownerInfo.getAccount());
                context.startActivity(intent);
            } else {
                EnterpriseManager.doViewContactDetail(context, staff);
            }
        }
    }

    @Override
    public String onBindNickName(Context context, String account, boolean bBind) {
        // An empty or null account is returned unchanged.
        String nickName = account;
        if (!TextUtils.isEmpty(account)) {
            // With bBind set, a steward record takes priority over the employee and VoIP tables.
            if (bBind) {
                RXStewardInfo stewardInfo = DBRXStewardTools.getInstance().queryStewardByAccountOrMTel(account);
                if (stewardInfo != null) {
                    if (TextUtil.isEmpty(stewardInfo.getUsername())) {
                        // A steward without a username is named through its service phone with
                        // bCheck true, so an unknown number yields "" rather than the number
                        // itself.
                        nickName = getName(stewardInfo.getServiceTel(), true);
                    } else {
                        nickName = stewardInfo.getUsername();
                    }
                    return nickName;
                }
            }
            RXEmployee employee = DBRXEmployeeTools.getInstance().queryEmployeeByAccountOrMTel(account);
            if (employee != null) {
                nickName = employee.getUnm();
            } else {
                // Falls back to the VoIP table; an unknown account comes back as the account
                // string itself.
                nickName = getName(account, false);
            }
        }
        return nickName;
    }

    @Override
    public void onBindAvatarView(Context context, ImageView imageView, String account) {
    }

    /**
     * Reads the name from the local VoIP table. On a miss it requests a fetch and returns a
     * fallback: account "u1" with bCheck false starts a fetch and returns "u1", while bCheck true
     * returns "".
     */
    public String getName(String account, boolean bCheck) {
        String nickName;
        RXVoipUserInfo voipUserInfo = DBRXVoipUserInfoTools.getInstance().queryEmployeeByAccountOrMTel(account);
        if (voipUserInfo == null) {
            //验证到本地如果没有，则去服务器获取并更新本地
            if (bCheck) {
                IMPluginHelper.getVOIPUserInfo(account, true);
            } else {
                getVOIPUserInfo(account);
            }
            nickName = bCheck ? "" : account;
        } else {
            nickName = voipUserInfo.getUsername();
        }
        return nickName;
    }

    public void getVOIPUserInfo(String account) {
        IMPluginHelper.getVOIPUserInfo(account, false);
    }

    @Override
    public String onBindAvatarByUrl(Context context, String account) {
        String avatarImageUrl = "";
        if (TextUtils.isEmpty(account)) {
            return avatarImageUrl;
        }

        CustomerServiceHelper.getInstance().getCustom_service();

        // The priority order is the employee URL, then the steward photo for KF accounts, then the
        // VoIP user photo.
        RXEmployee employee = DBRXEmployeeTools.getInstance().queryEmployeeByAccountOrMTel(account);
        if (employee == null) {
            // The match ignores case, so "kf01" and "KF01" both take the steward path.
            if (account.toUpperCase().startsWith("KF")) { //客服账号以KF开头
                RXStewardInfo stewardInfo = DBRXStewardTools.getInstance().queryStewardByAccountOrMTel(account);
                if (stewardInfo != null) {
                    if (!TextUtil.isEmpty(stewardInfo.getPhotourl())) {
                        avatarImageUrl = stewardInfo.getPhotourl();
                    }
                }
            } else {
                RXVoipUserInfo voipUserInfo = DBRXVoipUserInfoTools.getInstance().queryEmployeeByAccountOrMTel(account);
                // On a miss, a fetch is requested and "" is returned for this call.
                if (voipUserInfo == null) {
                    getVOIPUserInfo(account); //去获取数据
                }

                if (voipUserInfo != null) {
                    avatarImageUrl = voipUserInfo.getPhotourl();
                }

            }
        } else {
            avatarImageUrl = employee.getUrl();
        }

        return avatarImageUrl;
    }

    @Override
    public void onReceiveLastMessage(String account) {
        // Only logs the account.
        LogUtil.d(TAG, "onReceiveLastMessage---" + account);
    }
}
