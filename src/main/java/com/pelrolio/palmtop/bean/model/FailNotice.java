/*
 * Holds one fault notice as a mutable bean for fastjson. Each getter and setter carries an
 * @JSONField name that repeats its capitalized field name, so the JSON keys are pinned to those
 * exact spellings and do not come from the accessor names. Attachments are a list of AttachFile.
 * Image entries sit apart in the public imgList, which has no annotation.
 */
package com.pelrolio.palmtop.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 故障通知单
 */
public class FailNotice implements Serializable {
    /**
     * A fixed serialVersionUID lets Java-serialized instances still be read after the class
     * changes, as long as this value is kept the same.
     */
    private static final long serialVersionUID = -1653163504987456945L;
    private String ProblemDesc;
    private String EndDate;
    private String CategoryID;
    private String ContractTypeID;
    private String OrderType;
    /**
     * Stays null until it is set. The getter returns this same list, so a caller that edits it
     * edits this notice.
     */
    private List<AttachFile> AttachFiles;
    private String ToCheckUserID;
    private String CheckDate;
    private String ProblemType;
    private String SupplierID;

    /**
     * Without the annotation fastjson would derive the key "problemDesc" from the getter. The name
     * keeps it as "ProblemDesc", and every pair below does the same for its field. Getter and
     * setter must carry the same name, or the keys for reading and writing would differ.
     */
    @JSONField(name = "ProblemDesc")
    public String getProblemDesc() {
        return ProblemDesc;
    }

    @JSONField(name = "ProblemDesc")
    public void setProblemDesc(String problemDesc) {
        ProblemDesc = problemDesc;
    }

    @JSONField(name = "EndDate")
    public String getEndDate() {
        return EndDate;
    }

    @JSONField(name = "EndDate")
    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    @JSONField(name = "CategoryID")
    public String getCategoryID() {
        return CategoryID;
    }

    @JSONField(name = "CategoryID")
    public void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    @JSONField(name = "ContractTypeID")
    public String getContractTypeID() {
        return ContractTypeID;
    }

    @JSONField(name = "ContractTypeID")
    public void setContractTypeID(String contractTypeID) {
        ContractTypeID = contractTypeID;
    }

    @JSONField(name = "OrderType")
    public String getOrderType() {
        return OrderType;
    }

    @JSONField(name = "OrderType")
    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    @JSONField(name = "AttachFiles")
    public List<AttachFile> getAttachFiles() {
        return AttachFiles;
    }

    @JSONField(name = "AttachFiles")
    public void setAttachFiles(List<AttachFile> attachFiles) {
        AttachFiles = attachFiles;
    }

    @JSONField(name = "ToCheckUserID")
    public String getToCheckUserID() {
        return ToCheckUserID;
    }

    @JSONField(name = "ToCheckUserID")
    public void setToCheckUserID(String toCheckUserID) {
        ToCheckUserID = toCheckUserID;
    }

    @JSONField(name = "CheckDate")
    public String getCheckDate() {
        return CheckDate;
    }

    @JSONField(name = "CheckDate")
    public void setCheckDate(String checkDate) {
        CheckDate = checkDate;
    }

    @JSONField(name = "ProblemType")
    public String getProblemType() {
        return ProblemType;
    }

    @JSONField(name = "ProblemType")
    public void setProblemType(String problemType) {
        ProblemType = problemType;
    }

    @JSONField(name = "SupplierID")
    public String getSupplierID() {
        return SupplierID;
    }

    @JSONField(name = "SupplierID")
    public void setSupplierID(String supplierID) {
        SupplierID = supplierID;
    }

    public ArrayList<String> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * Being public, this field can be assigned directly, bypassing setImgList.
     */
    public ArrayList<String> imgList;
}
