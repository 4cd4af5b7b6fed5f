/*
 * Describes one notification entry by its key, together with its list position, message count,
 * owner and type. Identity rests on the key alone: equals and hashCode use only notifKey. Two
 * entries with the same key but different counts are therefore equal and collapse to one in a
 * HashSet or as HashMap keys.
 */
package com.pelrolio.palmtop.model;

import java.io.Serializable;

public class NotifInfo implements Serializable {

	private static final long serialVersionUID = 2215513968135630401L;

	/* 消息在消息列表中的位置 **/
	private int notifIndex;

	private String notifKey;

	/**
	 * 消息数量
	 */
	private int notifMsgCount;

	private long notifMsgOwner;

	private int notifMsgType;

	public NotifInfo() {

	}

	/**
	 * Sets only the key; index, count, owner and type keep their default 0 until set.
	 */
	public NotifInfo(String notifKey) {
		this.notifKey = notifKey;
	}

	public String getNotifKey() {
		return notifKey;
	}

	/**
	 * Changing the key of an object already held in a hash-based collection changes its hash, so
	 * that collection can no longer find it.
	 */
	public void setNotifKey(String notifKey) {
		this.notifKey = notifKey;
	}

	public int getNotifMsgCount() {
		return notifMsgCount;
	}

	public void setNotifMsgCount(int notifMsgCount) {
		this.notifMsgCount = notifMsgCount;
	}

	public long getNotifMsgOwner() {
		return notifMsgOwner;
	}

	public void setNotifMsgOwner(long notifMsgOwner) {
		this.notifMsgOwner = notifMsgOwner;
	}

	public int getNotifMsgType() {
		return notifMsgType;
	}

	public void setNotifMsgType(int notifMsgType) {
		this.notifMsgType = notifMsgType;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Worked value: key "a" gives 31*1 + 97 = 128, and a null key gives 31.
		result = prime * result + ((notifKey == null) ? 0 : notifKey.hashCode());
		return result;
	}

	public int getNotifIndex() {
		return notifIndex;
	}

	public void setNotifIndex(int notifIndex) {
		this.notifIndex = notifIndex;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so a subclass instance never equals a plain
		// NotifInfo, even with the same key.
		if (getClass() != obj.getClass())
			return false;
		NotifInfo other = (NotifInfo) obj;
		if (notifKey == null) {
			if (other.notifKey != null)
				return false;
		} else if (!notifKey.equals(other.notifKey))
			return false;
		return true;
	}

}
