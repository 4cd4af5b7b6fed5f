/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.List;

public interface OnCustomChatListener {
    void OnReceivedMessage(ECMessage msg);
    void onReceiveMessageNotify(ECMessageNotify notify);
    void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage notice);
    void onOfflineMessageCount(int count);
    int onGetOfflineMessage();
    void onReceiveOfflineMessage(List<ECMessage> msgs);
    void onReceiveOfflineMessageCompletion();
    void onServicePersonVersion(int version);
    void onReceiveDeskMessage(ECMessage msg);
    void onSoftVersion(String version, int size);
    void onReceiveMcmCmdMessage(ECMcmCmdMessage msg);
}
