/*
 * Builds an outgoing rich-text message that previews a shared link, addressed to a conversation
 * and sent from the current user at the current time. One lazily created instance serves all
 * callers, and the caller sends the returned message itself.
 */
package com.renvevex.plugin.warp.changcheng.share;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECPreviewMessageBody;
import com.yuntongxun.plugin.common.AppMgr;

/**
 * 用来准备不同类型的消息内容
 */

public class ECMessagePrepareHelper {

    private static ECMessagePrepareHelper instance;

    public static ECMessagePrepareHelper getInstance() {
        if(ECMessagePrepareHelper.instance == null) {
            ECMessagePrepareHelper .instance = new ECMessagePrepareHelper();
        }
        return ECMessagePrepareHelper.instance;
    }

    /**
     * The session and recipient are both conversationId. The link URL, title and description go
     * into a preview body, the thumbnail comes from cdnUrl, and localPath fills both the local and
     * remote URL fields.
     */
    public ECMessage prepareRichTextMessage(String conversationId, String sharedTitle, String desc, String url, String cdnUrl, String localPath , boolean isSecretChat) {
        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.RICH_TEXT);
        msg.setSessionId(conversationId);
        msg.setTo(conversationId);
        msg.setFrom(AppMgr.getUserId());
        msg.setDirection(ECMessage.Direction.SEND);
        msg.setMsgTime(System.currentTimeMillis());
        ECPreviewMessageBody msgBody = new ECPreviewMessageBody();
        msgBody.setUrl(url);
        msgBody.setTitle(sharedTitle);
        msgBody.setDescContent(desc);
        msgBody.setThumbnailFileUrl(cdnUrl);
        msgBody.setLocalUrl(localPath);
        msgBody.setRemoteUrl(localPath);
        msg.setBody(msgBody);
        return msg;
    }
}
