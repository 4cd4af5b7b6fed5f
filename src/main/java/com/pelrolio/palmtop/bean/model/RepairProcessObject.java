/*
 * Carries one processing step of a repair order as strings: times, handler and processor, content,
 * fee, payment details, repair classification, status and flags, with a list of materials used. It
 * implements Serializable, so whole instances can be written to streams or passed where Java
 * serialization is used. Accessors only read and write fields, with no checks or conversions.
 */
package com.pelrolio.palmtop.bean.model;

import java.io.Serializable;
import java.util.List;

public class RepairProcessObject implements Serializable {

	/**
	 * Fixed version number for Java serialization; keeping it unchanged lets data written earlier
	 * still be read after compatible edits, while changing it makes old serialized forms fail to
	 * load.
	 */
	private static final long serialVersionUID = -1643132101234222945L;
	/**
	 * Fields have no access modifier, so classes in the same package can read or write them
	 * directly, bypassing the setters.
	 */
	String CompleteTime;
	String CreatedTime;
	String Exception;
	String ExeContent;
	/**
	 * Money is held as text; any sum or comparison must parse it first and decide how to treat
	 * null or malformed values.
	 */
	String Fee;
	String Handler;
	String PayDate;
	/**
	 * Each coded field has a separate Text field next to it; the two are stored independently, so
	 * setting one never updates the other.
	 */
	String PayType;
	String PayTypeText;
	String ProcessContent;
	String ProcessId;
	String ProcessTime;
	String Processor;
	String Receipt;
	String RepairMainType;
	String RepairMainTypeText;
	String RepairProperty;
	String RepairPropertyText;
	String RepairSubType;
	String RepairSubTypeText;
	String Special;
	String Status;
	String StatusText;

	/**
	 * For an instance to serialize, this list and every element in it must be serializable as
	 * well; the class itself does not check that.
	 */
	List<MaterialObject> Material;

	public String getCompleteTime() {
		return CompleteTime;
	}

	public void setCompleteTime(String completeTime) {
		CompleteTime = completeTime;
	}

	public String getCreatedTime() {
		return CreatedTime;
	}

	public void setCreatedTime(String createdTime) {
		CreatedTime = createdTime;
	}

	public String getException() {
		return Exception;
	}

	public void setException(String exception) {
		Exception = exception;
	}

	public String getExeContent() {
		return ExeContent;
	}

	public void setExeContent(String exeContent) {
		ExeContent = exeContent;
	}

	public String getFee() {
		return Fee;
	}

	public void setFee(String fee) {
		Fee = fee;
	}

	public String getHandler() {
		return Handler;
	}

	public void setHandler(String handler) {
		Handler = handler;
	}

	public String getPayDate() {
		return PayDate;
	}

	public void setPayDate(String payDate) {
		PayDate = payDate;
	}

	public String getPayType() {
		return PayType;
	}

	public void setPayType(String payType) {
		PayType = payType;
	}

	public String getPayTypeText() {
		return PayTypeText;
	}

	public void setPayTypeText(String payTypeText) {
		PayTypeText = payTypeText;
	}

	public String getProcessContent() {
		return ProcessContent;
	}

	public void setProcessContent(String processContent) {
		ProcessContent = processContent;
	}

	public String getProcessId() {
		return ProcessId;
	}

	public void setProcessId(String processId) {
		ProcessId = processId;
	}

	public String getProcessTime() {
		return ProcessTime;
	}

	public void setProcessTime(String processTime) {
		ProcessTime = processTime;
	}

	public String getProcessor() {
		return Processor;
	}

	public void setProcessor(String processor) {
		Processor = processor;
	}

	public String getReceipt() {
		return Receipt;
	}

	public void setReceipt(String receipt) {
		Receipt = receipt;
	}

	public String getRepairMainType() {
		return RepairMainType;
	}

	public void setRepairMainType(String repairMainType) {
		RepairMainType = repairMainType;
	}

	public String getRepairMainTypeText() {
		return RepairMainTypeText;
	}

	public void setRepairMainTypeText(String repairMainTypeText) {
		RepairMainTypeText = repairMainTypeText;
	}

	public String getRepairProperty() {
		return RepairProperty;
	}

	public void setRepairProperty(String repairProperty) {
		RepairProperty = repairProperty;
	}

	public String getRepairPropertyText() {
		return RepairPropertyText;
	}

	public void setRepairPropertyText(String repairPropertyText) {
		RepairPropertyText = repairPropertyText;
	}

	public String getRepairSubType() {
		return RepairSubType;
	}

	public void setRepairSubType(String repairSubType) {
		RepairSubType = repairSubType;
	}

	public String getRepairSubTypeText() {
		return RepairSubTypeText;
	}

	public void setRepairSubTypeText(String repairSubTypeText) {
		RepairSubTypeText = repairSubTypeText;
	}

	public String getSpecial() {
		return Special;
	}

	public void setSpecial(String special) {
		Special = special;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getStatusText() {
		return StatusText;
	}

	public void setStatusText(String statusText) {
		StatusText = statusText;
	}

	/**
	 * Returns the stored list reference, which is null if never set; changes made through it
	 * affect this object.
	 */
	public List<MaterialObject> getMaterial() {
		return Material;
	}

	public void setMaterial(List<MaterialObject> material) {
		Material = material;
	}

}
