/*
 * A mutable chat-message body whose fields cover every message kind and are turned into JSON with
 * fastjson. Callers either fill fields through the setters and call toString, or use one of the
 * send helpers, which set the type code and that kind's fields and then serialize the whole
 * object. Nothing is ever cleared, so a field set earlier stays in the output of any later call on
 * the same instance. Fields still null are left out of the JSON, as fastjson skips nulls by
 * default.
 */
package com.ralrizo.immessage.other;

import com.alibaba.fastjson.JSON;

/**
 * JSON body of a chat message. messageType: "1" text, "2" image, "3" voice, "4" video, "5" web link.
 */
public class MessageBean {
    /**
     * A code string, not a number: "1" to "5" as listed on the class.
     */
    private String messageType;
    private String message;
    private String imgUrl;
    /**
     * Width and height travel as strings, so the JSON carries quoted values, not numbers.
     */
    private String imgW;
    private String imgH;
    private String voiceUrl;
    private String voiceTime;
    private String videoUrl;
    private String videoTime;
    private String webTitle;
    private String webUrl;
    private String webImageUrl;
    private String webVideoUrl;
    private String publishID;
    private String rmsgId;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgW() {
        return imgW;
    }

    public void setImgW(String imgW) {
        this.imgW = imgW;
    }

    public String getImgH() {
        return imgH;
    }

    public void setImgH(String imgH) {
        this.imgH = imgH;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getWebImageUrl() {
        return webImageUrl;
    }

    public void setWebImageUrl(String webImageUrl) {
        this.webImageUrl = webImageUrl;
    }

    public String getWebVideoUrl() {
        return webVideoUrl;
    }

    public void setWebVideoUrl(String webVideoUrl) {
        this.webVideoUrl = webVideoUrl;
    }

    public String getPublishID() {
        return publishID;
    }

    public void setPublishID(String publishID) {
        this.publishID = publishID;
    }

    public String getRmsgId() {
        return rmsgId;
    }

    public void setRmsgId(String rmsgId) {
        this.rmsgId = rmsgId;
    }

    /**
     * Makes this a text message and returns its JSON.
     */
    public String sendTxtMessage(String text) {
        // The type must be set before serializing. For example, on a fresh bean
        // sendTxtMessage("hi") gives JSON holding only messageType "1" and message "hi".
        setMessageType("1");
        setMessage(text);
        // fastjson reads the getters, so any field set earlier on this bean is sent along with the
        // text.
        return JSON.toJSONString(this);
    }

    /**
     * Makes this a web-link message and returns its JSON.
     */
    public String sendWebMessage(String webTitle, String webImageUrl, String webUrl, String webVideoUrl) {
        // Only the four web fields are set; the message text, or image fields from an earlier use,
        // stay as they were.
        setMessageType("5");
        setWebTitle(webTitle);
        setWebImageUrl(webImageUrl);
        setWebUrl(webUrl);
        // A null video URL leaves that key out, so a plain link has no webVideoUrl.
        setWebVideoUrl(webVideoUrl);
        return JSON.toJSONString(this);
    }

    @Override
    public String toString() {
        // Same JSON as the send helpers produce, without changing any field first.
        return JSON.toJSONString(this);
    }

}
