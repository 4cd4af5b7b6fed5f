/*
 * Sends one or more review decisions in a single request. Each entry names the log id, the
 * reviewer's id, name and logo, the chosen state and an optional reason.
 */
package com.caltavel.worknote.data.bean;

import java.util.List;

/**
 * /dailylog/review 审核请求；checkState 2 通过，3 驳回。
 */
public class RequestApproveJsonBean {
    private List<DailyLogsBean> dailyLogs;

    public RequestApproveJsonBean(List<DailyLogsBean> dailyLogs) {
        this.dailyLogs = dailyLogs;
    }

    public static class DailyLogsBean {
        private String id;
        private String checkerId;
        private String checkerName;
        private String checkerLogo;
        /**
         * Not validated: any int, not just 2 or 3, is stored and sent as given.
         */
        private int checkState;
        /**
         * Stored as given even when checkState is 2; nothing here ties it to a rejection.
         */
        private String rejectContent;

        public DailyLogsBean(String id, String checkerId, String checkerName, String checkerLogo,
                             int checkState, String rejectContent) {
            this.id = id;
            this.checkerId = checkerId;
            this.checkerName = checkerName;
            this.checkerLogo = checkerLogo;
            this.checkState = checkState;
            this.rejectContent = rejectContent;
        }
    }
}
