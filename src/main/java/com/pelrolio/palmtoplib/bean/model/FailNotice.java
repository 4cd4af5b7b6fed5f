/*
 * Holds a fail notice as a serializable bean that fastjson reads and writes under PascalCase JSON
 * keys such as "ProblemDesc" and "AttachFiles". imgList is the exception and keeps a default
 * bean-style key. Every value is a plain String except the image list and the attachment list, so
 * dates and IDs pass through unparsed and unchecked.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FailNotice implements Serializable {
    /**
     * Fixed version stamp for Java serialization. Changing it makes instances serialized under the
     * old value fail to deserialize.
     */
    private static final long serialVersionUID = -1653163504987456945L;

    public ArrayList<String> getImgList() {
        return imgList;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

    /**
     * The field is public and also has accessors. It carries no JSONField name, so fastjson
     * derives the key "imgList" from getImgList rather than using the PascalCase form the other
     * fields use.
     */
    public ArrayList<String> imgList;
    private String ProblemDesc;
    private String EndDate;
    private String CategoryID;
    private String ContractTypeID;
    private String OrderType;
    private List<AttachFile> AttachFiles;
    private String ToCheckUserID;
    private String CheckDate;
    private String ProblemType;
    private String SupplierID;

    /**
     * Getter and setter are both annotated so that writing and parsing use the same key. Without
     * the annotation fastjson would derive "problemDesc" from the getter name and drop the capital
     * first letter.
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

    /**
     * The list is stored and returned as the same reference, so changes a caller makes to it show
     * up in this notice. A null list stays null.
     */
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
}
