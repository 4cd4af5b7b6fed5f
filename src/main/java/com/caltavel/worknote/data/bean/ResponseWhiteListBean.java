/*
 * Response listing white-list entries, with getters only. Each entry carries two ids, id and
 * employerId, plus a name and a photo address.
 */
package com.caltavel.worknote.data.bean;

import java.util.List;

/**
 * /user/white/list 的返回：当前白名单员工。
 */
public class ResponseWhiteListBean {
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
        private String id;
        private String employerId;
        private String employerName;
        /**
         * The photo as a string, left null when the reply omits it.
         */
        private String employerPhoto;

        public String getId() {
            return id;
        }

        public String getEmployerId() {
            return employerId;
        }

        public String getEmployerName() {
            return employerName;
        }

        public String getEmployerPhoto() {
            return employerPhoto;
        }
    }
}
