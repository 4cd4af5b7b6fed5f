/*
 * Maps User objects to and from rows of the EMP_USER_DB SQLite table through a single database
 * handle. A caller first calls open, which fetches the handle from DatabaseManager, then uses the
 * insert, update or lookup methods, and finally calls close. createUser writes every column, and
 * updateUser rewrites a subset of columns matched on IM_ID. The fetch methods copy cursor columns
 * back through User setters, into a new list, into the caller's own object, or into a bare User
 * that holds only the ID.
 */
package com.pelrolio.palmtop.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelrolio.palmtop.model.User;

import java.util.ArrayList;

public class UserDB {

	private static final String TAG = "User";
	/**
	 * These column names serve both as ContentValues keys and as cursor projections. The readers
	 * look up each column by name with getColumnIndexOrThrow, so the order of names in the
	 * projection arrays does not matter. A column missing from the cursor makes that call throw
	 * IllegalArgumentException.
	 */
	public static final String KEY_IM_ID = "IM_ID";
	public static final String KEY_EMP_NAME = "EMP_NAME";
	public static final String KEY_EMP_NOTE = "EMP_NOTE";
	public static final String KEY_EMP_HEAD = "EMP_HEAD";
	public static final String KEY_EMP_NO = "EMP_NO";
	public static final String KEY_EMP_EMAIL = "EMP_EMAIL";
	public static final String KEY_EMP_DEPT = "EMP_DEPT";
	public static final String KEY_EMP_TEL = "EMP_TEL";
	public static final String KEY_EMP_ADDR = "EMP_ADDR";
	public static final String KEY_EMP_SEX = "EMP_SEX";
	public static final String KEY_EMP_PASSWORD = "EMP_PASSWORD";
	public static final String KEY_EMP_ENAME = "EMP_ENAME";
	public static final String KEY_EMP_ENABLE = "EMP_ENABLE";
	public static final String KEY_EMP_FLAG = "EMP_FLAG";
	public static final String KEY_R_PASSWORD = "R_PASSWORD";
	public static final String KEY_EMP_BUILD_NAME = "EMP_BUILD_NAME";
	public static final String KEY_EMP_HOUSE_NUM = "EMP_HOUSE_NUM";

	public static final String SQLITE_TABLE ="EMP_USER_DB";
	 /**
	  * This stays null until open runs, and every data method uses it without a check, so open
	  * must be called before any insert, update or fetch.
	  */
	 private SQLiteDatabase mDb;
	
	 public UserDB(Context mCtx){	 }
	
	 /**
	  * Returns this so that creating and opening can be chained, as in new UserDB(ctx).open().
	  */
	 public UserDB open(){
		 mDb = DatabaseManager.getInstance().openDatabase();
		 return this;
	 }
	 
	 public void close()
	 {
		 // Goes through the same DatabaseManager instance as open, so each open should be matched
		 // by one close.
		 DatabaseManager.getInstance().closeDatabase();
	 }
	

	 /**
	  * Puts all seventeen columns, including both password fields, so the stored row mirrors the
	  * whole User.
	  */
	 public long createUser(User user){
		 ContentValues values = new ContentValues();
		 values.put(KEY_IM_ID, user.getImId());
		 values.put(KEY_EMP_NAME, user.getEmpName());
		 values.put(KEY_EMP_NOTE, user.getEmpNote());
		 values.put(KEY_EMP_HEAD, user.getEmpHead());
		 values.put(KEY_EMP_NO, user.getEmpNo());
		 values.put(KEY_EMP_EMAIL, user.getEmpMail());
		 values.put(KEY_EMP_DEPT, user.getEmpDept());
		 values.put(KEY_EMP_TEL, user.getEmpTel());
		 values.put(KEY_EMP_ADDR, user.getEmpAddr());
		 values.put(KEY_EMP_SEX, user.getEmpSex());
		 values.put(KEY_EMP_PASSWORD, user.getEmpPassword());
		 values.put(KEY_EMP_ENAME, user.getEmpEname());
		 values.put(KEY_EMP_ENABLE, user.getEmpEnable());
		 values.put(KEY_EMP_FLAG, user.getEmpFlag());
		 values.put(KEY_R_PASSWORD, user.getrPassword());
		 values.put(KEY_EMP_BUILD_NAME, user.getBuildingName());
		 values.put(KEY_EMP_HOUSE_NUM, user.getHouseNum());
		 //如果imid存在，则更新，否则，插入新的值
		 long rowID = 0;
		 try {
			// SQLiteDatabase.replace returns the new row ID, or -1 when it fails. If it throws
			// instead, rowID keeps its starting value of 0, so a caller can see either 0 or -1 on
			// failure.
			rowID = mDb.replace(SQLITE_TABLE, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		 return rowID;
	 }

	 /**
	  * Returns the number of rows changed, not a row ID. The result is 0 when the user or its IM
	  * ID is null, when no row has that IM_ID, or when update throws.
	  */
	 public long updateUser(User user) {
		 long rowID = 0;
		 if(user==null || user.getImId()==null){
			 return rowID;
		 }
		 // EMP_NAME, EMP_NO, EMP_PASSWORD and R_PASSWORD are not put here, so an update leaves
		 // those stored columns as they were.
		 ContentValues values = new ContentValues();
		 values.put(KEY_EMP_NOTE, user.getEmpNote());
		 values.put(KEY_EMP_HEAD, user.getEmpHead());
		 values.put(KEY_EMP_EMAIL, user.getEmpMail());
		 values.put(KEY_EMP_DEPT, user.getEmpDept());
		 values.put(KEY_EMP_TEL, user.getEmpTel());
		 values.put(KEY_EMP_ADDR, user.getEmpAddr());
		 values.put(KEY_EMP_SEX, user.getEmpSex());
		 values.put(KEY_EMP_ENAME, user.getEmpEname());
		 values.put(KEY_EMP_ENABLE, user.getEmpEnable());
		 values.put(KEY_EMP_FLAG, user.getEmpFlag());
		 values.put(KEY_EMP_BUILD_NAME, user.getBuildingName());
		 values.put(KEY_EMP_HOUSE_NUM, user.getHouseNum());
		 try {
			 // The IM ID is passed as text through the ? placeholder rather than joined into the
			 // SQL string, so an ID of 42 is bound as "42".
			 rowID = mDb.update(SQLITE_TABLE, values, KEY_IM_ID + "=?",
					 new String[] { user.getImId().toString() });
		} catch (Exception e) {
			e.printStackTrace();
		}
		 return rowID;
	 }

	 public ArrayList<User> fetchAll(){
		 ArrayList<User> users = new ArrayList<User>();
		 // Selection, grouping and ordering arguments are all null, so every row comes back with
		 // no guaranteed order.
		 Cursor c = mDb.query(SQLITE_TABLE, new String[]{KEY_IM_ID,KEY_EMP_NAME,KEY_EMP_NOTE,KEY_EMP_HEAD,KEY_EMP_NO,KEY_EMP_EMAIL,KEY_EMP_DEPT,
				 KEY_EMP_TEL,KEY_EMP_ADDR,KEY_EMP_SEX,KEY_EMP_PASSWORD,KEY_EMP_ENAME,KEY_EMP_ENABLE,KEY_EMP_FLAG,KEY_R_PASSWORD,
				 KEY_EMP_BUILD_NAME,KEY_EMP_HOUSE_NUM}, null, null, null, null, null);
		 // moveToFirst returns false on an empty table, so the loop is skipped and an empty list
		 // is returned.
		 if(c.moveToFirst()){
			 do{
				 User user = new User();
				 user.setImId(c.getLong(c.getColumnIndexOrThrow(KEY_IM_ID)));
				 user.setEmpName(c.getString(c.getColumnIndexOrThrow(KEY_EMP_NAME)));
				 user.setEmpNote(c.getString(c.getColumnIndexOrThrow(KEY_EMP_NOTE)));
				 user.setEmpHead(c.getString(c.getColumnIndexOrThrow(KEY_EMP_HEAD)));
				 user.setEmpNo(c.getString(c.getColumnIndexOrThrow(KEY_EMP_NO)));
				 user.setEmpMail(c.getString(c.getColumnIndexOrThrow(KEY_EMP_EMAIL)));
				 user.setEmpDept(c.getString(c.getColumnIndexOrThrow(KEY_EMP_DEPT)));
				 user.setEmpTel(c.getString(c.getColumnIndexOrThrow(KEY_EMP_TEL)));
				 user.setEmpAddr(c.getString(c.getColumnIndexOrThrow(KEY_EMP_ADDR)));
				 user.setEmpSex(c.getString(c.getColumnIndexOrThrow(KEY_EMP_SEX)));
				 user.setEmpPassword(c.getString(c.getColumnIndexOrThrow(KEY_EMP_PASSWORD)));
				 user.setEmpEname(c.getString(c.getColumnIndexOrThrow(KEY_EMP_ENAME)));
				 user.setEmpEnable(c.getString(c.getColumnIndexOrThrow(KEY_EMP_ENABLE)));
				 user.setEmpFlag(c.getString(c.getColumnIndexOrThrow(KEY_EMP_FLAG)));
				 // R_PASSWORD is read with getInt, unlike EMP_PASSWORD, which is read as a string.
				 user.setrPassword(c.getInt(c.getColumnIndexOrThrow(KEY_R_PASSWORD)));
				 user.setBuildingName(c.getString(c.getColumnIndexOrThrow(KEY_EMP_BUILD_NAME)));
				 user.setHouseNum(c.getString(c.getColumnIndexOrThrow(KEY_EMP_HOUSE_NUM)));
				 users.add(user);
			 }while(c.moveToNext());
		 }
		 if(c != null && !c.isClosed()){
			 c.close();
		 }
		 return users;
	 }
	 /**
	  * Fills the caller's User in place and returns that same object. When no row matches, the
	  * object comes back unchanged. When several rows match, each pass of the loop overwrites the
	  * fields, so the last row's values remain.
	  */
	 public User fetchByImId(User paramUser) {
		 String id = null;
		if(paramUser != null){
			 id = paramUser.getImId().toString();
		 }
		 Cursor c = mDb.query(SQLITE_TABLE, new String[]{KEY_IM_ID,KEY_EMP_NAME,KEY_EMP_NOTE,KEY_EMP_HEAD,KEY_EMP_NO,KEY_EMP_EMAIL,KEY_EMP_DEPT,
				 KEY_EMP_TEL,KEY_EMP_ADDR,KEY_EMP_SEX,KEY_EMP_PASSWORD,KEY_EMP_ENAME,KEY_EMP_ENABLE,KEY_EMP_FLAG,KEY_R_PASSWORD,
				 KEY_EMP_BUILD_NAME,KEY_EMP_HOUSE_NUM},
				 " "+KEY_IM_ID+" = ? " ,
				 new String[]{id}, null, null, null);
		 if(c.moveToFirst()){
			 do{
				 paramUser.setImId(c.getLong(c.getColumnIndexOrThrow(KEY_IM_ID)));
				 paramUser.setEmpName(c.getString(c.getColumnIndexOrThrow(KEY_EMP_NAME)));
				 paramUser.setEmpNote(c.getString(c.getColumnIndexOrThrow(KEY_EMP_NOTE)));
				 paramUser.setEmpHead(c.getString(c.getColumnIndexOrThrow(KEY_EMP_HEAD)));
				 paramUser.setEmpNo(c.getString(c.getColumnIndexOrThrow(KEY_EMP_NO)));
				 paramUser.setEmpMail(c.getString(c.getColumnIndexOrThrow(KEY_EMP_EMAIL)));
				 paramUser.setEmpDept(c.getString(c.getColumnIndexOrThrow(KEY_EMP_DEPT)));
				 paramUser.setEmpTel(c.getString(c.getColumnIndexOrThrow(KEY_EMP_TEL)));
				 paramUser.setEmpAddr(c.getString(c.getColumnIndexOrThrow(KEY_EMP_ADDR)));
				 paramUser.setEmpSex(c.getString(c.getColumnIndexOrThrow(KEY_EMP_SEX)));
				 paramUser.setEmpPassword(c.getString(c.getColumnIndexOrThrow(KEY_EMP_PASSWORD)));
				 paramUser.setEmpEname(c.getString(c.getColumnIndexOrThrow(KEY_EMP_ENAME)));
				 paramUser.setEmpEnable(c.getString(c.getColumnIndexOrThrow(KEY_EMP_ENABLE)));
				 paramUser.setEmpFlag(c.getString(c.getColumnIndexOrThrow(KEY_EMP_FLAG)));
				 paramUser.setrPassword(c.getInt(c.getColumnIndexOrThrow(KEY_R_PASSWORD)));
				 paramUser.setBuildingName(c.getString(c.getColumnIndexOrThrow(KEY_EMP_BUILD_NAME)));
				 paramUser.setHouseNum(c.getString(c.getColumnIndexOrThrow(KEY_EMP_HOUSE_NUM)));
			 }while(c.moveToNext());
		 }
		 if(c != null && !c.isClosed()){
			 c.close();
		 }
		 return paramUser;
	 }
	/**
	 * Works like fetchByImId but matches EMP_NO regardless of case. For example, an employee
	 * number of "ab12" finds a row stored as "AB12", and setEmpNo then replaces the caller's value
	 * with the stored spelling "AB12".
	 */
	public User fetchByEmpNo(User paramUser) {
		 String empNo = null;
		 if(paramUser != null){
			 empNo = paramUser.getEmpNo();
		 }
		 Cursor c = mDb.query(SQLITE_TABLE, new String[]{KEY_IM_ID,KEY_EMP_NAME,KEY_EMP_NOTE,KEY_EMP_HEAD,KEY_EMP_NO,KEY_EMP_EMAIL,KEY_EMP_DEPT,
				 KEY_EMP_TEL,KEY_EMP_ADDR,KEY_EMP_SEX,KEY_EMP_PASSWORD,KEY_EMP_ENAME,KEY_EMP_ENABLE,KEY_EMP_FLAG,KEY_R_PASSWORD,
				 KEY_EMP_BUILD_NAME,KEY_EMP_HOUSE_NUM},
				 KEY_EMP_NO + " = ? COLLATE NOCASE" ,
				 new String[]{empNo}, null, null, null);
		 if(c.moveToFirst()){
			 do{
				  paramUser.setImId(c.getLong(c.getColumnIndexOrThrow(KEY_IM_ID)));
				  paramUser.setEmpName(c.getString(c.getColumnIndexOrThrow(KEY_EMP_NAME)));
				  paramUser.setEmpNote(c.getString(c.getColumnIndexOrThrow(KEY_EMP_NOTE)));
				  paramUser.setEmpHead(c.getString(c.getColumnIndexOrThrow(KEY_EMP_HEAD)));
				  paramUser.setEmpNo(c.getString(c.getColumnIndexOrThrow(KEY_EMP_NO)));
				  paramUser.setEmpMail(c.getString(c.getColumnIndexOrThrow(KEY_EMP_EMAIL)));
				  paramUser.setEmpDept(c.getString(c.getColumnIndexOrThrow(KEY_EMP_DEPT)));
				  paramUser.setEmpTel(c.getString(c.getColumnIndexOrThrow(KEY_EMP_TEL)));
				  paramUser.setEmpAddr(c.getString(c.getColumnIndexOrThrow(KEY_EMP_ADDR)));
				  paramUser.setEmpSex(c.getString(c.getColumnIndexOrThrow(KEY_EMP_SEX)));
				  paramUser.setEmpPassword(c.getString(c.getColumnIndexOrThrow(KEY_EMP_PASSWORD)));
				  paramUser.setEmpEname(c.getString(c.getColumnIndexOrThrow(KEY_EMP_ENAME)));
				  paramUser.setEmpEnable(c.getString(c.getColumnIndexOrThrow(KEY_EMP_ENABLE)));
				  paramUser.setEmpFlag(c.getString(c.getColumnIndexOrThrow(KEY_EMP_FLAG)));
				  paramUser.setrPassword(c.getInt(c.getColumnIndexOrThrow(KEY_R_PASSWORD)));
				  paramUser.setBuildingName(c.getString(c.getColumnIndexOrThrow(KEY_EMP_BUILD_NAME)));
				  paramUser.setHouseNum(c.getString(c.getColumnIndexOrThrow(KEY_EMP_HOUSE_NUM)));
			 }while(c.moveToNext());
		 }
		 if(c != null && !c.isClosed()){
			 c.close();
		 }
		 return paramUser;
	}

	/**
	 * Returns null when no row has the given IM ID. Otherwise it returns a new User holding only
	 * that ID, with every other field left at its default.
	 */
	public User findUserByImId(String fromId) {
		User user = null;
	   // A null projection selects all columns, though only IM_ID is read below.
	   Cursor mCursor = mDb.query(SQLITE_TABLE, null,
				KEY_IM_ID + " = ? " ,
				 new String[]{ fromId}, null, null, null);
	   if(mCursor != null && mCursor.moveToFirst()){
	      // Each matching row replaces user with a fresh object, so duplicates still yield a
	      // single User carrying the last row's ID.
	      do { 
	    	  long m_IM_ID = mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_IM_ID));
		      user = new User();
		      user.setImId(m_IM_ID);
	      } while(mCursor.moveToNext());
	    }
	   if(mCursor != null && !mCursor.isClosed()){
		   mCursor.close();
	   }
	  return user;
	}
}
