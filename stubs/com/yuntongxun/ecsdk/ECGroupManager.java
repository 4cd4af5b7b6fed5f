/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk;

import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.im.ECAckType;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.ecsdk.im.ECGroupOption;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ECGroupManager {
    public enum InvitationMode { NEED_CONFIRM, FORCE_PULL }

    public interface OnCreateGroupListener { void onCreateGroupComplete(ECError error, ECGroup group); }
    public interface OnDeleteGroupListener { void onDeleteGroupComplete(ECError error, String groupId); }
    public interface OnQuitGroupListener { void onQuitGroupComplete(ECError error, String groupId); }
    public interface OnJoinGroupListener { void onJoinGroupComplete(ECError error, String groupId); }
    public interface OnModifyGroupListener { void onModifyGroupComplete(ECError error, ECGroup group); }
    public interface OnGetGroupDetailListener { void onGetGroupDetailComplete(ECError error, ECGroup group); }
    public interface OnQueryOwnGroupsListener { void onQueryOwnGroupsComplete(ECError error, List<ECGroup> groups); }
    public interface OnSetGroupMessageOptionListener { void onSetGroupMessageOptionComplete(ECError error, String groupId); }
    public interface OnAckJoinGroupRequestListener { void onAckJoinGroupRequestComplete(ECError error, String groupId, String member); }
    public interface OnAckInviteJoinGroupRequestListener { void onAckInviteJoinGroupRequestComplete(ECError error, String groupId); }
    public interface OnInviteJoinGroupListener { void onInviteJoinGroupComplete(ECError error, String groupId, String[] members); }
    public interface OnQueryGroupMembersListener { void onQueryGroupMembersComplete(ECError error, List<ECGroupMember> members); }
    public interface OnDeleteGroupMembersListener { void onDeleteGroupMembersComplete(ECError error, String groupId, List<String> members); }

    private final String account;

    ECGroupManager(String account) {
        this.account = account;
    }

    private static ECError ok() {
        return new ECError(200, "");
    }

    /**
     * The group is kept only in the process-wide Hub, and its id comes from a counter with the
     * prefix "g", whereas the SDK creates the group on its server, which gives the id.
     */
    public void createGroup(ECGroup group, OnCreateGroupListener l) {
        if (group == null || group.getName() == null || group.getName().trim().length() == 0) {
            l.onCreateGroupComplete(new ECError(590010, "group name empty"), null);
            return;
        }
        group.setGroupId(ECDevice.Hub.nextId("g"));
        group.setOwner(account);
        group.setDateCreated(String.valueOf(System.currentTimeMillis()));
        Set<String> m = new LinkedHashSet<>();
        m.add(account);
        ECDevice.Hub.putGroup(group.copy(), m);
        group.setCount(m.size());
        l.onCreateGroupComplete(ok(), group);
    }

    public void inviteJoinGroup(String groupId, String reason, String[] members, InvitationMode mode, OnInviteJoinGroupListener l) {
        ECGroup g = ECDevice.Hub.group(groupId);
        if (g == null) {
            l.onInviteJoinGroupComplete(new ECError(590016, "group not found"), groupId, members);
            return;
        }
        Set<String> m = ECDevice.Hub.members(groupId);
        Collections.addAll(m, members);
        ECDevice.Hub.putGroup(g, m);
        l.onInviteJoinGroupComplete(ok(), groupId, members);
    }

    public void queryGroupMembers(String groupId, OnQueryGroupMembersListener l) {
        List<ECGroupMember> list = new ArrayList<>();
        for (String a : ECDevice.Hub.members(groupId)) {
            ECGroupMember gm = new ECGroupMember();
            gm.setBelong(groupId);
            gm.setVoipAccount(a);
            gm.setDisplayName(a);
            list.add(gm);
        }
        l.onQueryGroupMembersComplete(ECDevice.Hub.group(groupId) == null ? new ECError(590016, "group not found") : ok(), list);
    }

    /** The owner removes a member: the members (the removed one too) get a REMOVE_MEMBER notice. */
    public void deleteGroupMember(String groupId, String member, OnDeleteGroupMembersListener l) {
        ECGroup g = ECDevice.Hub.group(groupId);
        if (g == null || !account.equals(g.getOwner())) {
            l.onDeleteGroupMembersComplete(new ECError(590017, "not owner"), groupId, Collections.singletonList(member));
            return;
        }
        Set<String> m = ECDevice.Hub.members(groupId);
        if (account.equals(member) || !m.remove(member)) {
            l.onDeleteGroupMembersComplete(new ECError(590016, "not a member"), groupId, Collections.singletonList(member));
            return;
        }
        ECGroupNoticeMessage notice = new ECGroupNoticeMessage(ECGroupNoticeMessage.ECGroupMessageType.REMOVE_MEMBER);
        notice.setGroupId(groupId);
        notice.setGroupName(g.getName());
        ECDevice.Hub.groupNotice(groupId, account, notice);
        ECDevice.Hub.putGroup(g, m);
        l.onDeleteGroupMembersComplete(ok(), groupId, Collections.singletonList(member));
    }

    public void deleteGroup(String groupId, OnDeleteGroupListener l) {
        ECGroup g = ECDevice.Hub.group(groupId);
        if (g == null || !account.equals(g.getOwner())) {
            l.onDeleteGroupComplete(new ECError(590017, "not owner"), groupId);
            return;
        }
        ECDevice.Hub.removeGroup(groupId);
        l.onDeleteGroupComplete(ok(), groupId);
    }

    public void quitGroup(String groupId, OnQuitGroupListener l) {
        ECGroup g = ECDevice.Hub.group(groupId);
        Set<String> m = ECDevice.Hub.members(groupId);
        if (g == null || !m.remove(account)) {
            l.onQuitGroupComplete(new ECError(590016, "not a member"), groupId);
            return;
        }
        ECDevice.Hub.putGroup(g, m);
        l.onQuitGroupComplete(ok(), groupId);
    }

    public void joinGroup(String groupId, String reason, OnJoinGroupListener l) {
        ECGroup g = ECDevice.Hub.group(groupId);
        if (g == null) {
            l.onJoinGroupComplete(new ECError(590016, "group not found"), groupId);
            return;
        }
        Set<String> m = ECDevice.Hub.members(groupId);
        m.add(account);
        ECDevice.Hub.putGroup(g, m);
        l.onJoinGroupComplete(ok(), groupId);
    }

    public void modifyGroup(ECGroup group, OnModifyGroupListener l) {
        ECGroup g = ECDevice.Hub.group(group.getGroupId());
        if (g == null) {
            l.onModifyGroupComplete(new ECError(590016, "group not found"), group);
            return;
        }
        if (group.getName() != null) {
            g.setName(group.getName());
        }
        if (group.getDeclare() != null) {
            g.setDeclare(group.getDeclare());
        }
        l.onModifyGroupComplete(ok(), g.copy());
    }

    /**
     * Answered from the main looper, as the SDK answers from the server: the group info screen asks in onResume
     * and only then registers the callback that takes the group's server record (its member count).
     */
    public void getGroupDetail(String groupId, final OnGetGroupDetailListener l) {
        ECGroup g = ECDevice.Hub.group(groupId);
        final ECError error = g == null ? new ECError(590016, "group not found") : ok();
        final ECGroup detail = g == null ? null : g.copy();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onGetGroupDetailComplete(error, detail);
            }
        });
    }

    public void queryOwnGroups(OnQueryOwnGroupsListener l) {
        l.onQueryOwnGroupsComplete(ok(), ECDevice.Hub.groupsOf(account));
    }

    public void setGroupMessageOption(ECGroupOption option, OnSetGroupMessageOptionListener l) {
        l.onSetGroupMessageOptionComplete(ECDevice.Hub.group(option.getGroupId()) == null
                ? new ECError(590016, "group not found") : ok(), option.getGroupId());
    }

    public void ackJoinGroupRequest(String groupId, String member, ECAckType draw, OnAckJoinGroupRequestListener l) {
        ECGroup g = ECDevice.Hub.group(groupId);
        if (g != null && draw == ECAckType.AGREE) {
            Set<String> m = ECDevice.Hub.members(groupId);
            m.add(member);
            ECDevice.Hub.putGroup(g, m);
        }
        l.onAckJoinGroupRequestComplete(g == null ? new ECError(590016, "group not found") : ok(), groupId, member);
    }

    public void ackInviteJoinGroupRequest(String groupId, ECAckType draw, String member, OnAckInviteJoinGroupRequestListener l) {
        ECGroup g = ECDevice.Hub.group(groupId);
        if (g != null && draw == ECAckType.AGREE) {
            Set<String> m = ECDevice.Hub.members(groupId);
            m.add(account);
            ECDevice.Hub.putGroup(g, m);
        }
        l.onAckInviteJoinGroupRequestComplete(g == null ? new ECError(590016, "group not found") : ok(), groupId);
    }
}
