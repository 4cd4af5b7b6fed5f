/*
 * A result holder for the annual report: TYPE and MESSAGE strings plus a DATA list of
 * AnnualCSCReport rows. Each row holds a balance, a total, a receivable amount, two rates and an
 * account period. Every value, amounts and rates included, is kept as a String, so any number
 * parsing or formatting is up to the caller.
 */
package com.pelrolio.palmtop.model.office;

import java.util.List;

/*
  *
  *CSC年度报表
 */
public class GetAnnualReportResult {
    private String TYPE;
    private String MESSAGE;
    /**
     * DATA is stored and returned as the same list object, with no copy, and it stays null until
     * setDATA is called.
     */
    private List<AnnualCSCReport> DATA;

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

    public List<AnnualCSCReport> getDATA() {
        return DATA;
    }

    public void setDATA(List<AnnualCSCReport> DATA) {
        this.DATA = DATA;
    }

    /**
     * This is a static nested class, so rows can be created without an outer result instance. The
     * explicit empty constructor does the same as the implicit default one would.
     */
    public static class AnnualCSCReport {

        private String boardMoney;//余额
        private String totalMoney;//总金额
        private String swapMoney;//应收货款
        private String swapMoneyRate;//达成率
        private String boardMoneyRate;//余额占比
        private String balanceMonth;//账期



        public AnnualCSCReport() {
        }

        public String getBoardMoney() {
            return boardMoney;
        }

        public void setBoardMoney(String boardMoney) {
            this.boardMoney = boardMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getSwapMoney() {
            return swapMoney;
        }

        public void setSwapMoney(String swapMoney) {
            this.swapMoney = swapMoney;
        }

        public String getSwapMoneyRate() {
            return swapMoneyRate;
        }

        public void setSwapMoneyRate(String swapMoneyRate) {
            this.swapMoneyRate = swapMoneyRate;
        }

        public String getBoardMoneyRate() {
            return boardMoneyRate;
        }

        public void setBoardMoneyRate(String boardMoneyRate) {
            this.boardMoneyRate = boardMoneyRate;
        }

        public String getBalanceMonth() {
            return balanceMonth;
        }

        public void setBalanceMonth(String balanceMonth) {
            this.balanceMonth = balanceMonth;
        }
    }
}
