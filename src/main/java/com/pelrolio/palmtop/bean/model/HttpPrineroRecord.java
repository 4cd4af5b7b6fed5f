/*
 * Holds five String values for a record query: cashier, organization id, receipt code, page index
 * and page size. The paging values are text, so callers format the numbers themselves, for example
 * setPageIndex("1") and setPageSize("20"). An unset value reads as null. The class is Serializable
 * with a fixed serialVersionUID.
 */
package com.pelrolio.palmtop.bean.model;

import java.io.Serializable;

public class HttpPrineroRecord implements Serializable {

    private static final long serialVersionUID = 1144813790300181235L;

    private String Cashier;
    private String OrganizationId;
    private String ReceiptCode;
    private String PageIndex;
    private String PageSize;

    public String getCashier() {
        return Cashier;
    }

    public void setCashier(String cashier) {
        Cashier = cashier;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(String organizationId) {
        OrganizationId = organizationId;
    }

    public String getReceiptCode() {
        return ReceiptCode;
    }

    public void setReceiptCode(String receiptCode) {
        ReceiptCode = receiptCode;
    }

    public String getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(String pageIndex) {
        PageIndex = pageIndex;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String pageSize) {
        PageSize = pageSize;
    }
}
