/* Answer of getAllManagerLable: the labels and star grades an owner can give a manager. */
package com.yuntongxun.plugin.login.retrofit.model;

import java.util.List;

/**
 * Two lists from the reply: the labels that can be picked and the grades with their descriptions.
 * Nothing here fills in a default, so either getter returns null when the reply had no such list.
 */
public class LableInfo {
    private List<LabelVOsBean> labelVOs;
    private List<GradeVOsBean> gradeVOs;

    public List<LabelVOsBean> getLabelVOs() {
        return labelVOs;
    }

    public List<GradeVOsBean> getGradeVOs() {
        return gradeVOs;
    }

    /**
     * One label: its id, its display text and a grade, all kept as strings.
     */
    public static class LabelVOsBean {
        private String labelId;
        private String labelContent;
        private String grade;

        public String getGrade() {
            return grade;
        }

        public String getLabelId() {
            return labelId;
        }

        public String getLabelContent() {
            return labelContent;
        }
    }

    /**
     * One grade value paired with its describing text.
     */
    public static class GradeVOsBean {
        private String grade;
        private String gradeDescribe;

        public String getGrade() {
            return grade;
        }

        public String getGradeDescribe() {
            return gradeDescribe;
        }
    }
}
