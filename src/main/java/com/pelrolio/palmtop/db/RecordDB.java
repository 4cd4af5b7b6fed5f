/*
 * Stores name strings in EMP_RECORD_DB through the handle DatabaseManager shares. open sets mDb,
 * so it must precede every other call, and close hands the handle back to the manager. Names are
 * saved with createRecord, checked exactly with ifExist and searched by substring with fetchAll.
 */
package com.pelrolio.palmtop.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class RecordDB {
	
	private static final String TAG = "RecordDB";
	public static final String SQLITE_TABLE = "EMP_RECORD_DB";
	public static final String KEY_RECORD_NAME = "RECORD_NAME";
	public static final String KEY_RECORD_ID = "RECORD_ID";
	
	private SQLiteDatabase mDb;
	
	public RecordDB(Context mCtx) {

	}

	public RecordDB open() {
		mDb = DatabaseManager.getInstance().openDatabase();
		return this;
	}

	public void close() {
		DatabaseManager.getInstance().closeDatabase();
	}

	public long createRecord(String recordName) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_RECORD_NAME, recordName);		
		long res;
		try {
			// replace gives the row id, or -1 on an error it reports without throwing; an
			// exception is caught and yields 0.
			res = mDb.replace(SQLITE_TABLE, null, initialValues);
		} catch (Exception e) {
			e.printStackTrace();
			res = 0;
		}

		return res;
	}
	
	// 返回匹配记录中最后的至多10条，以及匹配总数
	public RecordItem fetchAll(String recordName){
		RecordItem recordItem = new RecordItem();
		ArrayList<String> list = new ArrayList<String>();
		
		Cursor mCursor = mDb.rawQuery("select " + KEY_RECORD_NAME + " from "
		       + SQLITE_TABLE + " where " + KEY_RECORD_NAME + " like ? "
				, new String[]{"%" + recordName + "%"});
	
		// With fewer than ten rows every match is read. Otherwise the cursor is put at count-11 so
		// the first moveToNext lands on count-10: for 15 rows it starts at index 5 and the counter
		// stops after index 14, giving the last ten in query order.
		if(mCursor.getCount()<10) {
			while(mCursor.moveToNext()) { 
				list.add((mCursor.getString(mCursor.getColumnIndex(KEY_RECORD_NAME))));
			}
		} else{
			int duplicate=0;
			mCursor.moveToPosition((mCursor.getCount() - 11));
			while(mCursor.moveToNext()) {
				if(duplicate!=10) {
					list.add((mCursor.getString(mCursor.getColumnIndex(KEY_RECORD_NAME))));
					duplicate++;
				}else {
					break;
				} 
			}
		}	
		recordItem.setDatas(list);
		recordItem.setCount(mCursor.getCount());
		mCursor.close();
		return recordItem;
	}
	
	public void deleteAll(){
		mDb.execSQL("delete from " + SQLITE_TABLE);
	}
	
	public boolean ifExist(String recordName){
		Cursor mCursor = mDb.rawQuery("select " + KEY_RECORD_NAME + " from "
			       + SQLITE_TABLE + " where " + KEY_RECORD_NAME + " =?"
			       		, new String[]{recordName});
		if(mCursor.moveToNext()) { 
			mCursor.close();
			return true;
		}
		mCursor.close();
		return false;
	}
}
