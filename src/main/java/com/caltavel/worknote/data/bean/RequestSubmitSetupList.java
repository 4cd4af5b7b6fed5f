/*
 * Sends every edited audit setting in one list. Each entry carries the setting's id string, the
 * management id and name, the editor's id and name, and the chosen check type.
 */
package com.caltavel.worknote.data.bean;

import java.util.List;

/**
 * /auditconf/list 提交（PUT）请求：每个管理处的审核方式。
 */
public class RequestSubmitSetupList {
    private List<AuditconfsBean> auditconfs;

    public RequestSubmitSetupList(List<AuditconfsBean> auditconfs) {
        this.auditconfs = auditconfs;
    }

    public static class AuditconfsBean {
        private String idstr;
        private String serviceId;
        private String serviceName;
        private String modifiedBy;
        private String modifiedByName;
        /**
         * An int stored unchecked; no range is enforced here.
         */
        private int dailyCheckType;

        public AuditconfsBean(String idstr, String serviceId, String serviceName, String modifiedBy,
                              String modifiedByName, int dailyCheckType) {
            this.idstr = idstr;
            this.serviceId = serviceId;
            this.serviceName = serviceName;
            this.modifiedBy = modifiedBy;
            this.modifiedByName = modifiedByName;
            this.dailyCheckType = dailyCheckType;
        }
    }
}
