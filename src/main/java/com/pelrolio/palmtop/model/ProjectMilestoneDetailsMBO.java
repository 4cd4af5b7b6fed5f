/*
 * Holds the answer to a milestone-details query for one project: a success flag, a few project
 * header strings and a list of nested milestone entries. Every value is stored exactly as it is
 * set, with no parsing or checks. The outer toString prints the list through the list's own
 * toString, which in turn calls MileListEntity.toString for each entry.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;
import java.util.List;

/**项目下里程碑详情数据类
 *
 */
public class ProjectMilestoneDetailsMBO implements Serializable {
	/**
	 * The fixed value -1L is shared by both classes here; changing it makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = -1L;
	
	/**
	 * A primitive boolean, so an object that was never filled reports false, which reads the same
	 * as a failed query.
	 */
	private boolean isok;// 查询是否成功，true成功，false失败
	private String productLine;// 产品线
	public void setIsok(boolean isok) {
		this.isok = isok;
	}
	public void setProductLine(String productLine) {
		this.productLine = productLine;
	}
	private String projectManager;// 项目经理
	public void setProjectManager(String projectManager) {
		this.projectManager = projectManager;
	}
	/**
	 * Kept as a string in whatever format it arrives in, so comparing or sorting by date needs
	 * parsing first.
	 */
	private String projectStartTime;// 立项时间
	public void setProjectStartTime(String projectStartTime) {
		this.projectStartTime = projectStartTime;
	}
	private String projectName;// 项目名称
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	private String projectID;// 项目ID
	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}
	/**
	 * Not initialized, so getMileList returns null until setMileList is called, and callers must
	 * null-check before iterating.
	 */
	private List<MileListEntity> mileList;//里程碑列表

	public boolean isok() {
		return isok;
	}

	public String getProductLine() {
		return productLine;
	}
	
	public String getProjectManager() {
		return projectManager;
	}
	
	public String getProjectStartTime() {
		return projectStartTime;
	}
	
	public String getProjectName() {
		return projectName;
	}
	
	public String getProjectID() {
		return projectID;
	}
	
	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list show up
	 * here.
	 */
	public void setMileList(List<MileListEntity> mileList) {
		this.mileList = mileList;
	}

	public List<MileListEntity> getMileList() {
		return mileList;
	}
	
	
	@Override
	public String toString() {
		return "ProjectMilestoneDetailsMBO{" +
				"isok=" + isok +
				", productLine='" + productLine + '\'' +
				", projectManager='" + projectManager + '\'' +
				", projectStartTime='" + projectStartTime + '\'' +
				", projectName='" + projectName + '\'' +
				", projectID='" + projectID + '\'' +
				", mileList=" + mileList +
				'}';
	}

	/**
	 * Static nested, so entries can be created and serialized without an enclosing
	 * ProjectMilestoneDetailsMBO.
	 */
	public static class MileListEntity implements Serializable{
		private static final long serialVersionUID = -1L;
		/**
		 * Every milestone value is a string, including the day offset; arithmetic on it needs the
		 * caller to parse it, and an empty or non-numeric value must be handled there.
		 */
		private String mileStoneOffsetDays;//对应json字段
		private String mileStonePlanCompleteTime;//对应json字段
		private String mileStoneActualCompleteTime;//对应json字段
		/**
		 * isHollow and isShow are strings rather than booleans, so a test must compare text
		 * values.
		 */
		private String isHollow;//对应json字段
		/**
		 * As a string, showOrder sorts by text: "10" comes before "2", so order entries by parsing
		 * it as a number.
		 */
		private String showOrder;//对应json字段
		private String mileStoneName;//对应json字段
		private String isShow;//对应json字段
		
		public void setMileStoneOffsetDays(String mileStoneOffsetDays) {
			this.mileStoneOffsetDays = mileStoneOffsetDays;
		}
		public void setMileStonePlanCompleteTime(String mileStonePlanCompleteTime) {
			this.mileStonePlanCompleteTime = mileStonePlanCompleteTime;
		}
		public void setMileStoneActualCompleteTime(String mileStoneActualCompleteTime) {
			this.mileStoneActualCompleteTime = mileStoneActualCompleteTime;
		}
		public void setIsHollow(String isHollow) {
			this.isHollow = isHollow;
		}
		public void setShowOrder(String showOrder) {
			this.showOrder = showOrder;
		}
		public void setMileStoneName(String mileStoneName) {
			this.mileStoneName = mileStoneName;
		}
		public void setIsShow(String isShow) {
			this.isShow = isShow;
		}
		
		public String getMileStoneOffsetDays() {
			return mileStoneOffsetDays;
		}
		public String getMileStonePlanCompleteTime() {
			return mileStonePlanCompleteTime;
		}
		public String getMileStoneActualCompleteTime() {
			return mileStoneActualCompleteTime;
		}
		public String getIsHollow() {
			return isHollow;
		}
		public String getShowOrder() {
			return showOrder;
		}
		public String getMileStoneName() {
			return mileStoneName;
		}
		public String getIsShow() {
			return isShow;
		}
		
		/**
		 * Each field is wrapped in single quotes, so an unset field prints as 'null'.
		 */
		@Override
		public String toString() {
			return "MileListEntity{" +
					"mileStoneOffsetDays='" + mileStoneOffsetDays + '\'' +
					", mileStonePlanCompleteTime='" + mileStonePlanCompleteTime + '\'' +
					", mileStoneActualCompleteTime='" + mileStoneActualCompleteTime + '\'' +
					", isHollow='" + isHollow + '\'' +
					", showOrder='" + showOrder + '\'' +
					", mileStoneName='" + mileStoneName + '\'' +
					", isShow='" + isShow + '\'' +
					'}';
		}
	}
}
