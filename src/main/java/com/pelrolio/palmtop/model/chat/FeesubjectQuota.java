/*
 * Groups one fee subject's overall quota figures with a list of per-cost-center DeptQuotaData
 * rows. It offers getters only, and each returns its stored field unchanged.
 */
package com.pelrolio.palmtop.model.chat;

import java.util.List;

/**
 * 
 * @ClassName: FeesubjectQuota
 * @Description: 费用科目额度数据
 */

public class FeesubjectQuota {

    private static final long serialVersionUID = 1L;
    private String feeSubjectNo; /* 费用科目代码 */
    private String feeSubjectName;  /*费用科目名称*/
    private String amount;  /*年度额度*/
    private String useAmount;  /*已用额度*/
    private String canUseAmount;  /*可用额度*/
    private String performRate;  /*执行率*/
    private List<DeptQuotaData> feeSubjectDetail;

    public String getFeeSubjectName() {
        return feeSubjectName;
    }

    public String getAmount() {
        return amount;
    }

    public String getCanUseAmount() {
        return canUseAmount;
    }

    public String getPerformRate() {
        return performRate;
    }

    /**
     * Returns the same list reference, so changes a caller makes to the list are seen through this
     * object. It is null until the field is filled.
     */
    public List<DeptQuotaData> getFeeSubjectDetail() {
        return feeSubjectDetail;
    }

}
