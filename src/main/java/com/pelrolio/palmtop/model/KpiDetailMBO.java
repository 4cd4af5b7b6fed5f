/*
 * Groups KPI detail rows into two lists, KO and KPI, both of the nested KOBean type, so one row
 * shape serves both kinds of item. KOBean stores every figure as a String: target, challenge,
 * actual, weight, self and final scores. Parsing and arithmetic are left to callers. Each row's
 * kpiOrKoFlag records its kind, independent of which list holds it. Both lists are null until set,
 * and the outer toString prints each list through KOBean.toString.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;
import java.util.List;

/**
 * KPI 详情实体类
 */
public class KpiDetailMBO implements Serializable{

    private static final String TAG = "dasdas";
    /**
     * The version is -1; keep it unchanged, or data serialized earlier will no longer load.
     */
    private static final long serialVersionUID = -1L;
    /**
     * Null until setKO is called, so callers must null-check before iterating; the same holds for
     * KPI.
     */
    private List<KOBean> KO;
    private List<KOBean> KPI;

    public List<KOBean> getKO() {
        return KO;
    }

    public void setKO(List<KOBean> KO) {
        this.KO = KO;
    }

    public List<KOBean> getKPI() {
        return KPI;
    }

    public void setKPI(List<KOBean> KPI) {
        this.KPI = KPI;
    }

    /**
     * Static nested, so rows are created without an outer instance. It must be Serializable
     * because serializing KpiDetailMBO writes these lists too, and a non-serializable element
     * would throw NotSerializableException.
     */
    public static class KOBean implements Serializable {
        /**
         * 岗位
         */
        private String postion;
        /**
         * 表达式
         */
        private String expression;
        /**
         * 挑战值
         */
        private String challengeValue;

        /**
         * kpi指标或重点工作名称
         */
        private String kpiOrKoTitle;

        /**
         * 实际值
         */
        private String resetValue;

        /**
         * 自评分值
         */
        private String selfReportedScore;
        /**
         * 目标值
         */
        private String targetValue;
        /**
         * 权重
         */
        private String kpiWeight;
        /**
         * 最终评定
         */
        private String assessScore;
        /**
         * 自述
         */
        private String selfAssessment;
        /**
         * 标记属于KPI还是KO
         */
        private String kpiOrKoFlag;

        public String getPostion() {
            return postion;
        }

        public void setPostion(String postion) {
            this.postion = postion;
        }

        public String getExpression() {
            return expression;
        }

        public void setExpression(String expression) {
            this.expression = expression;
        }

        /**
         * Returned exactly as stored; numeric values such as the challenge or target value stay
         * strings, so any comparison needs parsing by the caller.
         */
        public String getChallengeValue() {
            return challengeValue;
        }

        public void setChallengeValue(String challengeValue) {
            this.challengeValue = challengeValue;
        }

        public String getKpiOrKoTitle() {
            return kpiOrKoTitle;
        }

        public void setKpiOrKoTitle(String kpiOrKoTitle) {
            this.kpiOrKoTitle = kpiOrKoTitle;
        }

        public String getResetValue() {
            return resetValue;
        }

        public void setResetValue(String resetValue) {
            this.resetValue = resetValue;
        }

        public String getSelfReportedScore() {
            return selfReportedScore;
        }

        public void setSelfReportedScore(String selfReportedScore) {
            this.selfReportedScore = selfReportedScore;
        }

        public String getTargetValue() {
            return targetValue;
        }

        public void setTargetValue(String targetValue) {
            this.targetValue = targetValue;
        }

        public String getKpiWeight() {
            return kpiWeight;
        }

        public void setKpiWeight(String kpiWeight) {
            this.kpiWeight = kpiWeight;
        }

        public String getAssessScore() {
            return assessScore;
        }

        public void setAssessScore(String assessScore) {
            this.assessScore = assessScore;
        }

        public String getSelfAssessment() {
            return selfAssessment;
        }

        public void setSelfAssessment(String selfAssessment) {
            this.selfAssessment = selfAssessment;
        }

        public String getKpiOrKoFlag() {
            return kpiOrKoFlag;
        }

        public void setKpiOrKoFlag(String kpiOrKoFlag) {
            this.kpiOrKoFlag = kpiOrKoFlag;
        }

        @Override
        public String toString()
        {
            // Prints the scoring fields in declaration order, from expression through kpiOrKoFlag;
            // null fields appear as "null".
            return "KOBean [expression=" + expression + ", challengeValue=" + challengeValue + ", kpiOrKoTitle="
                    + kpiOrKoTitle + ", resetValue=" + resetValue + ", selfReportedScore=" + selfReportedScore + ", targetValue="
                    + targetValue + ", kpiWeight=" + kpiWeight + ", assessScore=" + assessScore + ", selfAssessment="
                    + selfAssessment + ", kpiOrKoFlag=" + kpiOrKoFlag + "]";
        }




    }

    @Override
    public String toString()
    {
        // Each row prints through KOBean.toString via List.toString, and a list that was never set
        // prints as "null".
        return "KpiDetailMBO [KO=" + KO + ", KPI=" + KPI + "]";
    }
}
