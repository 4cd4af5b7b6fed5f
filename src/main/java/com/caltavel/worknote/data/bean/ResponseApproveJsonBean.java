/*
 * Response holder with private fields, no setters and no constructor arguments, so its values can
 * only come from a reflection-based JSON mapper.
 */
package com.caltavel.worknote.data.bean;

import java.util.List;

/**
 * /dailylog/review 的返回；faildata 列出未能审核（已被他人审核）的日志。
 */
public class ResponseApproveJsonBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FaildataBean> faildata;

        public List<FaildataBean> getFaildata() {
            return faildata;
        }

        public static class FaildataBean {
            /**
             * Each failed item keeps only its checkState, so this class does not expose which log
             * failed.
             */
            private int checkState;

            public int getCheckState() {
                return checkState;
            }
        }
    }
}
