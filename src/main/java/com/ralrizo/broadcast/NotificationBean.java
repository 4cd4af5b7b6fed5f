/*
 * Serializable holder, so it can go into a Bundle or Intent extra. It carries an int type plus
 * sender kind, sender IM id, title and text as strings, with no checks on any of them.
 */
package com.ralrizo.broadcast;

import java.io.Serializable;

/**
 * What NBroadCast needs to show one notification: type, sender kind and IM id, title and text.
 */
public class NotificationBean implements Serializable {
    private int type;
    private String sendType;
    private String sendImId;
    private String title;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getSendImId() {
        return sendImId;
    }

    public void setSendImId(String sendImId) {
        this.sendImId = sendImId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
