package com.pelrolio.palmtop.util;

/** One plan work of the job preview: a guide name, plan time, plan name, type name, category name and content. */
public class JobPreviewItem {
	private String guidName, planTime, planName, typeName, categoryName, content;

	public String getGuidName() { return guidName; }
	public void setGuidName(String s) { guidName = s; }
	public String getPlanTime() { return planTime; }
	public void setPlanTime(String s) { planTime = s; }
	public String getPlanName() { return planName; }
	public void setPlanName(String s) { planName = s; }
	public String getTypeName() { return typeName; }
	public void setTypeName(String s) { typeName = s; }
	public String getCategoryName() { return categoryName; }
	public void setCategoryName(String s) { categoryName = s; }
	public String getContent() { return content; }
	public void setContent(String s) { content = s; }
}
