/* Member cells of the group info screen; for the group owner two action cells (add, remove) follow the members. */
package com.yuntongxun.plugin.im.ui.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECGroupMember;
import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.common.common.dialog.ECProgressDialog;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupMemberTools;
import com.yuntongxun.plugin.im.dao.dbtools.DBECGroupTools;
import com.yuntongxun.plugin.im.manager.IMPluginHelper;
import com.yuntongxun.plugin.im.ui.group.model.GroupMemberService;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs the member grid of one group from the local member table. The current user counts as owner
 * only when the stored group names them as owner. notifyChange reloads the members and the owner
 * flag, and changeDelMode switches on the remove badges.
 */
public class HeadAdapter extends BaseAdapter {

    private final Context mContext;
    /** Stands for the two action cells, which are no member. */
    private final ECGroupMember mActionItem;
    private final String mGroupId;
    private final List<ECGroupMember> mMembers = new ArrayList<>();
    /**
     * Recomputed on each notifyChange and never set from outside; it decides whether the two
     * action cells exist.
     */
    private boolean mOwner;
    /**
     * Public and toggled by changeDelMode; notifyChange forces it off for non-owners.
     */
    public boolean isDelMode;

    public HeadAdapter(Context context, ECGroupMember actionItem, String groupId) {
        mContext = context;
        mActionItem = actionItem;
        mGroupId = groupId;
        // Loads in the constructor so the first layout pass already has members and the owner
        // flag.
        notifyChange();
    }

    /** Reloads the members stored for the group. */
    public void notifyChange() {
        mMembers.clear();
        List<ECGroupMember> members = DBECGroupMemberTools.getInstance().querySubGroupMembers(mGroupId, 0);
        if (members != null) {
            mMembers.addAll(members);
        }
        ECGroup group = DBECGroupTools.getInstance().getECGroup(mGroupId);
        // A group missing from the local store counts as not owned, so no action cells and no
        // delete mode.
        mOwner = group != null && AppMgr.getUserId().equals(group.getOwner());
        // Clears delete mode so a user who is no longer owner never keeps seeing remove badges.
        if (!mOwner) {
            isDelMode = false;
        }
        notifyDataSetChanged();
    }

    public void changeDelMode() {
        isDelMode = !isDelMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 5 members and an owner give 7 cells, where positions 5 and 6 are the action
        // cells.
        return mMembers.size() + (mOwner ? 2 : 0);
    }

    @Override
    public Object getItem(int position) {
        // Both action positions return the same action item, so callers must tell add from remove
        // by position, not by the returned object.
        return position < mMembers.size() ? mMembers.get(position) : mActionItem;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.group_head_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.head_name);
        ImageView del = (ImageView) convertView.findViewById(R.id.head_del);
        // Hidden first because a recycled view may come from a member row whose badge was showing.
        del.setVisibility(View.GONE);
        if (position >= mMembers.size()) {
            // The first cell after the members is add and the second is remove; with 5 members,
            // position 5 shows "+" and position 6 shows "-".
            name.setText(position == mMembers.size() ? "+" : "-");
            return convertView;
        }
        final ECGroupMember member = mMembers.get(position);
        name.setText(IMPluginHelper.initNickName(mContext, member.getVoipAccount()));
        // the owner cannot remove himself
        if (isDelMode && !AppMgr.getUserId().equals(member.getVoipAccount())) {
            del.setVisibility(View.VISIBLE);
            // The listener is rebound on every getView and captures this row's member, so a
            // recycled view never removes the member it showed before.
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doRemoveMember(mContext, member);
                }
            });
        }
        return convertView;
    }

    /** Removes the member from the group on the server, then from the stored members, and syncs the members again. */
    public void doRemoveMember(Context context, final ECGroupMember member) {
        ECGroupManager manager = ECDevice.getECGroupManager();
        // When the SDK manager is missing or the member is null, it returns quietly before any
        // dialog is shown.
        if (manager == null || member == null) {
            return;
        }
        // The dialog is shown before the request and dismissed first thing in the callback, on
        // success and on failure alike.
        final ECProgressDialog dialog = new ECProgressDialog(context, R.string.group_remove_member_posting);
        dialog.show();
        manager.deleteGroupMember(mGroupId, member.getVoipAccount(), new ECGroupManager.OnDeleteGroupMembersListener() {
            @Override
            public void onDeleteGroupMembersComplete(ECError error, String groupId, List<String> members) {
                dialog.dismiss();
                // Only error code 200 counts as success; a null error is treated as failure.
                if (error == null || error.errorCode != 200) {
                    ToastUtil.showMessage(R.string.group_remove_member_failed);
                    return;
                }
                // The local row is deleted and the grid reloaded at once, so the member disappears
                // before the server sync below rewrites the table.
                DBECGroupMemberTools.getInstance().delMember(groupId, member.getVoipAccount());
                notifyChange();
                // the member sync also brings the group's new count from the server
                GroupMemberService.synsGroupMember(groupId);
            }
        });
    }
}
