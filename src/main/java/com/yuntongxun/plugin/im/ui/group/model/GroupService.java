/*
 * Wraps the SDK group manager in a lazily created singleton whose static methods start group
 * operations and, inside each SDK completion listener, copy the outcome into the local group,
 * member, conversation and user-setting tables. The operations are syncing the group list,
 * fetching one group's detail, dissolving, quitting, modifying, applying to join, creating,
 * acknowledging requests and setting notification options. One shared Callback, stored by
 * syncGroup or addListener, receives sync, info-change, deletion and error events. Most failures
 * go through onErrorCallback, which notifies that callback and shows a toast. Before calling the
 * SDK, most methods refresh the cached manager from ECDevice, and isSync stops a second list sync
 * from starting while one is still running.
 */
package com.yuntongxun.plugin.im.ui.group.model;

import android.content.Intent;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECAckType;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupOption;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.common.utils.DemoUtils;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.im.dao.bean.RXUserSetting;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupMemberTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXConversationTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBRXUserSettingTools;
import com.yuntongxun.plugin.im.manager.IMPluginHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GroupService {

    /**
     * Suffix added to the owner's user ID to name a newly created group; doCreateGroup looks for
     * it in the returned name to decide whether to replace that name with member nicknames.
     */
    public static final String PRICATE_CHATROOM = "@priategroup.com";

    /**
     * Per-call listener for the two-argument setGroupMessageOption; onComplete receives the group
     * ID taken from the option, not from the SDK reply.
     */
    public interface GroupOptionCallback {
        void onComplete(String groupId);
        void onError(ECError error);
    }

    /**
     * operationGroupApplyOrInvite only ever passes true here; failures go to the shared callback
     * and a toast instead.
     */
    public interface OnAckGroupServiceListener {
        void onAckGroupService(boolean ack);
    }

    /**
     * Held in the single mCallback field, so registering a new listener replaces the previous one.
     */
    public interface Callback {
        void onSyncGroup();
        void onSyncGroupInfo(String groupId);
        void onGroupDel(String groupId);
        void onError(ECError error);
    }

    /**
     * Reassigned from ECDevice before most calls, so it may be null whenever the SDK returns no
     * manager.
     */
    private ECGroupManager mGroupManager;
    /**
     * Set before the list query is sent and cleared on every completion path of that query.
     */
    private boolean isSync = false;
    private List<String> mGroupIds;

    private static final String TAG = "RongXin.GroupService";
    private static GroupService sInstance;
    private Callback mCallback;

    /**
     * The manager captured here may still be null; the static methods fetch it again before use.
     */
    private GroupService() {
        mGroupManager = ECDevice.getECGroupManager();
        // 统计群组
        countGroups();
    }

    /**
     * Builds the instance on first use, and building it also loads the stored group IDs.
     */
    private static GroupService getInstance() {
        if(sInstance == null) {
            sInstance = new GroupService();
        }
        return sInstance;
    }

    private void countGroups() {
        mGroupIds = DBECGroupTools.getInstance().getAllGroupId();
    }
    /**
     * 同步群组列表
     */
    public static void syncGroup(final Callback callbck) {
        // Fetching the manager again lets a sync succeed once the SDK becomes ready after the
        // singleton was first built.
        getInstance().mGroupManager = ECDevice.getECGroupManager();
        // If the manager is null or a sync is already running, the call only logs, and the
        // callback passed in is not stored.
        if(getInstance().mGroupManager != null && !getInstance().isSync) {
            getInstance().isSync = true;
            // Storing the callback here replaces any listener registered through addListener.
            getInstance().mCallback = callbck;
            getInstance().mGroupManager.queryOwnGroups(new ECGroupManager.OnQueryOwnGroupsListener() {

                @Override
                public void onQueryOwnGroupsComplete(ECError ecError, List<ECGroup> ecGroups) {
                    // Success means error code 200 exactly; isSuccess reads the error's code, so
                    // the SDK must pass a non-null error object on every completion.
                    if (getInstance().isSuccess(ecError)) {
                        if(ecGroups != null && !ecGroups.isEmpty()) {
                            LogUtil.d(TAG, "[syncGroup] groups size :" + ecGroups.size());
                            // 所有已经加群的群组ID
                            List<String> joinedGroup = DBECGroupTools.getInstance().getAllGroupIdBy(true);
                            // IDs of the groups the server still returns, compared below against
                            // the groups marked as joined locally.
                            List<String> groupIds = new ArrayList<String>();
                            for(ECGroup group : ecGroups) {
                                groupIds.add(group.getGroupId());
                            }
                            // 删除当前已存在而服务端已经解散或退出的群组
                            if(!joinedGroup.isEmpty()) {
                                for(String groupId : joinedGroup) {
                                    // Example: locally joined A, B, C and the server returns A, C,
                                    // so B is marked not joined and its conversation is deleted;
                                    // B's group record itself is kept.
                                    if(!groupIds.contains(groupId)) {
                                        // 更新加群状态
                                        DBECGroupTools.getInstance().updateJoinStatus(groupId, false);
                                        // 删除首页会话
                                        DBRXConversationTools.getInstance().deleteChatting(groupId, false);
                                    }
                                }
                            }
                            // 保存群组元数据
                            DBECGroupTools.getInstance().insertGroupInfos(ecGroups, 1);
                            // 更新群组列表
                            DBECGroupTools.getInstance().insert(ecGroups, true);
                            // Cleared only after both database writes and before the callback
                            // runs, so a listener reacting to onSyncGroup may start another sync.
                            getInstance().isSync = false;

                            if(getInstance().mCallback != null) {
                                getInstance().mCallback.onSyncGroup();
                            }

                            // The broadcast reaches components that are not the registered
                            // Callback, so they can reload after a successful sync.
                            RongXinApplicationContext.getContext().sendBroadcast(
                                    new Intent("com.yuntongxun.rongxin.ACTION_SYNC_GROUP"));

                        } else {
                            // 删除所有群组信息
                            DBECGroupTools.getInstance().deleteAll();
                            // A null or empty server list deletes every local group row; in this
                            // branch neither the callback nor the broadcast fires.
                            getInstance().isSync = false;
                        }
                    } else {
                        getInstance().isSync = false;
                        // onErrorCallback replaces the SDK message with this text while keeping
                        // the original error code.
                        onErrorCallback(ecError.errorCode, "同步群组失败");
                    }

                }
            });
        } else {
            LogUtil.e(TAG, "SDK not ready or isSync " + getInstance().isSync);
        }
    }

    /**
     * Unlike syncGroup, this does not touch mGroupManager or isSync, and it does nothing when the
     * SDK has no manager.
     */
    public static void syncGroupInfo(final String groupId) {
        ECGroupManager groupManager = ECDevice.getECGroupManager();
        if(groupManager != null) {
            groupManager.getGroupDetail(groupId, new ECGroupManager.OnGetGroupDetailListener() {

                @Override
                public void onGetGroupDetailComplete(ECError ecError, ECGroup ecGroup) {
                    if (getInstance().isSuccess(ecError)) {
                        // A successful reply with a null group changes nothing and notifies no
                        // one.
                        if (ecGroup != null) {
                            // 更新群组元数据
                            DBECGroupTools.getInstance().update(ecGroup);
                            if(getInstance().mCallback != null) {
                                getInstance().mCallback.onSyncGroupInfo(groupId);
                            }
                        }
                    } else {
                        onErrorCallback(ecError.errorCode, "同步群组信息失败");
                    }
                }
            });
        }
    }

    /**
     * 解散群组
     */
    public static void disGroup(final String groupId) {
        // Only refreshes the cached field; the next line uses it without a null check.
        getGroupManager();
        getInstance().mGroupManager.deleteGroup(groupId, new ECGroupManager.OnDeleteGroupListener() {

            @Override
            public void onDeleteGroupComplete(ECError ecError, String groupId) {
                // Error code 590019 takes the same local cleanup path as success: member records,
                // then the conversation, then the group row.
                if (getInstance().isSuccess(ecError) || ecError.errorCode == 590019) {
                    // 删除群组成员记录
                    DBECGroupMemberTools.getInstance().del(groupId);
                    // 删除会话
                    DBRXConversationTools.getInstance().deleteChatting(groupId, false);
                    // 删除群组信息
                    ECGroup ecGroup = DBECGroupTools.getInstance().getECGroup(groupId);
                    // The stored ECGroup is looked up first because delete takes the object, not
                    // the ID; a group with no stored row is skipped.
                    if(ecGroup != null) {
                        DBECGroupTools.getInstance().delete(ecGroup);
                    }
                    if(getInstance().mCallback != null) {
                        getInstance().mCallback.onGroupDel(groupId);
                    }
                } else {
                    // On failure the shared callback hears twice: once with the SDK error, then
                    // again through onErrorCallback with the toast text.
                    if(getInstance().mCallback != null) {
                        getInstance().mCallback.onError(ecError);
                    }
                    onErrorCallback(ecError.errorCode, "解散群组失败");
                }
            }
        });
    }

    /**
     * 退出群组
     */
    public static void quitGroup(final String groupId) {
        getGroupManager();
        getInstance().mGroupManager.quitGroup(groupId, new ECGroupManager.OnQuitGroupListener() {
            @Override
            public void onQuitGroupComplete(ECError ecError, String groupId) {
                // Same cleanup as disGroup, including treating 590019 as success, except that the
                // conversation is deleted after the group row.
                if (getInstance().isSuccess(ecError) || ecError.errorCode == 590019) {
                    // 删除群组成员记录
                    DBECGroupMemberTools.getInstance().del(groupId);
                    // 删除群组信息
                    ECGroup ecGroup = DBECGroupTools.getInstance().getECGroup(groupId);
                    if(ecGroup != null) {
                        DBECGroupTools.getInstance().delete(ecGroup);
                    }

                    DBRXConversationTools.getInstance().deleteChatting(groupId, false);
                    if(getInstance().mCallback != null) {
                        getInstance().mCallback.onGroupDel(groupId);
                    }
                } else {
                    if(getInstance().mCallback != null) {
                        getInstance().mCallback.onError(ecError);
                    }
                    onErrorCallback(ecError.errorCode, "退出群组失败");
                }
            }
        });
    }

    /**
     * 修改群组信息
     */
    public static void modifyGroup(final ECGroup ecGroup) {
        getGroupManager();
        // The listener's ecGroup parameter shadows the argument, so the group returned by the
        // server, not the one sent, is written to the database.
        getInstance().mGroupManager.modifyGroup(ecGroup, new ECGroupManager.OnModifyGroupListener() {

            @Override
            public void onModifyGroupComplete(ECError ecError, ECGroup ecGroup) {
                if (getInstance().isSuccess(ecError)) {
                    // 修改群组信息
                    DBECGroupTools.getInstance().update(ecGroup);
                    if(getInstance().mCallback != null) {
                        getInstance().mCallback.onSyncGroupInfo(ecGroup.getGroupId());
                    }
                } else {
                    // The SDK's own message becomes both the toast text and the reason passed to
                    // the callback.
                    onErrorCallback(ecError.errorCode, ecError.errorMsg);
                }
            }
        });
    }

    /**
     * Same update as the one-argument form, plus an EventBus post and a notice-log broadcast whose
     * text depends on mode.
     */
    public static void modifyGroup(final ECGroup ecGroup, final int mode) {
        getGroupManager();
        getInstance().mGroupManager.modifyGroup(ecGroup, new ECGroupManager.OnModifyGroupListener() {

            @Override
            public void onModifyGroupComplete(ECError ecError, ECGroup ecGroup) {
                if (getInstance().isSuccess(ecError)) {
                    // 修改群组信息
                    DBECGroupTools.getInstance().update(ecGroup);
                    // Posts the bare group ID string, so only EventBus subscribers that take a
                    // String receive it.
                    EventBus.getDefault().post(ecGroup.getGroupId());
                    if(getInstance().mCallback != null) {
                        getInstance().mCallback.onSyncGroupInfo(ecGroup.getGroupId());
                    }
                    // 插入通知消息
                    Intent intent = new Intent("com.hisun.laidian.intent.CASIntent.ACTION_IM_GROUP_NOTICE_LOG_INIT");
                    String fromName = "xx";

                    // 4: 修改群名称, 5: 修改群公告
                    if(mode == 4) {
                        intent.putExtra("text", fromName +"修改了群名称");
                    } else if(mode == 5) {
                        intent.putExtra("text", fromName+"修改了群公告");
                    }
                    RongXinApplicationContext.getContext().sendBroadcast(intent);
                } else {
                    onErrorCallback(ecError.errorCode, "修改群组信息失败");
                }
            }
        });
    }

    /**
     * 错误回调
     */
    private static void onErrorCallback(int code, String reason) {
        // The toast is shown even when no callback is registered.
        if(getInstance().mCallback != null) {
            getInstance().mCallback.onError(new ECError(code, reason));
        }
        ToastUtil.showMessage(reason);
    }

    /**
     * 申请加入群组
     */
    public static void applyGroup(final String groupId, String reason, final OnApplyGroupCallbackListener l) {
        getGroupManager();
        // The listener's groupId parameter shadows the argument, so the ID reported by the SDK is
        // the one used for cleanup.
        getInstance().mGroupManager.joinGroup(groupId, reason, new ECGroupManager.OnJoinGroupListener() {

            @Override
            public void onJoinGroupComplete(ECError ecError, String groupId) {
                // Code 200 or 590017 reports true; any other code reports false, and 590010 also
                // deletes the local group row first.
                if (!getInstance().isSuccess(ecError) && 590017 != ecError.errorCode) {
                    if (590010 == ecError.errorCode) {
                        // 删除群组信息
                        ECGroup ecGroup = DBECGroupTools.getInstance().getECGroup(groupId);
                        if(ecGroup != null) {
                            DBECGroupTools.getInstance().delete(ecGroup);
                        }
                    }
                    // The failure toast is shown only when a listener was supplied.
                    if(l != null) {
                        if(ecError != null) {
                            ToastUtil.showMessage("申请加入群组失败["+ ecError.errorCode +"]");
                        }
                        l.onApplyGroup(false);
                    }
                } else if(l != null) {
                    l.onApplyGroup(true);
                }
            }
        });
    }

    /**
     * Returns nothing; it only overwrites the cached field, which may become null.
     */
    private static void getGroupManager() {
        getInstance().mGroupManager = ECDevice.getECGroupManager();
    }

    /**
     * 创建群组
     */
    public static void doCreateGroup(final String[] members, final ECGroupManager.OnInviteJoinGroupListener l) {
        // A null or empty member array creates nothing, and the listener is never called.
        if(members != null && members.length >= 1) {
            ECGroup group = new ECGroup();
            // 群组名称
            group.setName(AppMgr.getUserId() + PRICATE_CHATROOM);
            // 群组简介
            group.setDeclare("");
            // 群类型
            group.setGroupType(0);
            // 验证
            group.setPermission(ECGroup.Permission.NEED_AUTH);
            group.setOwner(AppMgr.getUserId());
            // 创建群组
            getGroupManager();

            getInstance().mGroupManager.createGroup(group, new ECGroupManager.OnCreateGroupListener() {

                @Override
                public void onCreateGroupComplete(ECError ecError, ECGroup ecGroup) {
                    if(getInstance().isSuccess(ecError)) {
                        // When the returned name still carries the suffix, the local copy is
                        // renamed to the members' nicknames joined by commas; for example,
                        // nicknames "Ann" and "Bob" give "Ann,Bob". This method does not send that
                        // name to the server.
                        if (ecGroup.getName() != null && ecGroup.getName().endsWith(PRICATE_CHATROOM)) {
                            List<String> contactName = new ArrayList<String>();
                            for (String contact : members) {
                                contactName.add(IMPluginHelper.initNickName(RongXinApplicationContext.getContext(), contact));
                            }
                            String chatroomName = DemoUtils.listToString(contactName, ",");
                            ecGroup.setName(chatroomName);
                        }
                        // 保存群组信息
                        DBECGroupTools.getInstance().insert(ecGroup, true);
                        // 拉人
                        GroupMemberService.inviteMembers(ecGroup.getGroupId(), "", 1, members, l);
                    } else {
                        onErrorCallback(ecError.errorCode, "创建群组失败");
                    }
                }
            });
        }
    }

    public static void operationGroupApplyOrInvite(boolean invite, final String groupId, final String member,
                                                   ECAckType draw, final OnAckGroupServiceListener listener) {
        getGroupManager();
        // A false invite acknowledges a join request for member; a true invite acknowledges an
        // invitation, and that SDK call takes draw before member.
        if(!invite) {
            getInstance().mGroupManager.ackJoinGroupRequest(groupId, member, draw, new ECGroupManager.OnAckJoinGroupRequestListener() {

                @Override
                public void onAckJoinGroupRequestComplete(ECError ecError, String groupId, String member) {
                    if(getInstance().isSuccess(ecError)) {
                        if(listener != null) {
                            listener.onAckGroupService(true);
                        }

                    } else {
                        onErrorCallback(ecError.errorCode, "操作失败");
                    }
                }
            });
        } else {
            getInstance().mGroupManager.ackInviteJoinGroupRequest(groupId, draw, member, new ECGroupManager.OnAckInviteJoinGroupRequestListener() {

                @Override
                public void onAckInviteJoinGroupRequestComplete(ECError ecError, String groupId) {
                    if(getInstance().isSuccess(ecError)) {
                        if(listener != null) {
                            listener.onAckGroupService(true);
                        }
                    } else {
                        onErrorCallback(ecError.errorCode, "操作失败");
                    }
                }
            });
        }
    }

    /**
     * 设置群消息提醒选项
     */
    public static void setGroupMessageOption(final ECGroupOption option) {
        getGroupManager();
        getInstance().mGroupManager.setGroupMessageOption(option, new ECGroupManager.OnSetGroupMessageOptionListener() {

            @Override
            public void onSetGroupMessageOptionComplete(ECError ecError, String groupId) {
                if (getInstance().isSuccess(ecError)) {
                    // Stores the rule's ordinal, so the stored number depends on the declaration
                    // order of ECGroupOption.Rule.
                    DBECGroupTools.getInstance().updateGroupNofity(option.getRule().ordinal(), option.getGroupId());
                    // The user setting is keyed by the group ID from the SDK reply, while the
                    // group row and the callback use the option's group ID.
                    updateNotice(groupId, option.getRule());
                    if(getInstance().mCallback != null) {
                        getInstance().mCallback.onSyncGroupInfo(option.getGroupId());
                    }
                } else {
                    onErrorCallback(ecError.errorCode, "操作失败");
                }
            }
        });
    }

    /**
     * Reports to a per-call listener instead of the shared callback; its failure toast includes
     * the error code.
     */
    public static void setGroupMessageOption(final ECGroupOption option, final GroupOptionCallback listener) {
        getGroupManager();
        getInstance().mGroupManager.setGroupMessageOption(option, new ECGroupManager.OnSetGroupMessageOptionListener() {

            @Override
            public void onSetGroupMessageOptionComplete(ECError ecError, String groupId) {
                if (getInstance().isSuccess(ecError)) {
                    DBECGroupTools.getInstance().updateGroupNofity(option.getRule().ordinal(), option.getGroupId());
                    updateNotice(groupId, option.getRule());
                    if(listener != null) {
                        listener.onComplete(option.getGroupId());
                    }
                } else {
                    if(listener != null) {
                        listener.onError(ecError);
                    }
                    ToastUtil.showMessage("操作失败[" + ecError.errorCode+"]");
                }
            }
        });
    }

    private static void updateNotice(String groupId, ECGroupOption.Rule rule) {
        RXUserSetting rxSetting = DBRXUserSettingTools.getInstance().getUserSetting(groupId);
        // An empty username is taken to mean there is no stored setting, so a row is inserted
        // first and then updated below.
        if(TextUtil.isEmpty(rxSetting.getUsername())) {
            rxSetting.setUsername(groupId);
            DBRXUserSettingTools.getInstance().insert(rxSetting);
        }
        // Message notifications are turned on only for Rule.NORMAL; every other rule turns them
        // off.
        rxSetting.setNewMsgNotification(rule == ECGroupOption.Rule.NORMAL);
        rxSetting.setUsername(groupId);
        DBRXUserSettingTools.getInstance().update(rxSetting);
    }

    private boolean isSuccess(ECError error) {
        return error.errorCode == 200;
    }

    /**
     * Replaces whatever callback is stored, including one set by syncGroup.
     */
    public static void addListener(Callback callback) {
        getInstance().mCallback = callback;
    }

    public static void removeListener(Callback callback) {
        // Clears the field only for the same instance, so a component that unregisters late does
        // not remove a newer listener.
        if (getInstance().mCallback == callback) {
            getInstance().mCallback = null;
        }
    }

    /**
     * Receives true when the join request succeeds or returns 590017, and false otherwise.
     */
    public interface OnApplyGroupCallbackListener {
        void onApplyGroup(boolean isApply);
    }
}
