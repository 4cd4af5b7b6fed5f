/*
 * Describes one facility check list entry with ids and names for the list, the checked object and
 * the project. It also holds one nested CheckItems with the check's content, standard, type and
 * Max/Min limits. Every value is a String, and the classes have no logic beyond getters and
 * setters. The outer object refers to its CheckItems through the item field, which stays null
 * until setItem supplies one.
 */
package com.pelrolio.palmtoplib.bean.model;

public class CodeFacilitieCheckListObject {
	private String Id;
	private String Name;
	private String ObjectId;
	private String ObjectName;
	private String Position;
	private String ProjectId;
	private String ProjectName;
	/**
	 * This is a single CheckItems, not a collection, and it is stored by reference, so edits to
	 * the object passed in are visible through getItem.
	 */
	private CheckItems item;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getObjectId() {
		return ObjectId;
	}

	public void setObjectId(String objectId) {
		ObjectId = objectId;
	}

	public String getObjectName() {
		return ObjectName;
	}

	public void setObjectName(String objectName) {
		ObjectName = objectName;
	}

	public String getPosition() {
		return Position;
	}

	public void setPosition(String position) {
		Position = position;
	}

	public String getProjectId() {
		return ProjectId;
	}

	public void setProjectId(String projectId) {
		ProjectId = projectId;
	}

	public String getProjectName() {
		return ProjectName;
	}

	public void setProjectName(String projectName) {
		ProjectName = projectName;
	}

	public CheckItems getItem() {
		return item;
	}

	public void setItem(CheckItems item) {
		this.item = item;
	}

	/**
	 * Declared public, so outside code can name the type and read or build check items through
	 * getItem and setItem.
	 */
	public static class CheckItems {

		private String Content;
		private String Id;
		/**
		 * Max and Min are text like the rest, and String comparison puts "10" before "9", so range
		 * checks must parse both to numbers first.
		 */
		private String Max;
		private String Min;
		private String Remark;
		private String Standard;
		/**
		 * StandardId sits beside Standard, and no code keeps the two consistent.
		 */
		private String StandardId;
		/**
		 * TypeCode, TypeId and TypeText are three separate values, and none is derived from
		 * another.
		 */
		private String TypeCode;
		private String TypeId;
		private String TypeText;

		public String getContent() {
			return Content;
		}

		public void setContent(String content) {
			Content = content;
		}

		public String getId() {
			return Id;
		}

		public void setId(String id) {
			Id = id;
		}

		public String getMax() {
			return Max;
		}

		public void setMax(String max) {
			Max = max;
		}

		public String getMin() {
			return Min;
		}

		public void setMin(String min) {
			Min = min;
		}

		public String getRemark() {
			return Remark;
		}

		public void setRemark(String remark) {
			Remark = remark;
		}

		public String getStandard() {
			return Standard;
		}

		public void setStandard(String standard) {
			Standard = standard;
		}

		public String getStandardId() {
			return StandardId;
		}

		public void setStandardId(String standardId) {
			StandardId = standardId;
		}

		public String getTypeCode() {
			return TypeCode;
		}

		public void setTypeCode(String typeCode) {
			TypeCode = typeCode;
		}

		public String getTypeId() {
			return TypeId;
		}

		public void setTypeId(String typeId) {
			TypeId = typeId;
		}

		public String getTypeText() {
			return TypeText;
		}

		public void setTypeText(String typeText) {
			TypeText = typeText;
		}
	}
}
