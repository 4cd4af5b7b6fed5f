/*
 * Holds the response of a QMS request, including a data field of its own type, so a reply can
 * carry its real content one level down and callers read it through getData. It holds bill and
 * submitter identifiers, group numbers and IDs, option lists for areas, customer types and fault
 * types, workflow details (next actors, approval records, attachments), and the complaint form as
 * a nested QMSApplication. Approval records and attachments are inner classes, so each belongs to
 * an enclosing result object.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QMSApplicationResult implements Serializable {
	private static final long serialVersionUID = -1L;

	private String billCode;
	private String syncFlag;
	/**
	 * Because data has the same type as its holder, a reply can be nested to any depth; the outer
	 * object's own fields may be empty when the content sits in data.
	 */
	private QMSApplicationResult data;//抛去外面一层data
	private String submitUserNo;
	private String message;
	/**
	 * Unlike the option lists below, groupsNo, groupsId, nextActor, courses and attachments start
	 * as null and need null checks.
	 */
	private List<String> groupsNo;//组号
	private String subject;
	private List<Long> groupsId;//组ID
	private String groupId;//提交人所属组
	private String billId;
	/**
	 * A primitive long that defaults to 0 when never set, while QMSApplication keeps submitUserId
	 * as a String, so moving the value between the two needs conversion.
	 */
	private long submitUserId;//提交人ID
	/**
	 * The three option lists start empty, so their getters return non-null lists unless a setter
	 * is given null.
	 */
	private List<String> areas = new ArrayList<String>();//客户区域或投诉区域
	private List<String> customerTypes =new ArrayList<String>();//客户类型
	private List<String> faultTypes= new ArrayList<String>();//故障类型
	
	//任务基本信息
	private List<String> nextActor;//履行人代码
	private List<UserM> courses;//审批意见
	private List<Annex> attachments;//附件
	
	//客户投诉申请
	private QMSApplication customComplaintMBO ;
	
	public String getBillCode() {
		return billCode;
	}
	public void setBillCode(String billCode) {
		this.billCode = billCode;
	}
	public String getSyncFlag() {
		return syncFlag;
	}
	public void setSyncFlag(String syncFlag) {
		this.syncFlag = syncFlag;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getSubmitUserNo() {
		return submitUserNo;
	}
	public void setSubmitUserNo(String submitUserNo) {
		this.submitUserNo = submitUserNo;
	}
	public List<String> getGroupsNo() {
		return groupsNo;
	}
	public void setGroupsNo(List<String> groupsNo) {
		this.groupsNo = groupsNo;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public List<String> getCustomerTypes() {
		return customerTypes;
	}
	public void setCustomerTypes(List<String> customerTypes) {
		this.customerTypes = customerTypes;
	}
	public List<String> getAreas() {
		return areas;
	}
	/**
	 * Returns the nested response, or null when the reply was not wrapped.
	 */
	public QMSApplicationResult getData() {
		return data;
	}
	public void setData(QMSApplicationResult data) {
		this.data = data;
	}
	public void setAreas(List<String> areas) {
		this.areas = areas;
	}
	public long getSubmitUserId() {
		return submitUserId;
	}
	public void setSubmitUserId(long submitUserId) {
		this.submitUserId = submitUserId;
	}
	public List<Long> getGroupsId() {
		return groupsId;
	}
	public void setGroupsId(List<Long> groupsId) {
		this.groupsId = groupsId;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getBillId() {
		return billId;
	}
	public void setBillId(String billId) {
		this.billId = billId;
	}
	/**
	 * Returns the complaint form, which stays null until it is set.
	 */
	public QMSApplication getCustomComplaintMBO() {
		return customComplaintMBO;
	}
	public void setCustomComplaintMBO(QMSApplication customComplaintMBO) {
		this.customComplaintMBO = customComplaintMBO;
	}
	
	public List<Annex> getAttachments() {
		return attachments;
	}
	public void setAttachments(List<Annex> attachments) {
		this.attachments = attachments;
	}
	public List<UserM> getCourses() {
		return courses;
	}
	public void setCourses(List<UserM> courses) {
		this.courses = courses;
	}
	public List<String> getNextActor() {
		return nextActor;
	}
	public void setNextActor(List<String> nextActor) {
		this.nextActor = nextActor;
	}	
	public List<String> getFaultTypes() {
		return faultTypes;
	}
	public void setFaultTypes(List<String> faultTypes) {
		this.faultTypes = faultTypes;
	}
	/**
	 * A non-static inner class, so creating one needs an enclosing result (outer.new Annex()),
	 * each instance keeps a reference to it, and serializing an Annex also serializes that result
	 * object.
	 */
	public class Annex  implements Serializable{
		private static final long serialVersionUID = -1L;
		private String attachmentName;//附件名称
		private String attachmentPath;//附件地址
		public String getAttachmentName() {
			return attachmentName;
		}
		public void setAttachmentName(String attachmentName) {
			this.attachmentName = attachmentName;
		}
		public String getAttachmentPath() {
			return attachmentPath;
		}
		public void setAttachmentPath(String attachmentPath) {
			this.attachmentPath = attachmentPath;
		}
	}
	
	/**
	 * Also a non-static inner class, so it carries a reference to its enclosing
	 * QMSApplicationResult in the same way as Annex.
	 */
	public class  UserM implements Serializable{
		private static final long serialVersionUID = -1L;
		private String advice;//审批意见
		private String result;//审批结果
		private String trutorName;//审批步骤
		private String operatorName; // 履行人名称
		public String getAdvice() {
			return advice;
		}
		public void setAdvice(String advice) {
			this.advice = advice;
		}
		public String getResult() {
			return result;
		}
		public void setResult(String result) {
			this.result = result;
		}
		public String getTrutorName() {
			return trutorName;
		}
		public void setTrutorName(String trutorName) {
			this.trutorName = trutorName;
		}
		public String getOperatorName() {
			return operatorName;
		}
		public void setOperatorName(String operatorName) {
			this.operatorName = operatorName;
		}
		
	}
}
