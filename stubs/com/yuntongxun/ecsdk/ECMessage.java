/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.yuntongxun.ecsdk.im.ECTextMessageBody;

public class ECMessage implements Cloneable, Parcelable {
    public enum Type { NONE, TXT, VOICE, VIDEO, IMAGE, LOCATION, FILE, CALL, RICH_TEXT, CMD, STATE }
    public enum Direction { SEND, RECEIVE, DRAFT }
    public enum MessageStatus { SENDING, SUCCESS, FAILED, RECEIVE, READ }

    private long id;
    private String msgId;
    private String form;
    private String to;
    private String sessionId;
    private Type type;
    private Direction direction = Direction.SEND;
    private MessageStatus msgStatus = MessageStatus.SENDING;
    private long msgTime;
    private String userData;
    private ECMessageBody body;
    private boolean anonymity;
    private String apsAlert;
    private String nickName;

    public static ECMessage createECMessage(Type type) {
        ECMessage m = new ECMessage();
        m.type = type;
        m.msgTime = System.currentTimeMillis();
        return m;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getMsgId() { return msgId; }
    public void setMsgId(String msgId) { this.msgId = msgId; }
    public String getForm() { return form; }
    public void setFrom(String from) { this.form = from; }
    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public Type getType() { return type; }
    public void setType(Type type) { this.type = type; }
    public Direction getDirection() { return direction; }
    public void setDirection(Direction direction) { this.direction = direction; }
    public MessageStatus getMsgStatus() { return msgStatus; }
    public void setMsgStatus(MessageStatus msgStatus) { this.msgStatus = msgStatus; }
    public long getMsgTime() { return msgTime; }
    public void setMsgTime(long msgTime) { this.msgTime = msgTime; }
    public void setMsgTime(Long msgTime) { this.msgTime = msgTime == null ? 0 : msgTime; }
    public String getUserData() { return userData; }
    public void setUserData(String userData) { this.userData = userData; }
    public ECMessageBody getBody() { return body; }
    public void setBody(ECMessageBody body) { this.body = body; }
    public boolean isAnonymity() { return anonymity; }
    public void setAnonymity(boolean anonymity) { this.anonymity = anonymity; }
    public String getApsAlert() { return apsAlert; }
    public void setApsAlert(String apsAlert) { this.apsAlert = apsAlert; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }

    /** The copy a receiver gets: same content, its own direction and status. */
    ECMessage copyForReceiver() {
        try {
            ECMessage m = (ECMessage) clone();
            m.id = 0;
            m.direction = Direction.RECEIVE;
            m.msgStatus = MessageStatus.RECEIVE;
            return m;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Messages travel between screens in intents: header fields and a text body. */
    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeLong(id);
        p.writeString(msgId);
        p.writeString(form);
        p.writeString(to);
        p.writeString(sessionId);
        p.writeString(type == null ? null : type.name());
        p.writeString(direction.name());
        p.writeString(msgStatus.name());
        p.writeLong(msgTime);
        p.writeString(userData);
        p.writeString(nickName);
        p.writeString(body instanceof ECTextMessageBody ? ((ECTextMessageBody) body).getMessage() : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ECMessage> CREATOR = new Creator<ECMessage>() {
        @Override
        public ECMessage createFromParcel(Parcel p) {
            ECMessage m = new ECMessage();
            m.id = p.readLong();
            m.msgId = p.readString();
            m.form = p.readString();
            m.to = p.readString();
            m.sessionId = p.readString();
            String t = p.readString();
            m.type = t == null ? null : Type.valueOf(t);
            m.direction = Direction.valueOf(p.readString());
            m.msgStatus = MessageStatus.valueOf(p.readString());
            m.msgTime = p.readLong();
            m.userData = p.readString();
            m.nickName = p.readString();
            String text = p.readString();
            if (text != null) {
                m.body = new ECTextMessageBody(text);
            }
            return m;
        }

        @Override
        public ECMessage[] newArray(int size) {
            return new ECMessage[size];
        }
    };
}
