package com.pelrolio.palmtop.activity.v2.model;

/** An uploaded attachment as the older Pms screens keep it: its server file id. */
public class AttachFile {
	public String id;
	public String fileGuid;
}
