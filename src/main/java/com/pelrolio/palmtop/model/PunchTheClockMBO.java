/*
 * Holds one clock-in or clock-out record and moves records to and from a content provider through
 * three static methods. insertDb writes the punch's address, coordinate, device identification and
 * employee number, and stamps them with the current date and time. queryAll reads rows back by
 * column position into new objects, filling only those same four fields. deleteDb removes rows
 * matching a where clause. The type, result, message and time fields, and the nested
 * checkTimeList, are plain holders that the database methods do not touch.
 */
package com.pelrolio.palmtop.model;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**打卡信息数据类
 *
 */
public class PunchTheClockMBO implements Serializable{
	
	private static final long serialVersionUID = -1L;
	
	private String empNo;//工号
	public String getEmpNo() {
		return empNo;
	}
	public void setEmpNo(String empNo) {
		this.empNo = empNo;
	}
	
	private String identification;//手机设备标识
	public String getIdentification() {
		return identification;
	}
	public void setIdentification(String identification) {
		this.identification = identification;
	}
	
	private String type;//签到/签退类型
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	private String coordinate;//打卡坐标
	public String getCoordinate() {
		return coordinate;
	}
	public void setCoordinate(String coordinate) {
		this.coordinate = coordinate;
	}
	
	private String address;//打卡地址
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	private String resultType;//打卡结果(操作结果)
	public String getResultType() {
		return resultType;
	}
	public void setResultType(String resultType) {
		this.resultType = resultType;
	}
	
	private String message;//打卡结果(操作内容信息)
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
	private String signindate;//签到时间
	public String getSignindate() {
		return signindate;
	}
	public void setSignindate(String signindate) {
		this.signindate = signindate;
	}
	
	private String checkTime;//打卡时间
	public String getCheckTime() {
		return checkTime;
	}
	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}
	
	//已打卡时间结果集
	private List<PunchTheClockMBO> checkTimeList =new ArrayList<PunchTheClockMBO>();
	/**
	 * The list starts as an empty ArrayList, so this getter returns a non-null list unless the
	 * setter was given null.
	 */
	public List<PunchTheClockMBO> getCheckTimeList() {
		return checkTimeList;
	}
	public void setCheckTimeList(List<PunchTheClockMBO> checkTimeList) {
		this.checkTimeList = checkTimeList;
	}
	/**
	 * 删除数据库数据
	 * @param context
	 * @param where 删除条件
	 * @return 删除的行数
	 */
	public static int deleteDb(Context context, String where) {
		// Selection arguments are passed as null, so where must be a complete clause with its
		// values already embedded; a null where leaves the choice of rows to the provider, which
		// by the usual convention deletes every row.
		Uri uri = Uri.parse("content://com.yulong.qe.db.PunchInformationDB/punch/delete");
		int i = context.getContentResolver().delete(uri, where, null);
		// The count is logged at error level on every call, even when the deletion succeeds.
		Log.e("xxx", "-------删除了" + i);
		return i;
	}

	/**
	 * 插入数据库
	 * @param context
	 * @param punch    打卡信息
	 * @return 插入的id
	 */
	public static long insertDb(Context context, PunchTheClockMBO punch) {
		Uri uri = Uri.parse("content://com.yulong.qe.db.PunchInformationDB/punch/insert");
		ContentResolver resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("PUNCH_ADDRESS", punch.getAddress());
		values.put("PUNCH_COORDINATE", punch.getCoordinate());
		// One Date supplies both the date and the time, so a punch at 23:59 cannot end up with the
		// next day's date paired with 00:00.
		Date now = new Date();
		// With "yyyy-MM-dd" and "HH:mm" a punch at 2:05 PM is stored as a date string and "14:05";
		// seconds are dropped, so two punches in the same minute get the same time.
		values.put("PUNCH_DATE", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now));
		values.put("PUNCH_IMEI", punch.getIdentification());
		values.put("PUNCH_USER", punch.getEmpNo());
		values.put("PUNCH_TIME", new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now));
		Log.i("xxx", "uri" + uri);
		// parseId reads the last path segment of the Uri that the provider returns as the new row
		// id.
		long insert = ContentUris.parseId(resolver.insert(uri, values));
		Log.i("xxx", "插入的id" + insert);
		return insert;
	}

	/**
	 * 查询所有的打卡信息
	 * 
	 * @param context
	 * @param sortOrder 排序方式
	 * @return
	 */
	public static List<PunchTheClockMBO> queryAll(Context context, String sortOrder) {
		Uri uri = Uri.parse("content://com.yulong.qe.db.PunchInformationDB/punch/queryAll");
		ContentResolver resolver = context.getContentResolver();
		// A null projection requests every column, so the fixed indexes used below depend on the
		// provider's column order.
		Cursor cursor = resolver.query(uri, null, null, null, sortOrder);
		List<PunchTheClockMBO> list = new ArrayList<PunchTheClockMBO>();
		// For a null or empty cursor the loop is skipped and an empty list is returned, never
		// null.
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				PunchTheClockMBO punchTheClockMBO = new PunchTheClockMBO();
				// Only columns 3 to 6 are read, as address, coordinate, device identification and
				// employee number; the date and time that insertDb stored are not copied back into
				// the objects.
				punchTheClockMBO.setAddress(cursor.getString(3));
				punchTheClockMBO.setCoordinate(cursor.getString(4));
				punchTheClockMBO.setIdentification(cursor.getString(5));
				punchTheClockMBO.setEmpNo(cursor.getString(6));
				list.add(punchTheClockMBO);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}
	
}
