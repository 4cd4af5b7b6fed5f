/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk;

import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;

import java.util.ArrayList;

public class ECChatManager {
    public interface OnSendMessageListener {
        void onSendMessageComplete(ECError error, ECMessage message);
        void onProgress(String msgId, int totalByte, int progressByte);
    }
    public interface OnDownloadMessageListener {
        void onDownloadMessageComplete(ECError error, ECMessage message);
        void onProgress(String msgId, int totalByte, int progressByte);
    }
    public interface OnReadMessageListener { void onReadMessageResult(ECError error, ECMessage message); }
    public interface OnRevokeMessageListener { void onRevokeMessage(ECError error, ECMessage message); }
    public interface OnQueryMessageReadStatusListener {
        void onQueryMessageReadStatusResult(ECError error, ArrayList<ECReadMessageMember> read, ArrayList<ECReadMessageMember> unread);
    }
    public interface OnGetPersonInfoListener { void onGetPersonInfoComplete(ECError error, PersonInfo info); }
    public interface OnChangeVoiceListener { void onChangeVoice(ECError error, Parameters para); }
    public interface OnRecordTimeoutListener {
        void onRecordingTimeOut(long time);
        void onRecordingAmplitude(double amplitude);
    }
    public interface OnStopVoiceRecordingListener { void onRecordingComplete(); }

    private final String account;
    private final Handler main = new Handler(Looper.getMainLooper());

    ECChatManager(String account) {
        this.account = account;
    }

    /** Gives the message its id at once; the hub routes it and the result comes back on the main thread. */
    public String sendMessage(final ECMessage msg, final OnSendMessageListener l) {
        if (msg.getMsgId() == null || msg.getMsgId().startsWith("darft_")) {
            msg.setMsgId(ECDevice.Hub.nextId(account + "|"));
        }
        msg.setFrom(account);
        if (msg.getSessionId() == null) {
            msg.setSessionId(msg.getTo());
        }
        msg.setMsgStatus(ECMessage.MessageStatus.SENDING);
        final boolean ok = msg.getTo() != null && msg.getTo().length() > 0;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    ECDevice.Hub.route(msg);
                    msg.setMsgStatus(ECMessage.MessageStatus.SUCCESS);
                } else {
                    msg.setMsgStatus(ECMessage.MessageStatus.FAILED);
                }
                if (l != null) {
                    l.onSendMessageComplete(ok ? new ECError(200, "") : new ECError(170007, "no receiver"), msg);
                }
            }
        });
        return msg.getMsgId();
    }

    /** Files stay on the local path in this stand-in, so a download completes at once. */
    public void downloadMediaMessage(final ECMessage msg, final OnDownloadMessageListener l) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onDownloadMessageComplete(new ECError(200, ""), msg);
                }
            }
        });
    }

    public void downloadThumbnailMessage(ECMessage msg, OnDownloadMessageListener l) {
        downloadMediaMessage(msg, l);
    }

    /** Marks a received message read and tells its sender. */
    public void readMessage(ECMessage msg, OnReadMessageListener l) {
        msg.setMsgStatus(ECMessage.MessageStatus.READ);
        if (msg.getForm() != null) {
            ECDevice.Hub.notify(msg.getForm(), new ECMessageNotify(msg.getMsgId(), ECMessageNotify.NotifyType.READ, account));
        }
        if (l != null) {
            l.onReadMessageResult(new ECError(200, ""), msg);
        }
    }

    public void revokeMessage(ECMessage msg, OnRevokeMessageListener l) {
        if (msg.getTo() != null) {
            ECDevice.Hub.notify(msg.getTo(), new ECMessageNotify(msg.getMsgId(), ECMessageNotify.NotifyType.REVOKE, account));
        }
        if (l != null) {
            l.onRevokeMessage(new ECError(200, ""), msg);
        }
    }

    /**
     * The read list always stays empty here, and every hub member other than the caller counts as
     * unread even after reading, whereas the SDK reports the actual read state.
     */
    public void queryMessageReadStatus(ECMessage msg, OnQueryMessageReadStatusListener l) {
        ArrayList<ECReadMessageMember> read = new ArrayList<>();
        ArrayList<ECReadMessageMember> unread = new ArrayList<>();
        for (String m : ECDevice.Hub.members(msg.getTo())) {
            if (!m.equals(account)) {
                unread.add(new ECReadMessageMember(m));
            }
        }
        if (l != null) {
            l.onQueryMessageReadStatusResult(new ECError(200, ""), read, unread);
        }
    }

    public void getPersonInfo(OnGetPersonInfoListener l) {
        if (l != null) {
            l.onGetPersonInfoComplete(new ECError(200, ""), new PersonInfo(account));
        }
    }

    public void changeVoice(Parameters p, OnChangeVoiceListener l) {
        if (l != null) {
            l.onChangeVoice(new ECError(200, ""), p);
        }
    }

    /**
     * The empty body means nothing is recorded and the listener is never called in this stub,
     * while the SDK records the microphone into the voice body's file.
     */
    public void startVoiceRecording(ECVoiceMessageBody body, OnRecordTimeoutListener l) {
    }

    public void stopVoiceRecording(OnStopVoiceRecordingListener l) {
        if (l != null) {
            l.onRecordingComplete();
        }
    }
}
