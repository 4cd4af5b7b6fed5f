/*
 * Response listing the saved audit setting for each management: its id string, the serviceId it
 * belongs to and the check type as an int. It has getters only.
 */
package com.caltavel.worknote.data.bean;

import java.util.List;

/**
 * /auditconf/list 的返回：各管理处（serviceId）的审核方式。
 */
public class ResponseSetupListBean {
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
        private String idstr;
        private String serviceId;
        /**
         * A primitive int, so it is 0 if the reply leaves it out.
         */
        private int dailyCheckType;

        public String getIdstr() {
            return idstr;
        }

        public String getServiceId() {
            return serviceId;
        }

        public int getDailyCheckType() {
            return dailyCheckType;
        }
    }
}
