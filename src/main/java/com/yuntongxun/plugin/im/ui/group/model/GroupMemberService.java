/* Group member sync and invitations: members are fetched from the SDK, stored per group and listeners told. */
package com.yuntongxun.plugin.im.ui.group.model;

import android.content.Context;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupMemberTools;
import com.yuntongxun.plugin.im.manager.OnCreateGroupStateListener;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helper around the SDK group manager. synsGroupMember replaces a group's stored members
 * with the server list and then tells every registered listener. All invite overloads end in the
 * private inviteMembers, which sends the request, syncs members when the invite succeeds and
 * forwards the result to the caller's callback.
 */
public class GroupMemberService {

    public interface OnSynsGroupMemberListener {
        void onSynsGroupMember(String groupId);
    }

    /**
     * A static list, so it keeps each listener referenced until removeListener is called.
     */
    private static final List<OnSynsGroupMemberListener> sListeners = new ArrayList<>();

    public static void addListener(OnSynsGroupMemberListener l) {
        // Null and duplicate listeners are ignored, so each registered listener hears about each
        // sync once.
        if (l != null && !sListeners.contains(l)) {
            sListeners.add(l);
        }
    }

    public static void removeListener(OnSynsGroupMemberListener l) {
        sListeners.remove(l);
    }

    /**
     * Does the same as synsGroupMember.
     */
    public static void synsGroupMemberPage(String groupId) {
        synsGroupMember(groupId);
    }

    public static void synsGroupMember(final String groupId) {
        ECGroupManager manager = ECDevice.getECGroupManager();
        // Returns quietly, and no listener is told.
        if (manager == null || groupId == null) {
            return;
        }
        manager.queryGroupMembers(groupId, new ECGroupManager.OnQueryGroupMembersListener() {
            @Override
            public void onQueryGroupMembersComplete(ECError error, List<ECGroupMember> members) {
                // On failure or a null list, the stored members stay as they were and listeners
                // are not called.
                if (error == null || error.errorCode != 200 || members == null) {
                    return;
                }
                for (ECGroupMember member : members) {
                    // Tags each member with its group before storing, so stored rows can be found
                    // by group id.
                    member.setBelong(groupId);
                }
                // Delete, then insert, so the stored list ends up exactly equal to the server list
                // and members who left drop out.
                DBECGroupMemberTools.getInstance().del(groupId);
                DBECGroupMemberTools.getInstance().insert(members, true);
                // Iterates over a copy so a listener can add or remove itself inside its callback
                // without a ConcurrentModificationException.
                for (OnSynsGroupMemberListener l : new ArrayList<>(sListeners)) {
                    l.onSynsGroupMember(groupId);
                }
            }
        });
    }

    public static void inviteMembers(String groupId, String reason, ECGroupManager.InvitationMode mode, String[] members) {
        // Passes no callback, so the only visible effect of success is the member sync.
        inviteMembers(groupId, reason, mode, members, null);
    }

    public static void inviteMembers(String groupId, String reason, int mode, String[] members,
                                     ECGroupManager.OnInviteJoinGroupListener l) {
        // The int maps to a mode: 1 means FORCE_PULL, and any other value, such as 0 or 2, means
        // NEED_CONFIRM.
        inviteMembers(groupId, reason, mode == 1 ? ECGroupManager.InvitationMode.FORCE_PULL
                : ECGroupManager.InvitationMode.NEED_CONFIRM, members, l);
    }

    public static void inviteMembers(final Context context, String groupId, String reason,
                                     ECGroupManager.InvitationMode mode, String[] members,
                                     final OnCreateGroupStateListener listener) {
        // Translates the SDK result: code 200 calls onSuccess with the context and group id, and
        // anything else, including a null error, calls onFailed.
        inviteMembers(groupId, reason, mode, members, new ECGroupManager.OnInviteJoinGroupListener() {
            @Override
            public void onInviteJoinGroupComplete(ECError error, String groupId, String[] members) {
                // With no listener nothing is reported, although a successful invite still syncs
                // members.
                if (listener == null) {
                    return;
                }
                if (error != null && error.errorCode == 200) {
                    listener.onSuccess(context, groupId);
                } else {
                    listener.onFailed();
                }
            }
        });
    }

    private static void inviteMembers(final String groupId, String reason, ECGroupManager.InvitationMode mode,
                                      String[] members, final ECGroupManager.OnInviteJoinGroupListener l) {
        ECGroupManager manager = ECDevice.getECGroupManager();
        // With no manager or no members, no request is sent and the callback gets an error built
        // here, synchronously, together with the same members array.
        if (manager == null || members == null || members.length == 0) {
            if (l != null) {
                l.onInviteJoinGroupComplete(new ECError(171139, "invite failed"), groupId, members);
            }
            return;
        }
        manager.inviteJoinGroup(groupId, reason, members, mode, new ECGroupManager.OnInviteJoinGroupListener() {
            @Override
            public void onInviteJoinGroupComplete(ECError error, String id, String[] invited) {
                if (error != null && error.errorCode == 200) {
                    // Uses the group id passed in, not the id from the callback, to choose which
                    // group's members to resync.
                    synsGroupMember(groupId);
                }
                if (l != null) {
                    l.onInviteJoinGroupComplete(error, id, invited);
                }
            }
        });
    }

    /** Sends a plain text line into the group, e.g. "张三发起群聊". */
    public static void sendGroupNoticeMessage(String groupId, String text) {
        // The message is built as sent by the current user, with the group as both target and
        // session, stamped with the current time, and sending is left to IMChattingHelper.
        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
        msg.setFrom(AppMgr.getUserId());
        msg.setTo(groupId);
        msg.setSessionId(groupId);
        msg.setDirection(ECMessage.Direction.SEND);
        msg.setMsgTime(System.currentTimeMillis());
        msg.setBody(new ECTextMessageBody(text));
        IMChattingHelper.getInstance().sendECMessage(msg);
    }
}
