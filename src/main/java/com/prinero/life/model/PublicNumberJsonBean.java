/*
 * Mirrors the fields of a pushed public-account message so that a JSON mapper can fill it through
 * its setters. msgType decides how the other fields are read, and extraParam stays raw text for
 * the caller to parse further.
 */
package com.prinero.life.model;

/**
 * JSON body of a public-account push. msgType: "20" article, "30" work-order notice (extraParam
 * holds Type and Id), "40" contract.
 */
public class PublicNumberJsonBean {

    /**
     * Held as a String, so comparisons must use string values such as "30", not ints.
     */
    private String msgType;
    /**
     * imId is a long while ownerId is a String; the two ids use different types.
     */
    private long imId;
    private String ownerId;
    private String msgTitle;
    private String msgContent;
    private String msgImg;
    private String msgUrl;
    private String extraParam;

    public String getMsgType() { return msgType; }
    public void setMsgType(String msgType) { this.msgType = msgType; }
    public long getImId() { return imId; }
    public void setImId(long imId) { this.imId = imId; }
    public String getOwnerId() { return ownerId; }
    public void setOwnerId(String ownerId) { this.ownerId = ownerId; }
    public String getMsgTitle() { return msgTitle; }
    public void setMsgTitle(String msgTitle) { this.msgTitle = msgTitle; }
    public String getMsgContent() { return msgContent; }
    public void setMsgContent(String msgContent) { this.msgContent = msgContent; }
    public String getMsgImg() { return msgImg; }
    public void setMsgImg(String msgImg) { this.msgImg = msgImg; }
    public String getMsgUrl() { return msgUrl; }
    public void setMsgUrl(String msgUrl) { this.msgUrl = msgUrl; }
    public String getExtraParam() { return extraParam; }
    public void setExtraParam(String extraParam) { this.extraParam = extraParam; }

    @Override
    public String toString() {
        // Prints every field, msgContent included.
        return "PublicNumberJsonBean{msgType=" + msgType + ", imId=" + imId + ", ownerId=" + ownerId
                + ", msgTitle=" + msgTitle + ", msgContent=" + msgContent + ", msgImg=" + msgImg
                + ", msgUrl=" + msgUrl + ", extraParam=" + extraParam + "}";
    }
}
