package com.pelrolio.palmtop.util;

/** One plan work of the job preview: a guide name, plan time, plan name, type name, category name and content. */
public class JobPreviewItem {
	private String guidName, planTime, planName, typeName, categoryName, content;

	public String a() { return guidName; }
	public void a(String s) { guidName = s; }
	public String b() { return planTime; }
	public void b(String s) { planTime = s; }
	public String c() { return planName; }
	public void c(String s) { planName = s; }
	public String d() { return typeName; }
	public void d(String s) { typeName = s; }
	public String e() { return categoryName; }
	public void e(String s) { categoryName = s; }
	public String f() { return content; }
	public void f(String s) { content = s; }
}
