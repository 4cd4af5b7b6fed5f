/*
 * Response listing operation codes. Each item's String code is separate from the outer int status
 * code of the same name.
 */
package com.caltavel.worknote.data.bean;

import java.util.List;

/**
 * 权限接口返回：当前用户拥有的操作码，code 为 0 表示成功。
 */
public class ResponsePermissionBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
