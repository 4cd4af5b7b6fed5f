/*
 * Carries a user id, an instrument id and one nested records object as a single parameter, with
 * every value held as a String and no checks or conversion. The nested records class fixes its
 * JSON keys with fastjson @JSONField on both getter and setter. The outer accessors carry no
 * annotation, so fastjson derives their keys from the accessor names instead.
 */
package com.pelrolio.palmtoplib.bean.model;

import com.alibaba.fastjson.annotation.JSONField;

public class CodeDataCollectParam {

	private String UserId;
	private String instrumentID;
	/**
	 * One records object, not a list, and it stays null until setRecords is called.
	 */
	private records records;

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getInstrumentID() {
		return instrumentID;
	}

	public void setInstrumentID(String instrumentID) {
		this.instrumentID = instrumentID;
	}

	public records getRecords() {
		return records;
	}

	public void setRecords(records records) {
		this.records = records;
	}

	public static class records {

		private String BeginTime;
		private String EndTime;
		private String ReadingCurrent;
		private String ReadingDate;

		/**
		 * The same name is annotated on the getter and the setter, so the key stays identical when
		 * writing JSON and when reading it back.
		 */
		@JSONField(name = "BeginTime")
		public String getBeginTime() {
			return BeginTime;
		}

		@JSONField(name = "BeginTime")
		public void setBeginTime(String beginTime) {
			BeginTime = beginTime;
		}

		@JSONField(name = "EndTime")
		public String getEndTime() {
			return EndTime;
		}

		@JSONField(name = "EndTime")
		public void setEndTime(String endTime) {
			EndTime = endTime;
		}

		@JSONField(name = "ReadingCurrent")
		public String getReadingCurrent() {
			return ReadingCurrent;
		}

		@JSONField(name = "ReadingCurrent")
		public void setReadingCurrent(String readingCurrent) {
			ReadingCurrent = readingCurrent;
		}

		@JSONField(name = "ReadingDate")
		public String getReadingDate() {
			return ReadingDate;
		}

		@JSONField(name = "ReadingDate")
		public void setReadingDate(String readingDate) {
			ReadingDate = readingDate;
		}
	}
}
