package com.pelrolio.palmtop.activity.v2.model;

/** An uploaded attachment as the older Pms screens keep it: its server file id. */
public class AttachFile implements java.io.Serializable {
	public String id;
	public String fileGuid;
	public String name;
	public String fileUrl;
	public String attachType;
	public boolean uploaded;
}
