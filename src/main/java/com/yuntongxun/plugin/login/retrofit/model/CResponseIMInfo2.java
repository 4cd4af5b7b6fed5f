/*
 * Holds a status code, a total size and a list of message records, where each record is a
 * ResultBean of string fields. All values, including sizes and dates, stay strings, so callers
 * parse them themselves. The list is stored and returned by reference, so changes made through
 * getResult, or to the list passed to setResult, are seen on both sides.
 */
package com.yuntongxun.plugin.login.retrofit.model;

import java.util.List;

public class CResponseIMInfo2 {

    private String statusCode;
    /**
     * Kept as text, and nothing here checks it against the number of entries in result.
     */
    private String totalSize;

    /**
     * Null until setResult is called or the field is filled by reflection, so callers should check
     * for null before iterating.
     */
    private List<ResultBean> result;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Being a static nested class, instances can be made without an outer CResponseIMInfo2. One
     * message record, with a getter and setter for every field, unlike CResponseIMInfo.
     */
    public static class ResultBean {
        private String msgId;
        /**
         * Stored as text, like msgFileSize, so turning it into a number is left to the caller.
         */
        private String msgCompressLen;
        /**
         * Creation date kept as the raw string, with no format imposed here.
         */
        private String msgDateCreated;
        private String msgFileSize;
        private String msgFileName;
        private String msgContent;
        private String msgReceiver;
        private String msgDomain;
        private String msgSender;
        private String msgType;
        private String version;
        private String msgFileUrl;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getMsgCompressLen() {
            return msgCompressLen;
        }

        public void setMsgCompressLen(String msgCompressLen) {
            this.msgCompressLen = msgCompressLen;
        }

        public String getMsgReceiver() {
            return msgReceiver;
        }

        public void setMsgReceiver(String msgReceiver) {
            this.msgReceiver = msgReceiver;
        }

        public String getMsgFileName() {
            return msgFileName;
        }

        public void setMsgFileName(String msgFileName) {
            this.msgFileName = msgFileName;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        public String getMsgDateCreated() {
            return msgDateCreated;
        }

        public void setMsgDateCreated(String msgDateCreated) {
            this.msgDateCreated = msgDateCreated;
        }

        public String getMsgType() {
            return msgType;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public String getMsgFileUrl() {
            return msgFileUrl;
        }

        public void setMsgFileUrl(String msgFileUrl) {
            this.msgFileUrl = msgFileUrl;
        }

        public String getMsgFileSize() {
            return msgFileSize;
        }

        public void setMsgFileSize(String msgFileSize) {
            this.msgFileSize = msgFileSize;
        }

        public String getMsgSender() {
            return msgSender;
        }

        public void setMsgSender(String msgSender) {
            this.msgSender = msgSender;
        }

        public String getMsgDomain() {
            return msgDomain;
        }

        public void setMsgDomain(String msgDomain) {
            this.msgDomain = msgDomain;
        }
    }
}
