/*
 * A result holder pairing TYPE and MESSAGE strings with a list of TheMonthCSCReport rows. Each row
 * holds a model, a product line, a balance and a daily difference rate, all as Strings.
 */
package com.pelrolio.palmtop.model.office;

import java.util.List;

public class GetTheMonthReportResult {
    private String TYPE;
    private String MESSAGE;
    /**
     * Unlike the other report results, the list field here is lower-case data, with getData and
     * setData, while TYPE and MESSAGE stay upper-case.
     */
    private List<TheMonthCSCReport> data;

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public List<TheMonthCSCReport> getData() {
        return data;
    }

    public void setData(List<TheMonthCSCReport> data) {
        this.data = data;
    }

    public static class TheMonthCSCReport {

        private String modelName;//型号
        private String mobileType;//产品线
        private String balanceMoney;//余额
        /**
         * dayRate takes the place that monthRate has in the monthly rows; the other three fields
         * match.
         */
        private String dayRate;//日差异率

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getMobileType() {
            return mobileType;
        }

        public void setMobileType(String mobileType) {
            this.mobileType = mobileType;
        }

        public String getBalanceMoney() {
            return balanceMoney;
        }

        public void setBalanceMoney(String balanceMoney) {
            this.balanceMoney = balanceMoney;
        }

        public String getDayRate() {
            return dayRate;
        }

        public void setDayRate(String dayRate) {
            this.dayRate = dayRate;
        }
    }


}
