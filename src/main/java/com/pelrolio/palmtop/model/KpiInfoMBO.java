/*
 * Holds one assessment record: its id, type, year and quarter, the final grade, the person's
 * self-rating and work advice. Every field is a String with no validation, so year and quarter are
 * not numbers here, and any format comes from whoever sets them. toString prints all seven fields
 * for logging.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

/**
 * KPI 考核信息实体类
 */
public class KpiInfoMBO implements Serializable {

    /**
     * Changing this value breaks deserialization of instances stored before the change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Identifier of the assessment, the one field with no descriptive comment; stored and returned
     * as given.
     */
    private String assessId;
    /**
     * 评估类型
     */
    private String assessType;
    /**
     * 评估年份
     */
    private String assessYear;
    /**
     * 评估季度
     */
    private String assessQuarter;
    /**
     * 最终等级
     */
    private String finalGrade;
    /**
     * 个人自评
     */
    private String personalRating;
    /**
     * 工作建议
     */
    private String workAdvice;

    public String getAssessId() {
        return assessId;
    }

    public void setAssessId(String assessId) {
        this.assessId = assessId;
    }

    public String getAssessType() {
        return assessType;
    }

    public void setAssessType(String assessType) {
        this.assessType = assessType;
    }

    public String getAssessYear() {
        return assessYear;
    }

    public void setAssessYear(String assessYear) {
        this.assessYear = assessYear;
    }

    public String getAssessQuarter() {
        return assessQuarter;
    }

    public void setAssessQuarter(String assessQuarter) {
        this.assessQuarter = assessQuarter;
    }

    public String getFinalGrade() {
        return finalGrade;
    }

    public void setFinalGrade(String finalGrade) {
        this.finalGrade = finalGrade;
    }

    public String getPersonalRating() {
        return personalRating;
    }

    public void setPersonalRating(String personalRating) {
        this.personalRating = personalRating;
    }

    public String getWorkAdvice() {
        return workAdvice;
    }

    public void setWorkAdvice(String workAdvice) {
        this.workAdvice = workAdvice;
    }

    @Override
    public String toString()
    {
        return "KpiInfoMBO [assessId=" + assessId + ", assessType=" + assessType + ", assessYear=" + assessYear + ", assessQuarter="
                + assessQuarter + ", finalGrade=" + finalGrade + ", personalRating=" + personalRating + ", workAdvice=" + workAdvice
                + "]";
    }


}
