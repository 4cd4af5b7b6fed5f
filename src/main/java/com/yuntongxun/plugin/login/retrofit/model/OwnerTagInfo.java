/*
 * Holds a list of labels, each an OwnerLableVOsBean with an id, a text and a colour string. The
 * outer class only stores and returns the list reference, while the nested class gives a getter
 * and setter for each field.
 */
package com.yuntongxun.plugin.login.retrofit.model;

import java.util.List;

public class OwnerTagInfo {


    /**
     * Null until it is set, and getOwnerLableVOs returns this same list rather than a copy.
     */
    private List<OwnerLableVOsBean> ownerLableVOs;

    public List<OwnerLableVOsBean> getOwnerLableVOs() {
        return ownerLableVOs;
    }

    public void setOwnerLableVOs(List<OwnerLableVOsBean> ownerLableVOs) {
        this.ownerLableVOs = ownerLableVOs;
    }

    public static class OwnerLableVOsBean {

        private String labelId;
        private String lableContent;
        /**
         * The colour is held as an unparsed string, and no format is checked here.
         */
        private String lableColor;

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public String getLableContent() {
            return lableContent;
        }

        public void setLableContent(String lableContent) {
            this.lableContent = lableContent;
        }

        public String getLableColor() {
            return lableColor;
        }

        public void setLableColor(String lableColor) {
            this.lableColor = lableColor;
        }
    }
}
