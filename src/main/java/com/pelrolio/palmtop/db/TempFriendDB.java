/*
 * Keeps friend records for each owning user in the SQLite table EMP_TEMP_FRIEND_DB, using a
 * connection handed out by DatabaseManager. Each public method calls open() first and close()
 * last, so mDb is only used between those two calls. Writes either bind a compiled REPLACE
 * statement row by row inside one transaction (batch) or pass ContentValues to replace (single
 * row). Reads select all thirteen columns and copy each cursor row into a FriendInfo by column
 * name. Most lookups filter on IM_ID, the owner's id, and the single-result ones return the last
 * row the cursor yields.
 */
package com.pelrolio.palmtop.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.pelrolio.palmtop.model.FriendInfo;
import com.pelrolio.palmtop.model.User;
import com.pelrolio.palmtop.utils.QELog;
import com.pelrolio.palmtop.utils.pinyin.PinYin;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides mDb, which is reassigned on every open(); the column and table constants
 * are public so other code can build queries against the same names.
 */
public class TempFriendDB {

	private static final String TAG = "TempFriendDB";
	
	/**
	 * These names are used as ContentValues keys and cursor lookups, but createFriends also spells
	 * them out in its SQL string in a fixed order, so renaming a constant means editing that
	 * string as well.
	 */
	public static final String KEY_IM_ID = "IM_ID";
	public static final String KEY_FRIEND_IM_ID = "FRIEND_IM_ID";
	public static final String KEY_FRIEND_GROUP_NAME = "FRIEND_GROUP_NAME";
	public static final String KEY_FRIEND_NAME = "FRIEND_NAME";
	public static final String KEY_FRIEND_NOTE = "FRIEND_NOTE";
	public static final String KEY_FRIEND_HEAD = "FRIEND_HEAD";
	public static final String KEY_FRIEND_NO = "FRIEND_NO";
	public static final String KEY_FRIEND_MAIL = "FRIEND_MAIL";
	public static final String KEY_FRIEND_DEPT = "FRIEND_DEPT";
	public static final String KEY_FRIEND_TEL = "FRIEND_TEL";
	public static final String KEY_FRIEND_ADDR = "FRIEND_ADDR";
	public static final String KEY_FRIEND_SEX = "FRIEND_SEX";
	public static final String KEY_FRIEND_ENAME = "FRIEND_ENAME";
	

	/**
	 * Also spelled out literally in the REPLACE statement in createFriends.
	 */
	public static final String SQLITE_TABLE = "EMP_TEMP_FRIEND_DB";

	/**
	 * Assigned by open() and not cleared by close(); every method reads it only between its own
	 * open() and close() calls.
	 */
	private SQLiteDatabase mDb;

	/**
	 * Open database connection.
	 */
	public void open() {
		// Every method here pairs this call with exactly one close() on its normal path, including
		// the early-return paths.
		mDb = DatabaseManager.getInstance().openDatabase();
	}

	/**
	 * Close database connection.
	 */
	public void close() {
		// Releases the connection through the manager; mDb itself is left pointing at the same
		// object.
		DatabaseManager.getInstance().closeDatabase();
	}

	/**
	 * Insert or replace all given friends in one transaction. A missing IM id
	 * is replaced by the current time.
	 * 
	 * @param friendInfos
	 * @return number of rows written
	 */
	public long createFriends(List<FriendInfo> friendInfos) {
		// Counts only rows whose execute() returned without throwing, so it can be lower than the
		// list size.
		long createResult = 0;
		open();
	    // One transaction covers the whole batch, so all rows that succeeded are committed
	    // together. Failures are caught per row inside the loop and do not abort the transaction.
	    mDb.beginTransaction();
	    // REPLACE inserts each row, first removing any existing row it would clash with on a
	    // uniqueness constraint. Parameters 1 to 13 map in order to IM_ID through FRIEND_ENAME.
	    SQLiteStatement stmt = mDb.compileStatement(
	      "REPLACE INTO EMP_TEMP_FRIEND_DB(IM_ID,FRIEND_IM_ID,FRIEND_GROUP_NAME,FRIEND_NAME," +
	      "FRIEND_NOTE,FRIEND_HEAD,FRIEND_NO,FRIEND_MAIL,FRIEND_DEPT,FRIEND_TEL,FRIEND_ADDR,FRIEND_SEX,FRIEND_ENAME) " +
	      "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
	    // An empty list runs zero iterations: an empty transaction commits and 0 is returned.
	    for (int i = 0; i < friendInfos.size(); i++) {
	    	try {
		    	FriendInfo friend = friendInfos.get(i);
		    	
		    	// A null IM id is replaced by the current epoch milliseconds. The two ids in the
		    	// same row read the clock separately, so they can be equal or differ by a few
		    	// milliseconds.
		    	if (friend.getImId() != null) {
					stmt.bindLong(1, friend.getImId().longValue());
				} else {
					stmt.bindLong(1, System.currentTimeMillis());
				}
		    	
		    	if (friend.getFriendImid() != null) {
					stmt.bindLong(2, friend.getFriendImid().longValue());
				} else {
					stmt.bindLong(2, System.currentTimeMillis());
				}
		    	
		    	// getNotNullString turns null and "" into "", so rows written here never hold NULL
		    	// in text columns, unlike rows written by createFriend. Lookups by "" therefore
		    	// match friends whose field was missing.
		    	stmt.bindString(3, getNotNullString(friend.getFriendGroupName()));
		    	stmt.bindString(4, getNotNullString(friend.getFriendName()));
		    	stmt.bindString(5, getNotNullString(friend.getFriendNote()));
		    	stmt.bindString(6, getNotNullString(friend.getFriendHead()));
		    	stmt.bindString(7, getNotNullString(friend.getFriendNo()));
		    	stmt.bindString(8, getNotNullString(friend.getFriendMail()));
		    	stmt.bindString(9, getNotNullString(friend.getFriendDept()));
		    	stmt.bindString(10, getNotNullString(friend.getFriendTel()));
		    	stmt.bindString(11, getNotNullString(friend.getFriendAddr()));
		    	stmt.bindString(12, getNotNullString(friend.getFriendSex()));
		    	stmt.bindString(13, getNotNullString(friend.getFriendEname()));
		    	stmt.execute();
			    // All 13 parameters are rebound for each row, so a row that throws halfway through
			    // binding leaves nothing stale that the next row could inherit.
			    stmt.clearBindings();
		    	
		    	// Reached only after execute() returned, so a failed row is not counted.
		    	createResult++;
	    	}catch (Exception e) {
				// The row is skipped and the loop goes on to the next friend.
				QELog.e(TAG, e.getMessage());
			}
	    }
	    // Marked successful even when some rows failed, because those failures were already
	    // caught. The committed rows are exactly the counted ones.
	    mDb.setTransactionSuccessful();
	    mDb.endTransaction();
		
		close();
		
		QELog.d(TAG, "createResult = " + createResult);
		
		return createResult;
	}

	/**
	 * TextUtils.isEmpty is true for null and for a zero-length string, so both give "". For
	 * example null gives "" and "Li" stays "Li".
	 */
	private String getNotNullString(String str) {
		if(!TextUtils.isEmpty(str)) {
			return str;
		}else {
			return "";
		}
	}
	
	/**
	 * Writes one friend with ContentValues. Null fields are stored as SQL NULL, and null ids are
	 * not replaced by the clock as in createFriends. It returns the row id from replace, not a
	 * count: -1 if SQLite reports an error, and 0 if an exception is thrown and caught.
	 */
	public long createFriend(FriendInfo friendInfo) {
		long createResult = 0;
		open();
		ContentValues vals = new ContentValues();
		vals.put(KEY_IM_ID, friendInfo.getImId());
		vals.put(KEY_FRIEND_IM_ID, friendInfo.getFriendImid());
		vals.put(KEY_FRIEND_GROUP_NAME, friendInfo.getFriendGroupName());
		vals.put(KEY_FRIEND_NAME, friendInfo.getFriendName());
		vals.put(KEY_FRIEND_NOTE, friendInfo.getFriendNote());
		vals.put(KEY_FRIEND_HEAD, friendInfo.getFriendHead());
		vals.put(KEY_FRIEND_NO, friendInfo.getFriendNo());
		vals.put(KEY_FRIEND_MAIL, friendInfo.getFriendMail());
		vals.put(KEY_FRIEND_DEPT, friendInfo.getFriendDept());
		vals.put(KEY_FRIEND_TEL, friendInfo.getFriendTel());
		vals.put(KEY_FRIEND_ADDR, friendInfo.getFriendAddr());
		vals.put(KEY_FRIEND_SEX, friendInfo.getFriendSex());
		vals.put(KEY_FRIEND_ENAME, friendInfo.getFriendEname());
		try {
			// replace removes any row that clashes on a uniqueness constraint before inserting the
			// new values.
			createResult = mDb.replace(SQLITE_TABLE, null, vals);
		} catch (Exception e) {
			e.printStackTrace();
		}
		close();
		return createResult;
	}

	/**
	 * Return all friends.
	 * 
	 * @return
	 */
	public ArrayList<FriendInfo> fetchAll() {
		// Reads every row in the table, for all owners, with no filter on IM_ID.
		open();
		ArrayList<FriendInfo> resultFriend = new ArrayList<FriendInfo>();

		// The projection order differs from the insert order. That is harmless because every value
		// below is read by name through getColumnIndexOrThrow.
		Cursor mCursor = mDb.query(SQLITE_TABLE, 
				new String[] {KEY_IM_ID, KEY_FRIEND_IM_ID, KEY_FRIEND_GROUP_NAME, KEY_FRIEND_NAME, 
				KEY_FRIEND_DEPT, KEY_FRIEND_NOTE, KEY_FRIEND_HEAD,
				KEY_FRIEND_NO, KEY_FRIEND_MAIL, KEY_FRIEND_TEL, KEY_FRIEND_ADDR, KEY_FRIEND_SEX, KEY_FRIEND_ENAME},
				null, null, null, null, null);

		// 游标移到第一条记录准备
		if (mCursor.moveToFirst()) {

			// moveToFirst is false on an empty result, so the loop is skipped and an empty list is
			// returned.
			do {

				FriendInfo friend = new FriendInfo();
				friend.setImId(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_IM_ID)));
				friend.setFriendImid(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_FRIEND_IM_ID)));
				friend.setFriendGroupName(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_GROUP_NAME)));
				friend.setFriendName(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NAME)));
				friend.setFriendDept(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_DEPT)));
				friend.setFriendNote(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NOTE)));
				friend.setFriendHead(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_HEAD)));
				friend.setFriendNo(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NO)));
				friend.setFriendMail(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_MAIL)));
				friend.setFriendTel(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_TEL)));
				friend.setFriendAddr(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_ADDR)));
				friend.setFriendSex(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_SEX)));
				friend.setFriendEname(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_ENAME)));

				resultFriend.add(friend);
			} while (mCursor.moveToNext());// 移动到下一个
		}
		// The cursor is closed before the connection is released, so no cursor outlives the
		// close() call below.
		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}

		close();
		return resultFriend;
	}

	/**
	 * Return all friends of the given user.
	 * 
	 * @return
	 */
	public ArrayList<FriendInfo> fetchAllByImId(User user) {
		// The connection is opened before the null check, which is why the early return below must
		// also call close().
		open();
		String imId = null;
		if (user != null) {
			// A non-null user must have a non-null IM id, because toString() is called on it.
			imId = user.getImId().toString();
		}
		ArrayList<FriendInfo> resultFriend = new ArrayList<FriendInfo>();
		// A null user gives an empty list without querying.
		if (imId == null) {
			close();
			return resultFriend;
		}

		// Only rows owned by this user match; the id is passed as a bound string argument rather
		// than concatenated into the SQL.
		Cursor mCursor = mDb.query(SQLITE_TABLE, 
				new String[] {KEY_IM_ID, KEY_FRIEND_IM_ID, KEY_FRIEND_GROUP_NAME, KEY_FRIEND_NAME, 
				KEY_FRIEND_DEPT, KEY_FRIEND_NOTE, KEY_FRIEND_HEAD,
				KEY_FRIEND_NO, KEY_FRIEND_MAIL, KEY_FRIEND_TEL, KEY_FRIEND_ADDR, KEY_FRIEND_SEX, KEY_FRIEND_ENAME },
				" IM_ID = ? ", new String[] { imId }, null, null, null);
		if (mCursor.moveToFirst()) {

			do {

				FriendInfo friend = new FriendInfo();
				friend.setImId(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_IM_ID)));
				friend.setFriendImid(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_FRIEND_IM_ID)));
				friend.setFriendGroupName(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_GROUP_NAME)));
				friend.setFriendName(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NAME)));
				friend.setFriendDept(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_DEPT)));
				friend.setFriendNote(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NOTE)));
				friend.setFriendHead(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_HEAD)));
				friend.setFriendNo(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NO)));
				friend.setFriendMail(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_MAIL)));
				friend.setFriendTel(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_TEL)));
				friend.setFriendAddr(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_ADDR)));
				friend.setFriendSex(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_SEX)));
				friend.setFriendEname(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_ENAME)));

				resultFriend.add(friend);
			} while (mCursor.moveToNext());// 移动到下一个
		}

		// Same close order as fetchAll: cursor first, then connection.
		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}

		close();
		return resultFriend;
	}

	/**
	 * Return the friend with the given IM id and friend IM id; the last match wins.
	 * 
	 * @return
	 */
	public FriendInfo fetchByImId(FriendInfo friend) {
		// Looks up one row by the exact pair of owner id and friend id.
		open();
		String imId = null;
		String friendImid = null;
		if (friend != null) {
			// Both ids must be non-null when a friend is given, because toString() is called on
			// each of them.
			imId = friend.getImId().toString();
			friendImid = friend.getFriendImid().toString();
		}
		FriendInfo result = null;

		Cursor mCursor = mDb.query(SQLITE_TABLE, 
				new String[] { KEY_IM_ID, KEY_FRIEND_IM_ID, KEY_FRIEND_GROUP_NAME, 
				KEY_FRIEND_NAME, KEY_FRIEND_DEPT, KEY_FRIEND_NOTE, KEY_FRIEND_HEAD,
				KEY_FRIEND_NO, KEY_FRIEND_MAIL, KEY_FRIEND_TEL, KEY_FRIEND_ADDR, KEY_FRIEND_SEX, KEY_FRIEND_ENAME },
				" FRIEND_IM_ID = ? and IM_ID = ? ", new String[] { friendImid, imId }, null, null, null);
		// Each pass overwrites result, so with several matching rows the last one is returned, and
		// with none the result stays null.
		if (mCursor.moveToFirst()) {

			do {

				FriendInfo resultFriend = new FriendInfo();
				resultFriend.setImId(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_IM_ID)));
				resultFriend.setFriendImid(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_FRIEND_IM_ID)));
				resultFriend.setFriendGroupName(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_GROUP_NAME)));
				resultFriend.setFriendName(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NAME)));
				resultFriend.setFriendDept(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_DEPT)));
				resultFriend.setFriendNote(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NOTE)));
				resultFriend.setFriendHead(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_HEAD)));
				resultFriend.setFriendNo(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NO)));
				resultFriend.setFriendMail(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_MAIL)));
				resultFriend.setFriendTel(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_TEL)));
				resultFriend.setFriendAddr(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_ADDR)));
				resultFriend.setFriendSex(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_SEX)));
				resultFriend.setFriendEname(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_ENAME)));

				result = resultFriend;

			} while (mCursor.moveToNext());// 移动到下一个
		}

		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}

		close();
		return result;
	}

	/**
	 * Return the friend with the given employee number; the last match wins.
	 * 
	 * @return
	 */
	public FriendInfo fetchByEmpno(FriendInfo friend) {
		// Exact match on employee number within one owner's rows.
		open();
		String imId = null;
		String empNo = null;
		if (friend != null) {
			// Only the IM id is dereferenced here. The employee number may be null, and then
			// no row matches.
			imId = friend.getImId().toString();
			empNo = friend.getFriendNo();
		}
		FriendInfo result = null;
		// A null number returns null without querying. An empty string is not caught here and
		// matches rows that createFriends stored with an empty number.
		if (empNo == null) {
			close();
			return result;
		}

		// Equality match, unlike fetchByEmpnoLike: "123" matches only "123".
		Cursor mCursor = mDb.query(SQLITE_TABLE, 
				new String[] { KEY_IM_ID, KEY_FRIEND_IM_ID, KEY_FRIEND_GROUP_NAME, 
				KEY_FRIEND_NAME, KEY_FRIEND_DEPT, KEY_FRIEND_NOTE, KEY_FRIEND_HEAD,
				KEY_FRIEND_NO, KEY_FRIEND_MAIL, KEY_FRIEND_TEL, KEY_FRIEND_ADDR, KEY_FRIEND_SEX, KEY_FRIEND_ENAME },
				" FRIEND_NO = ? and IM_ID = ? ", new String[] { empNo, imId }, null,
				null, null);
		if (mCursor.moveToFirst()) {

			do {

				FriendInfo resultFriend = new FriendInfo();
				resultFriend.setImId(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_IM_ID)));
				resultFriend.setFriendImid(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_FRIEND_IM_ID)));
				resultFriend.setFriendGroupName(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_GROUP_NAME)));
				resultFriend.setFriendName(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NAME)));
				resultFriend.setFriendDept(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_DEPT)));
				resultFriend.setFriendNote(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NOTE)));
				resultFriend.setFriendHead(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_HEAD)));
				resultFriend.setFriendNo(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NO)));
				resultFriend.setFriendMail(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_MAIL)));
				resultFriend.setFriendTel(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_TEL)));
				resultFriend.setFriendAddr(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_ADDR)));
				resultFriend.setFriendSex(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_SEX)));
				resultFriend.setFriendEname(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_ENAME)));

				result = resultFriend;

			} while (mCursor.moveToNext());// 移动到下一个
		}

		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}

		close();
		return result;
	}

	/**
	 * Return a friend whose employee number contains the given one; the last match wins.
	 * 
	 * @return
	 */
	public FriendInfo fetchByEmpnoLike(FriendInfo friend) {
		// Substring match on the employee number within one owner's rows, keeping the last match.
		open();
		String imId = null;
		String empNo = null;
		if (friend != null) {
			imId = friend.getImId().toString();
			empNo = friend.getFriendNo();
		}
		FriendInfo result = null;

		// The number is wrapped as "%value%", so "123" matches "A1234". A '%' or '_' in the input
		// also acts as a wildcard. Java string concatenation turns a null number into the pattern
		// "%null%".
		Cursor mCursor = mDb.query(SQLITE_TABLE, 
				new String[] { KEY_IM_ID, KEY_FRIEND_IM_ID, KEY_FRIEND_GROUP_NAME, 
				KEY_FRIEND_NAME, KEY_FRIEND_DEPT, KEY_FRIEND_NOTE, KEY_FRIEND_HEAD,
				KEY_FRIEND_NO, KEY_FRIEND_MAIL, KEY_FRIEND_TEL, KEY_FRIEND_ADDR, KEY_FRIEND_SEX, KEY_FRIEND_ENAME },
				" FRIEND_NO like ? and IM_ID = ? ", new String[] { "%" + empNo + "%", imId }, null,
				null, null);
		// As in the other single-result lookups, later rows replace earlier ones and null means no
		// match.
		if (mCursor.moveToFirst()) {

			do {

				FriendInfo resultFriend = new FriendInfo();
				resultFriend.setImId(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_IM_ID)));
				resultFriend.setFriendImid(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_FRIEND_IM_ID)));
				resultFriend.setFriendGroupName(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_GROUP_NAME)));
				resultFriend.setFriendName(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NAME)));
				resultFriend.setFriendDept(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_DEPT)));
				resultFriend.setFriendNote(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NOTE)));
				resultFriend.setFriendHead(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_HEAD)));
				resultFriend.setFriendNo(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NO)));
				resultFriend.setFriendMail(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_MAIL)));
				resultFriend.setFriendTel(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_TEL)));
				resultFriend.setFriendAddr(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_ADDR)));
				resultFriend.setFriendSex(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_SEX)));
				resultFriend.setFriendEname(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_ENAME)));

				result = resultFriend;

			} while (mCursor.moveToNext());// 移动到下一个
		}

		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}

		close();
		return result;
	}

	/**
	 * 根据好友名称拼音关键字获取所有匹配好友信息
	 * @param pinYinKey
	 * @return
	 */
	public ArrayList<FriendInfo> fetchAllByPingyin(String pinYinKey) {
		// Scans every row of every owner and compares the pinyin of each stored name with the key.
		// The cost is one conversion per row in the table.
		open();
		List<FriendInfo> resultFriend = new ArrayList<FriendInfo>();

		Cursor mCursor = mDb.query(SQLITE_TABLE, 
				new String[] {KEY_IM_ID, KEY_FRIEND_IM_ID, KEY_FRIEND_GROUP_NAME, KEY_FRIEND_NAME, 
				KEY_FRIEND_DEPT, KEY_FRIEND_NOTE, KEY_FRIEND_HEAD,
				KEY_FRIEND_NO, KEY_FRIEND_MAIL, KEY_FRIEND_TEL, KEY_FRIEND_ADDR, KEY_FRIEND_SEX, KEY_FRIEND_ENAME},
				null, null, null, null, null);

		// 游标移到第一条记录准备
		if (mCursor.moveToFirst()) {

			do {

				String friendName = mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NAME));
				String str = PinYin.getPinYin(friendName);
				// Logs the converted string for every row scanned, not only for matches.
				QELog.e("FriendDb", "str:" + str);
				// Exact, case-sensitive equality. A null key never matches because equals(null) is
				// false, so the result is then empty.
				if(str.equals(pinYinKey)){
					FriendInfo friend = new FriendInfo();
					friend.setImId(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_IM_ID)));
					friend.setFriendImid(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_FRIEND_IM_ID)));
					friend.setFriendGroupName(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_GROUP_NAME)));
					// Reuses the name already read for the pinyin check instead of reading the
					// column again.
					friend.setFriendName(friendName);
					friend.setFriendDept(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_DEPT)));
					friend.setFriendNote(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NOTE)));
					friend.setFriendHead(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_HEAD)));
					friend.setFriendNo(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NO)));
					friend.setFriendMail(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_MAIL)));
					friend.setFriendTel(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_TEL)));
					friend.setFriendAddr(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_ADDR)));
					friend.setFriendSex(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_SEX)));
					friend.setFriendEname(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_ENAME)));

					resultFriend.add(friend);
				}
			} while (mCursor.moveToNext());// 移动到下一个
		}
		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}

		close();
		// The cast holds because the list was created as an ArrayList above.
		return (ArrayList<FriendInfo>) resultFriend;
	}
	/**
	 * Return a friend whose name contains the given one; the last match wins.
	 * 
	 * @return
	 */
	public FriendInfo fetchByName(FriendInfo friend) {
		// Substring match on the name within one owner's rows, returning the last match or null.
		open();
		String imId = null;
		String friendName = null;
		if (friend != null) {
			imId = friend.getImId().toString();
			friendName = friend.getFriendName();
		}
		FriendInfo result = null;

		// The name is wrapped as "%value%", so "Li" matches "Lin" and "Olivia". SQLite LIKE
		// ignores ASCII case, and a null name becomes "%null%".
		Cursor mCursor = mDb.query(SQLITE_TABLE, 
				new String[] { KEY_IM_ID, KEY_FRIEND_IM_ID, KEY_FRIEND_GROUP_NAME, 
				KEY_FRIEND_NAME, KEY_FRIEND_DEPT, KEY_FRIEND_NOTE, KEY_FRIEND_HEAD,
				KEY_FRIEND_NO, KEY_FRIEND_MAIL, KEY_FRIEND_TEL, KEY_FRIEND_ADDR, KEY_FRIEND_SEX, KEY_FRIEND_ENAME },
				" FRIEND_NAME like ? and IM_ID = ? ", new String[] { "%" + friendName + "%", imId }, null,
				null, null);
		if (mCursor.moveToFirst()) {

			do {

				FriendInfo resultFriend = new FriendInfo();
				resultFriend.setImId(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_IM_ID)));
				resultFriend.setFriendImid(mCursor.getLong(mCursor.getColumnIndexOrThrow(KEY_FRIEND_IM_ID)));
				resultFriend.setFriendGroupName(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_GROUP_NAME)));
				resultFriend.setFriendName(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NAME)));
				resultFriend.setFriendDept(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_DEPT)));
				resultFriend.setFriendNote(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NOTE)));
				resultFriend.setFriendHead(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_HEAD)));
				resultFriend.setFriendNo(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_NO)));
				resultFriend.setFriendMail(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_MAIL)));
				resultFriend.setFriendTel(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_TEL)));
				resultFriend.setFriendAddr(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_ADDR)));
				resultFriend.setFriendSex(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_SEX)));
				resultFriend.setFriendEname(mCursor.getString(mCursor.getColumnIndexOrThrow(KEY_FRIEND_ENAME)));

				result = resultFriend;

			} while (mCursor.moveToNext());// 移动到下一个
		}

		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}

		close();
		return result;
	}

	/**
	 * 删除好友
	 * 
	 * @return number of rows deleted
	 */
	public long delFriend(FriendInfo friendInfo) {
		// Deletes by the pair of owner id and friend id and returns the number of rows removed; a
		// null friendInfo deletes nothing and returns 0.
		open();
		long delResult = 0;
		Log.i(TAG, "delFriend: " + friendInfo);
		if (friendInfo != null) {
			// String.valueOf turns a null Long into the text "null", so a missing id is compared
			// as that string.
			delResult = mDb.delete(SQLITE_TABLE, KEY_IM_ID + " = ? and " + KEY_FRIEND_IM_ID + " = ?",
					new String[] { String.valueOf(friendInfo.getImId()), String.valueOf(friendInfo.getFriendImid()) });
		}
		close();

		return delResult;
	}

	/**
	 * 删除所有
	 */
	public void delFriendAll(long im_id) {
		// Removes every friend row owned by the given IM id.
		open();
		// If the handle obtained by open() is no longer open, a fresh one is requested before the
		// delete.
		if (!mDb.isOpen()) {
			mDb = DatabaseManager.getInstance().openDatabase();
		}
		// The count of deleted rows is discarded; an id with no rows simply deletes nothing.
		mDb.delete(SQLITE_TABLE, KEY_IM_ID + " = ?" , new String[] { String.valueOf(im_id) });
		close();
	}
}
