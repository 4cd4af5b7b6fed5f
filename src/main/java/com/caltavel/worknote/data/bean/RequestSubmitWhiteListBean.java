/*
 * Carries one white-list edit: full records for people being added and bare employer ids for
 * people being removed. Either list may be empty, and neither is checked or copied.
 */
package com.caltavel.worknote.data.bean;

import java.util.List;

/**
 * /user/white 提交白名单变更：新增的员工和要移除的员工 id。
 */
public class RequestSubmitWhiteListBean {
    private List<WhiteUsersBean> whiteUsers;
    private List<String> deleteEmployerIds;

    public RequestSubmitWhiteListBean(List<WhiteUsersBean> whiteUsers, List<String> deleteEmployerIds) {
        this.whiteUsers = whiteUsers;
        this.deleteEmployerIds = deleteEmployerIds;
    }

    public static class WhiteUsersBean {
        /**
         * id and employerId are separate fields, just as WhitePersonInfo keeps whiteId apart from
         * employerId.
         */
        private String id;
        private String employerId;
        private String employerName;
        private String employerPhoto;
        private String createdBy;
        /**
         * creationDate is a String here, unlike the long timestamps in WorkNoteBean.
         */
        private String creationDate;

        public WhiteUsersBean(String id, String employerId, String employerName, String employerPhoto,
                              String createdBy, String creationDate) {
            this.id = id;
            this.employerId = employerId;
            this.employerName = employerName;
            this.employerPhoto = employerPhoto;
            this.createdBy = createdBy;
            this.creationDate = creationDate;
        }
    }
}
