/*
 * Response carrying a list of file addresses. Its text field is named message, while the other
 * response holders here use msg.
 */
package com.caltavel.worknote.data.bean;

import java.util.List;

/**
 * /Attachment/GetAttachId 的返回，code 为 0 表示成功。
 */
public class ResponseGetNotePicsBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
