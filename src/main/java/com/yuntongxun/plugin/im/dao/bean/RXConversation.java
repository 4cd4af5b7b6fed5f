/*
 * Holds one chat conversation as a greenDAO entity, with each annotated field mapped to one column
 * of its table and plain getters and setters that read and write those fields without any checks.
 * Rows are built either by the full constructor, which takes every persisted value except
 * topUpdateTime, or by the empty constructor followed by setters.
 */
package com.yuntongxun.plugin.im.dao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class RXConversation {
    /**
     * Boxed Long rather than long, so an entity can carry a null id and the database can assign
     * the row key when the entity is inserted.
     */
    @Id
    private Long id;

    @Property
    private String sessionId;

    @Property
    private String contactId;

    @Property
    private int unreadCount;
    @Property
    private String content;
    @Property
    private String username;
    @Property
    private boolean isNotice;
    @Property
    private int msgType;
    @Property
    private long dateTime;
    @Property
    private int boxType;//1 接收箱  10 发件箱  11 草稿箱
    @Property
    private int sendStatus;
    @Property
    private int type;//1:单点聊天    2：群组聊天  3：讨论组聊天
    @Property
    private int sum;//群成员或讨论组成员总数

    @Property
    private int burnAfterRead;
    @Property
    private String lastMsgId;

    @Property
    private boolean stickyTop; // 置顶
    @Property
    private boolean isat;
    @Property
    private String topUpdateTime; // 置顶更新时间
    public String getTopUpdateTime() {
        return topUpdateTime;
    }

    /**
     * Stored as text, so sorting on this column compares characters rather than numbers, and
     * values of different lengths do not sort by size.
     */
    public void setTopUpdateTime(String topUpdateTime) {
        this.topUpdateTime = topUpdateTime;
    }

    /**
     * Like getStickyTop and getIsNotice, this boolean accessor uses the get prefix, so callers
     * must look for getIsat rather than an is-prefixed name.
     */
    public boolean getIsat() {
        return isat;
    }

    public void setIsat(boolean at) {
        isat = at;
    }

    public boolean getStickyTop() {
        return stickyTop;
    }

    public void setStickyTop(boolean stickyTop) {
        this.stickyTop = stickyTop;
    }

    public String getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public int getBurnAfterRead() {
        return burnAfterRead;
    }

    public void setBurnAfterRead(int burnAfterRead) {
        this.burnAfterRead = burnAfterRead;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getBoxType() {
        return boxType;
    }

    public void setBoxType(int boxType) {
        this.boxType = boxType;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public boolean getIsNotice() {
        return isNotice;
    }

    public void setIsNotice(boolean isNotice) {
        this.isNotice = isNotice;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Assigns the seventeen arguments in field declaration order. topUpdateTime is not among them
     * and stays null until setTopUpdateTime is called. Many neighbouring arguments share a type,
     * so a swap such as boxType with sendStatus, or sessionId with contactId, compiles without
     * error and stores the values in the wrong columns.
     */
    public RXConversation(Long id, String sessionId, String contactId, int unreadCount, String content, String username, boolean isNotice, int msgType, long dateTime, int boxType, int sendStatus, int type, int sum, int burnAfterRead, String lastMsgId, boolean stickyTop,boolean isat) {
        this.id = id;
        this.sessionId = sessionId;
        this.contactId = contactId;
        this.unreadCount = unreadCount;
        this.content = content;
        this.username = username;
        this.isNotice = isNotice;
        this.msgType = msgType;
        this.dateTime = dateTime;
        this.boxType = boxType;
        this.sendStatus = sendStatus;
        this.type = type;
        this.sum = sum;
        this.burnAfterRead = burnAfterRead;
        this.lastMsgId = lastMsgId;
        this.stickyTop = stickyTop;
        this.isat = isat;
    }

    /**
     * Leaves id and every String null, every number zero and every flag false, for callers that
     * fill the fields through the setters.
     */
    public RXConversation() {
    }

}
