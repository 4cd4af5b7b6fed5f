/*
 * A result holder for the monthly balance report: TYPE and MESSAGE strings plus a DATA list of
 * MonthlyCSCReport rows. Each row gives a model, a product line, a balance and a month difference
 * rate. All row values are Strings and pass through their getters and setters unchanged.
 */
package com.pelrolio.palmtop.model.office;

import java.util.List;

/**
 * CSC月度余额
 */
public class GetMonthlyReportResult {
    private String TYPE;
    private String MESSAGE;
    /**
     * DATA stays null until setDATA is called, and the list is stored without copying.
     */
    private List<MonthlyCSCReport> DATA;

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

    public List<MonthlyCSCReport> getDATA() {
        return DATA;
    }

    public void setDATA(List<MonthlyCSCReport> DATA) {
        this.DATA = DATA;
    }

    /**
     * These rows have the same layout as the annual and current-month rows except for the last
     * field, monthRate. Because the class is static, a row needs no GetMonthlyReportResult
     * instance to be created.
     */
    public static class MonthlyCSCReport {

        private String modelName;//型号
        private String mobileType;//产品线
        private String balanceMoney;//余额
        private String monthRate;//月差异率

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

        public String getMonthRate() {
            return monthRate;
        }

        public void setMonthRate(String monthRate) {
            this.monthRate = monthRate;
        }
    }
}
