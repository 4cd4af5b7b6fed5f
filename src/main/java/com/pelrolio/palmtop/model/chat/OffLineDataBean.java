/*
 * Carries one offline chat message as plain fields. These cover ids for the message, sender,
 * receiver and group, send and receive times, body, origin and type. There are also four status
 * flags and the group member list. Each field has a matching getter and setter with no checks, and
 * toString prints all of them for logging.
 */
package com.pelrolio.palmtop.model.chat;

/**
 * 
 * @ClassName: OffLineDataBean
 * @Description: 离线消息Java Bean
 */

public class OffLineDataBean {

    /** 消息ID */
    private String msgId;

    /** 消息发送的ID */
    private String sendUserId;
    /** 消息发送的ID */
    private String mdSendId;

    /** 消息接收的ID */
    private String receiveUserId;
    /** 消息接收的ID */
    private String mdRecvId;

    /** 群组ID为0的时候，群组消息为空 */
    private String groupId;

    /** 消息发送时间 */
    private long sendTime;

    /** 消息接收时间 */
    private String recvTime;

    /** 消息具体体的内容 */
    private String msgDetail;

    /** 消息的源头 */
    private String msgOrigin;

    /** 消息的类型 */
    private int msgType;

    /** 该条消息是否已经接收 */
    private boolean isReceived;

    /** 该条消息是否已经阅读 */
    private boolean isReaded;

    /** 该条消息是否已经被撤销 */
    private boolean isCancel;

    /** 该条消息是否已经被已读撤销 */
    private boolean isReadCancel;

    /** 群组人员名单信息,例如：emp11&emp22 */
    private String userList;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getMdSendId() {
        return mdSendId;
    }

    public void setMdSendId(String mdSendId) {
        this.mdSendId = mdSendId;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getMdRecvId() {
        return mdRecvId;
    }

    public void setMdRecvId(String mdRecvId) {
        this.mdRecvId = mdRecvId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * The send time is a primitive long that defaults to 0 when never set, while the receive time
     * is kept as a String. Code that compares or sorts the two must convert one side itself.
     */
    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getRecvTime() {
        return recvTime;
    }

    public void setRecvTime(String recvTime) {
        this.recvTime = recvTime;
    }

    public String getMsgDetail() {
        return msgDetail;
    }

    public void setMsgDetail(String msgDetail) {
        this.msgDetail = msgDetail;
    }

    public String getMsgOrigin() {
        return msgOrigin;
    }

    public void setMsgOrigin(String msgOrigin) {
        this.msgOrigin = msgOrigin;
    }

    /**
     * msgType is a plain int that defaults to 0. No check here ties it to any set of type codes,
     * so any stored value is returned as is.
     */
    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * The four flags start false and are independent of one another. Setting isCancel, for
     * example, leaves isReaded and isReadCancel unchanged.
     */
    public boolean isReceived() {
        return isReceived;
    }

    public void setReceived(boolean isReceived) {
        this.isReceived = isReceived;
    }

    public boolean isReaded() {
        return isReaded;
    }

    public void setReaded(boolean isReaded) {
        this.isReaded = isReaded;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    public boolean isReadCancel() {
        return isReadCancel;
    }

    public void setReadCancel(boolean isReadCancel) {
        this.isReadCancel = isReadCancel;
    }

    /**
     * Returns the member list as the raw joined string. Splitting it on the separator shown in the
     * field note is left to the caller, and null comes back when nothing was set.
     */
    public String getUserList() {
        return userList;
    }

    public void setUserList(String userList) {
        this.userList = userList;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while numbers and flags are not. A null
        // String field therefore prints as 'null' with the quotes.
        return "OffLineDataBean{msgId='" + msgId + "', sendUserId='" + sendUserId + "', mdSendId='" + mdSendId
                + "', receiveUserId='" + receiveUserId + "', mdRecvId='" + mdRecvId + "', groupId='" + groupId
                + "', sendTime=" + sendTime + ", recvTime='" + recvTime + "', msgDetail='" + msgDetail
                + "', msgOrigin='" + msgOrigin + "', msgType=" + msgType + ", isReceived=" + isReceived + ", isReaded="
                + isReaded + ", isCancel=" + isCancel + ", isReadCancel=" + isReadCancel + ", userList='" + userList
                + "'}";
    }

}
