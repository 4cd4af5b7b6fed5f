/*
 * Holds one attachment image's id, address, uploader username and nickname, and upload time as
 * plain strings that can be set and read. Serializable lets a whole ImageInfo be stored or passed
 * with standard Java serialization.
 */
package com.pelrolio.palmtop.activity.vacanthousing;

import java.io.Serializable;

/** One attachment image of a work order: who uploaded it, when, and where it is. */
public class ImageInfo implements Serializable {
	private String id;
	private String url;
	private String uploaderUsername;
	private String uploaderNickname;
	private String uploadedTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUploaderUsername() {
		return uploaderUsername;
	}

	public void setUploaderUsername(String uploaderUsername) {
		this.uploaderUsername = uploaderUsername;
	}

	public String getUploaderNickname() {
		return uploaderNickname;
	}

	public void setUploaderNickname(String uploaderNickname) {
		this.uploaderNickname = uploaderNickname;
	}

	public String getUploadedTime() {
		return uploadedTime;
	}

	public void setUploadedTime(String uploadedTime) {
		this.uploadedTime = uploadedTime;
	}

	/**
	 * setUsername, setNickname and setTime are aliases for setUploaderUsername,
	 * setUploaderNickname and setUploadedTime. Either naming fills the same fields of one object.
	 */
	public void setUsername(String username) {
		setUploaderUsername(username);
	}

	public void setNickname(String nickname) {
		setUploaderNickname(nickname);
	}

	public void setTime(String time) {
		setUploadedTime(time);
	}
}
