package com.pelrolio.palmtop.util;

/** One row of an order's approval record: who approved, when, and the opinion given. */
public class ApprovalItem {
	private String approverName;
	private String time;
	private String opinion;

	public String getApproverName() {
		return approverName;
	}

	public void setApproverName(String approverName) {
		this.approverName = approverName;
	}

	public void setName(String name) {
		this.approverName = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setAppTime(String appTime) {
		this.time = appTime;
	}

	public String getOpinion() {
		return opinion;
	}

	public void setOpinion(String opinion) {
		this.opinion = opinion;
	}
}
