/*
 * Represents one conversation entry in a message list. It holds sender and receiver ids, the
 * latest text and its time, an unread count, and a FriendInfo and a TeamInfo for the other side.
 * msgType takes its kind from the MSG_TYPE_* codes and friendType from the FRIEND_TYPE_* codes,
 * though neither setter checks the value. Pinning uses the isTop flag together with isTopTime,
 * which orders pinned entries. The class is serializable, and the nested FriendInfo, itself
 * serializable, is written with it.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

/**
 * 消息实体类
 *
 */
public class MessageInfo implements Serializable {
    private static final long serialVersionUID = -4075099413793651761L;
    //消息类型
    public static int MSG_TYPE_NORMAL = 0;
    public static int MSG_TYPE_TEAM = 1;
    public static int MSG_TYPE_ADD_FRIEND = 2;
    public static int MSG_TYPE_TEAM_NOTE = 3;

    //好友类型
    public static int FRIEND_TYPE_NORMAL = 0;
    public static int FRIEND_TYPE_MANAGER = 1;
    public static int FRIEND_TYPE_PUBLIC = 2;

    private String msgId;
    /**
     * Sender's id as a nullable Long, the counterpart of recvImId.
     */
    private Long sendImId;
    // 接收者即时通信ID
    private Long recvImId;
    // 消息内容
    private String msgDetail;
    // 未读消息数
    private Integer msgNum;
    // 最近信息时间
    private Long sendDate;
    // 消息使能状态
    private String msgEnabled;
    //好友信息
    private FriendInfo friend;
    //发送人名字
    private String sendName;
    // 发送人头像索引
    private Integer sendHead;
    // 消息类型
    private Integer msgType;
    /**
     * Set independently of friend; no code here clears one when the other is set.
     */
    private TeamInfo teamInfo;
    // 消息发送方标记
    private int msgForme;
    // 是否置顶
    private int isTop;
    // 置顶 - 顺序 - 整型的时间
    private String isTopTime;

    private int friendType;
    /**
     * Nullable Integer, unlike the primitive friendType, so it reads null until set.
     */
    private Integer publicId;
    /**
     * Stored and printed separately from msgId; no code here keeps the two in step.
     */
    private String messageId;

    public Integer getPublicId() {
        return publicId;
    }

    public void setPublicId(Integer publicId) {
        this.publicId = publicId;
    }

    public int getFriendType() {
        return friendType;
    }

    public void setFriendType(int friendType) {
        this.friendType = friendType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgDetail() {
        return msgDetail;
    }

    public void setMsgDetail(String msgDetail) {
        this.msgDetail = msgDetail;
    }

    public Integer getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(Integer msgNum) {
        this.msgNum = msgNum;
    }

    public Long getSendDate() {
        return sendDate;
    }

    public void setSendDate(Long sendDate) {
        this.sendDate = sendDate;
    }

    public String getMsgEnabled() {
        return msgEnabled;
    }

    public void setMsgEnabled(String msgEnabled) {
        this.msgEnabled = msgEnabled;
    }

    public FriendInfo getFriend() {
        return friend;
    }

    public void setFriend(FriendInfo friend) {
        this.friend = friend;
    }

    public Integer getSendHead() {
        return sendHead;
    }

    public void setSendHead(Integer sendHead) {
        this.sendHead = sendHead;
    }

    public Long getRecvImId() {
        return recvImId;
    }

    public void setRecvImId(Long recvImId) {
        this.recvImId = recvImId;
    }

    public Long getSendImId() {
        return sendImId;
    }

    public void setSendImId(Long sendImId) {
        this.sendImId = sendImId;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public TeamInfo getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public int getMsgForme() {
        return msgForme;
    }

    public void setMsgForme(int msgForme) {
        this.msgForme = msgForme;
    }


    /**
     * An int flag here, unlike FriendInfo's boolean isTop; it reads 0 until set, and this class
     * gives its values no meaning.
     */
    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getIsTopTime() {
        return isTopTime;
    }

    public void setIsTopTime(String isTopTime) {
        this.isTopTime = isTopTime;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }


    @Override
    public String toString() {
        // The nested friend prints through FriendInfo.toString, so the output includes that
        // contact's full field list.
        return "MessageInfo{" +
                "msgId='" + msgId + '\'' +
                ", sendImId=" + sendImId +
                ", recvImId=" + recvImId +
                ", msgDetail='" + msgDetail + '\'' +
                ", msgNum=" + msgNum +
                ", sendDate=" + sendDate +
                ", msgEnabled='" + msgEnabled + '\'' +
                ", friend=" + friend +
                ", sendHead=" + sendHead +
                ", msgType=" + msgType +
                ", teamInfo=" + teamInfo +
                ", msgForme=" + msgForme +
                ", isTop=" + isTop +
                ", isTopTime='" + isTopTime + '\'' +
                ", friendType=" + friendType +
                ", publicId=" + publicId +
                ", messageId='" + messageId + '\'' +
                ", sendName='" + sendName + '\'' +
                '}';
    }
}
