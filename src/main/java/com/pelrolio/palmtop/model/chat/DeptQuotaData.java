/*
 * Carries one fee-subject quota row tied to a cost center. It holds the subject's id, code and
 * name, the yearly, used and available amounts, the execution rate, and the cost center's id, name
 * and code. Each value is read and written through a plain getter and setter pair. No method
 * computes or checks anything, so every value is exactly what the caller stored.
 */
package com.pelrolio.palmtop.model.chat;

import java.io.Serializable;

/**
 * 
 * @ClassName: DeptQuotaData
 * @Description: 费用科目部门额度数据
 */

public class DeptQuotaData implements Serializable {

    /**
     * Fixed serialization version. Change it only when older serialized instances must stop
     * loading, since Java serialization rejects a mismatched value.
     */
    private static final long serialVersionUID = 1L;
    
    private Long basFeeSubjectId;  /*费用科目ID*/
    private String feeSubjectNo;  /*费用科目代码*/
    private String feeSubjectName;  /*费用科目名称*/
    /**
     * All amounts and the rate are text, not numbers, so this class does no arithmetic. The
     * available amount is not derived here from yearly minus used. A caller that needs sums must
     * parse these strings and handle null or non-numeric values itself.
     */
    private String amount;  /*年度额度*/
    private String useAmount;  /*已用额度*/
    private String canUseAmount;  /*可用额度*/
    private String performRate;  /*执行率*/
    private Long basCostCenterId;  /*成本中心ID*/
    private String costCenterName;  /*成本中心名称*/
    private String costCenterNo;  /*成本中心编码*/

    public Long getBasFeeSubjectId() {
        return basFeeSubjectId;
    }

    public void setBasFeeSubjectId(Long basFeeSubjectId) {
        this.basFeeSubjectId = basFeeSubjectId;
    }

    public String getFeeSubjectNo() {
        return feeSubjectNo;
    }

    public void setFeeSubjectNo(String feeSubjectNo) {
        this.feeSubjectNo = feeSubjectNo;
    }

    public String getFeeSubjectName() {
        return feeSubjectName;
    }

    public void setFeeSubjectName(String feeSubjectName) {
        this.feeSubjectName = feeSubjectName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUseAmount() {
        return useAmount;
    }

    public void setUseAmount(String useAmount) {
        this.useAmount = useAmount;
    }

    public String getCanUseAmount() {
        return canUseAmount;
    }

    public void setCanUseAmount(String canUseAmount) {
        this.canUseAmount = canUseAmount;
    }

    public String getPerformRate() {
        return performRate;
    }

    public void setPerformRate(String performRate) {
        this.performRate = performRate;
    }

    public Long getBasCostCenterId() {
        return basCostCenterId;
    }

    public void setBasCostCenterId(Long basCostCenterId) {
        this.basCostCenterId = basCostCenterId;
    }

    public String getCostCenterName() {
        return costCenterName;
    }

    public void setCostCenterName(String costCenterName) {
        this.costCenterName = costCenterName;
    }

    public String getCostCenterNo() {
        return costCenterNo;
    }

    public void setCostCenterNo(String costCenterNo) {
        this.costCenterNo = costCenterNo;
    }
    
    
}
