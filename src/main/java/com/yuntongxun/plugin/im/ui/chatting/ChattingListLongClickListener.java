/*
 * Builds and handles the long-press menu for chat rows. From the tag's message it assembles action
 * labels based on the stored message type, direction, send status, userData keys and owner checks,
 * then shows them in an ECListDialog. A picked entry is routed back by its label string to
 * handleContentMenuClick, so the labels added to the list and the switch cases must stay
 * identical. Deletion is confirmed in an alert before the database row is removed, and revoke
 * results arrive in an asynchronous callback.
 */
package com.yuntongxun.plugin.im.ui.chatting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;

import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;
import com.yuntongxun.ecsdk.im.ECPreviewMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.plugin.common.common.dialog.ECAlertDialog;
import com.yuntongxun.plugin.common.common.dialog.ECListDialog;
import com.yuntongxun.plugin.common.common.utils.ClipboardUtils;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.TextUtil;
import com.yuntongxun.plugin.common.common.utils.ToastUtil;
import com.yuntongxun.plugin.common.common.utils.UserData;
import com.yuntongxun.plugin.common.view.CustomserviceManger;
import com.yuntongxun.plugin.greendao3.helper.DaoMasterHelper;
import com.yuntongxun.plugin.im.R;
import com.yuntongxun.plugin.im.dao.dbtools.DBECMessageTools;
import com.yuntongxun.plugin.im.manager.IMPluginManager;
import com.yuntongxun.plugin.im.manager.OnReturnIdsCallback;
import com.yuntongxun.plugin.im.manager.RETURN_TYPE;
import com.yuntongxun.plugin.im.ui.chatting.fragment.ChattingFragment;
import com.yuntongxun.plugin.im.ui.chatting.helper.IMChattingHelper;
import com.yuntongxun.plugin.im.ui.chatting.model.ViewHolderTag;
import com.yuntongxun.plugin.rxcontacts.dao.DBRXOnweInfoTools;
import com.yuntongxun.plugin.rxcontacts.dao.bean.RXOwnerInfo;

import java.util.ArrayList;
import java.util.List;

public class ChattingListLongClickListener implements View.OnLongClickListener {

    private ChattingFragment mContext;
    /**
     * Account or mobile number used to look up owner info; a found record hides revoke for
     * ordinary messages.
     */
    private String userName;

    public ChattingListLongClickListener(ChattingFragment context, String name) {
        mContext = context;
        userName = name;
    }

    @Override
    public boolean onLongClick(View v) {
        LogUtil.d(getClass().getName(), "ChattingListLongClickListener onLongClick");
        // Returns true only when the tag and its message exist, which consumes the long press so
        // it is not also treated as a click.
        boolean handler = false;
        ViewHolderTag viewHolder = (ViewHolderTag) v.getTag();
        if ((viewHolder != null) &&  viewHolder.detail != null) {
            contentLongClick(viewHolder.detail);
            handler = true;
        }
        return handler;
    }


    public void contentLongClick(ECMessage item) {
        String userData = item.getUserData();
        String message_type = UserData.getInstance().getResultByKey(userData, "com.yuntongxun.rongxin.message_type");

        // A non-empty SmileyEmoji entry in userData hides the copy option.
        String smiley_emoji = UserData.getInstance().getResultByKey(userData, "SmileyEmoji");

        RXOwnerInfo ownerInfo = DBRXOnweInfoTools.getInstance().queryOwnerInfoByAccountOrMTel(userName);


        final List<String> strings = new ArrayList<String>();

        // The menu depends on the type stored in the database. Red-packet and call-record messages
        // get delete only. Burn messages may add revoke. All others may add copy and revoke.
        // Delete is appended last in every case.
        UserData.messagType storedType = DBECMessageTools.getInstance().getMessageType(item.getMsgId());
        if (storedType == UserData.messagType.ReadPacketInfoMsg || storedType == UserData.messagType.ReadPacketStateMsg || storedType == UserData.messagType.VOICE_CALL || storedType == UserData.messagType.VIDEO_CALL) {
            // 红包与通话记录消息只能删除
        } else if (storedType == UserData.messagType.BurnMsg || storedType == UserData.messagType.BurnMsg_OPEN) {

            // Revoke for burn messages needs no message_type in userData, an outgoing direction
            // and a status of SUCCESS or READ.
            if (TextUtil.isEmpty(message_type) && (item.getDirection() == ECMessage.Direction.SEND) && ((item.getMsgStatus() == ECMessage.MessageStatus.SUCCESS) || (item.getMsgStatus() == ECMessage.MessageStatus.READ))) {
                strings.add("撤回");
            }


        } else {

            boolean isOwner = CustomserviceManger.getInstance().isOwner();


            if (item.getType() == ECMessage.Type.LOCATION) {

            } else {
                // Copy appears only for text messages that are not friend cards and carry no emoji
                // marker; location messages never get it.
                if (item.getType() == ECMessage.Type.TXT && !UserData.messagType.FriendCardMsg.toString().equals(message_type) && TextUtils.isEmpty(smiley_emoji)) {
                    strings.add("复制");
                }
            }


            // Ordinary messages also need no owner info for userName and no owner flag from
            // CustomserviceManger before revoke is offered. Example: a sent text with status
            // SUCCESS, no message_type and both checks passing gives copy, revoke, delete.
            if (( ownerInfo == null && !isOwner) && TextUtil.isEmpty(message_type)) {

                if ((item.getDirection() == ECMessage.Direction.SEND) && ((item.getMsgStatus() == ECMessage.MessageStatus.SUCCESS) || (item.getMsgStatus() == ECMessage.MessageStatus.READ))) {
                    strings.add("撤回");
                }

            }

        }
        strings.add("删除");
        ECListDialog dialog = new ECListDialog(mContext.getActivity(), strings);
        dialog.setOnDialogItemClickListener(new ECListDialog.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(Dialog d, int position) {
                // position indexes the same list the dialog shows, so the chosen label reaches
                // handleContentMenuClick unchanged.
                handleContentMenuClick(item, strings.get(position));
            }
        });

        // An empty ColorDrawable gives the dialog window a blank background, and the title is
        // hidden.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.setTitleVisibility(View.GONE);
        dialog.show();
    }

    /**
     * 长按处理过程
     *
     * @param str
     */
    private void handleContentMenuClick(final ECMessage msg, String str) {
        // Dispatch is by exact label text; a label without a matching case does nothing.
        switch (str) {
            case "复制":
                try {
                    // Only text bodies are copied; any other type is ignored, and exceptions are
                    // logged without a message to the user.
                    if (msg.getType() == ECMessage.Type.TXT) {
                        ECTextMessageBody body = (ECTextMessageBody) msg.getBody();
                        ClipboardUtils.copyFromEdit(mContext.getActivity(), mContext.getString(R.string.app_pic), body.getMessage());
                        ToastUtil.showMessage(R.string.app_copy_ok);
                    }
                } catch (Exception e) {
                    LogUtil.e(getClass().getName(), "clip.setText error ");
                }
                break;
            case "删除":
                doDelMsgTips(msg);
                break;
            case "转发":
                if (IMPluginManager.getManager().onReturnIdsClickListener !=null){
                    // Forward asks the registered listener for contact ids. For each returned id
                    // it builds a message of the same type, reusing the original body and userData
                    // and setting its id from the current time, then sends it through the helper.
                    IMPluginManager.getManager().onReturnIdsClickListener.onReturnIdsClick(mContext.getContext(), null, RETURN_TYPE.TRANSMIT_CONTACTID, new OnReturnIdsCallback() {
                        @Override
                        public void returnIds(String... id){
                            for(int i=0;i<id.length;i++){
                                        ECMessage forwardMsg = ECMessage.createECMessage(msg.getType());
                                        forwardMsg.setBody(msg.getBody());
                                        forwardMsg.setId(System.currentTimeMillis());
                                        forwardMsg.setTo(id[i]);
                                        forwardMsg.setUserData(msg.getUserData());
                                        IMChattingHelper.getInstance().sendECMessage(forwardMsg);

                            }
                        }
                    });
                }

                break;
            case "收藏":

                if (IMPluginManager.getManager().onCollectClickListener != null) {
                    IMPluginManager.getManager().onCollectClickListener.OnCollectClick(mContext.getActivity(), msg);
                }

                break;
            case "分享":
                if (msg.getType() == ECMessage.Type.IMAGE ||
                        msg.getType() == ECMessage.Type.RICH_TEXT) {
                    if (msg.getType() == ECMessage.Type.IMAGE) {
                        ECImageMessageBody imageBody = (ECImageMessageBody) msg.getBody();
                    } else {
                        ECPreviewMessageBody previewBody = (ECPreviewMessageBody) msg.getBody();
                    }
                }
                break;
            case "撤回":

                // The revoke result is checked by error code. 200 deletes the local message and
                // inserts a revoke notice. 580033 shows the two-minute limit toast. Any other code
                // is shown raw in a toast.
                IMChattingHelper.getInstance().revokeMessage(msg, new ECChatManager.OnRevokeMessageListener() {
                    @Override
                    public void onRevokeMessage(ECError ecError, ECMessage ecMessage) {
                        LogUtil.d(getClass().getSimpleName(), "revokeMessage ecError code " + ecError.errorCode);
                        if (ecError.errorCode == 200) {
                            DBECMessageTools.getInstance().delete(msg);

                            IMChattingHelper.insertRevokeNoticeMsg(msg);
                        } else if (ecError.errorCode == 580033) {
                            ToastUtil.showMessage("只能撤回2分钟以内的消息");
                        } else {
                            ToastUtil.showMessage("ecError.errorCode " + ecError.errorCode);
                        }
                    }
                });

                break;
        }
    }

    /**
     * 删除弹窗
     *
     * @param msg
     */
    public void doDelMsgTips(final ECMessage msg) {

        // Only the confirm button deletes; dismissing the alert leaves the message.
        final ECAlertDialog buildAlert = ECAlertDialog.buildAlert(
                mContext.getActivity(), R.string.app_delete_tips, null,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // 删除对话消息
                        DBECMessageTools.getInstance().delMessage(msg.getMsgId());


                        // After the row is removed by message id, a change is signalled through
                        // DaoMasterHelper.
                        DaoMasterHelper.getInstance().notifyChanged("");
                    }
                });
        buildAlert.setTitle(R.string.app_tip);
        buildAlert.getWindow().setBackgroundDrawable(new ColorDrawable());
        buildAlert.show();
    }
}
