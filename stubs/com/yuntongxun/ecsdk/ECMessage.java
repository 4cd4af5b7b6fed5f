/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk;

public class ECMessage implements Cloneable {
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
}
