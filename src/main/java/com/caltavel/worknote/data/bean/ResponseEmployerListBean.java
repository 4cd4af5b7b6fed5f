/*
 * Response with a status code, a message and a list of employers, each reduced to an id and a
 * name. It has only getters, so a JSON mapper fills it.
 */
package com.caltavel.worknote.data.bean;

import java.util.List;

/**
 * /user/employers/list 的返回：所选组织下的全部员工。
 */
public class ResponseEmployerListBean {
    private int code;
    private String msg;
    /**
     * Stays null, not empty, when the reply has no data.
     */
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
        private String employerId;
        private String employerName;

        public String getEmployerId() {
            return employerId;
        }

        public String getEmployerName() {
            return employerName;
        }
    }
}
