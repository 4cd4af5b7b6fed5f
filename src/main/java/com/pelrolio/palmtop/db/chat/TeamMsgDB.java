/*
 * Stores team chat messages in one SQLite table and reads them back as TeamMessage objects.
 * createTeamMsg and delMessage open and release the shared connection through DatabaseManager
 * themselves. The other methods that touch mDb use the handle left by an earlier open(), so open()
 * must have run first. Most reads map each cursor row, column by column, into a new TeamMessage.
 * Most updates run one UPDATE keyed on MSG_ID inside a transaction. selectPage keeps paging state
 * in fields that isMax, isMin and nextPage read afterwards.
 */
package com.pelrolio.palmtop.db.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.pelrolio.palmtop.db.DatabaseManager;
import com.pelrolio.palmtop.model.PageBean;
import com.pelrolio.palmtop.model.TeamInfo;
import com.pelrolio.palmtop.model.chat.TeamMessage;
import com.pelrolio.palmtop.utils.Expression.ExpressionUtil;
import com.pelrolio.palmtop.utils.Expression.FindResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * IM聊天室消息表
 */
public class TeamMsgDB {
	private static final String TAG = "ChatListViewAdapter";
	/**
	 * Name of the single table that every query, update and delete in this class targets.
	 */
	public static final String SQLITE_TABLE = "TEAM_MSG_DB";
	public static final String KEY_ID = "_ID";
	public static final String KEY_SEND_EMP_ID = "SEND_EMP_ID";
	public static final String KEY_SEND_TIME = "SEND_TIME";
	public static final String KEY_MSG_REMARK = "MSG_REMARK";
	/**
	 * Message text column; selectAllImages and selectPageAllImages match it with a LIKE pattern,
	 * and updateMsg rewrites it.
	 */
	public static final String KEY_MSG = "MSG";
	/** 团队id*/
	public static final String KEY_TEAM_ID = "TEAM_ID";
	/** 消息状态*/
	public static final String KEY_STATUS = "STATUS";
	/** 消息id*/
	public static final String KEY_MSG_ID = "MSG_ID";
	/** 语音消息发送时的本地路径*/
	public static final String KEY_LOCAL_VOICE = "LOCAL_VOICE";
	/** 语音消息时长*/
	public static final String KEY_VOICE_TIME = "VOICE_TIME";
	/** 语音消息是否已读*/
	public static final String KEY_VOICE_READTYPE = "VOICE_READTYPE";
	/** 视频消息发送时的本地路径*/
	public static final String KEY_LOCAL_VIDEO = "LOCAL_VIDEO";
	/** 视频消息图片地址发送时的本地路径*/
	public static final String KEY_LOCAL_IMG = "LOCAL_IMG";
	/** 消息类型*/
	public static final String KEY_MSG_TYPE = "MSG_TYPE";
	/** 是否已读*/
	public static final String KEY_VIDEO_READTYPE = "VIDEO_READTYPE";
	
	/**
	 * Column holding the current user's IM id. Unlike the other keys, its stored name keeps the
	 * KEY_ prefix, so the table definition must use this same string. selectPage and
	 * delAllMessageByTeamId filter on it.
	 */
	public static final String KEY_USER_IM_ID = "KEY_USER_IM_ID";
	
	/**
	 * Connection handle set by open(); it stays null until open() first runs, so a query before
	 * that cannot reach the database.
	 */
	private SQLiteDatabase mDb;
	private final Context mCtx;
	/**
	 * Rows per page for selectPage; it is 10 unless setPagesize changes it.
	 */
	private int pagesize = 10;
	/**
	 * Number of whole pages, computed as dateSize / pagesize. selectPage recounts only while this
	 * is 0, so a nonzero value is cached across calls.
	 */
	private int pageMaxSize = 0;
	/**
	 * Row count from selectPage's most recent count query.
	 */
	private int dateSize = 0;
	/**
	 * Page last served by selectPage after clamping; isMax, isMin and nextPage read it.
	 */
	private int currentPage = 0;

	/**
	 * Only keeps the context; no database work happens until open().
	 */
	public TeamMsgDB(Context ctx) {
		mCtx = ctx;
	}

	/**
	 * Takes the shared connection from DatabaseManager and returns this so calls can be chained,
	 * as in new TeamMsgDB(ctx).open().
	 */
	public TeamMsgDB open() {
		mDb = DatabaseManager.getInstance().openDatabase();
		return this;
	}

	/**
	 * Hands the connection back to DatabaseManager; the mDb field still points at the old handle
	 * afterwards.
	 */
	public void close() {
		DatabaseManager.getInstance().closeDatabase();
	}

	/**
	 * Inserts one message and returns its row id, opening and closing the connection around the
	 * work so callers need not. Each TeamMessage field, including the read flags and the current
	 * user IM id, becomes one column.
	 */
	public long createTeamMsg(TeamMessage s) {
		open();
		long id = 0;
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_SEND_EMP_ID, s.getSendEmpId());
		initialValues.put(KEY_TEAM_ID, s.getTeamId());
		initialValues.put(KEY_SEND_TIME, s.getSendTime());
		initialValues.put(KEY_MSG_REMARK, s.getMsgRemark());
		initialValues.put(KEY_MSG, s.getMsg());
		initialValues.put(KEY_STATUS, s.getStatus());
		initialValues.put(KEY_MSG_ID, s.getMsgId());
		initialValues.put(KEY_LOCAL_VOICE, s.getLocalVoice());
		initialValues.put(KEY_VOICE_TIME, s.getVoiceTime());
		// Booleans are stored as 1 or 0; the readers turn them back into booleans with != 0.
		initialValues.put(KEY_VOICE_READTYPE, s.isVoiceRead() ? 1 : 0);
		initialValues.put(KEY_LOCAL_IMG, s.getLocalImg());
		initialValues.put(KEY_LOCAL_VIDEO, s.getLocalVideo());
		initialValues.put(KEY_VIDEO_READTYPE, s.isVideoRead() ? 1 : 0);
	    initialValues.put(KEY_MSG_TYPE, s.getMsgType());
	    initialValues.put(KEY_USER_IM_ID, s.getCurrentUserImId());
		// 新插入的数据，返回id大于零
		try {
			// insert returns the new row id or -1; that value is then replaced by
			// LAST_INSERT_ROWID() from the same connection, read as an int.
			id = mDb.insert(SQLITE_TABLE, null, initialValues);
			Cursor cur = mDb.rawQuery("select LAST_INSERT_ROWID() ",null);
			if(cur.moveToFirst()){
				id = cur.getInt(0);
			}
			// 关闭游标，释放资源
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		close();
		return id;
	}
	
	
    /**
     *根据msgid修改语音本地地址和时间
     * @param msgid 消息id
     * @param localVoice 本地路径
     * @param voiceTime 语音时长
     * @return
     */
	public int UpdateOneMessage(String msgid,String localVoice,String voiceTime){
		
		
		// Uses mDb directly without calling open(). Path and duration are written to every row
		// whose MSG_ID equals msgid, and the returned count is 0 when none match.
		ContentValues args = new ContentValues();
		args.put(KEY_LOCAL_VOICE, localVoice);
		args.put(KEY_VOICE_TIME, voiceTime);
		String where = KEY_MSG_ID + "=?";
		// String.valueOf turns a null msgid into the text "null", which is then matched literally.
		String[] whereValue ={ String.valueOf(msgid) };
		return mDb.update(SQLITE_TABLE, args, where, whereValue);
	}
	
	/**
	 * Inserts each message through createTeamMsg, so the connection is opened and closed once per
	 * item. Returns the sum of the row ids those calls return: for ids 5 and 6 that is 11, and an
	 * empty list gives 0.
	 */
	public long createEmpList(List<TeamMessage> list) {
		long row = 0;
		for (int i = 0; i < list.size(); i++) {
			row += createTeamMsg(list.get(i));
		}
		return row;
	}

	/**
	 * Reads every row of the table, across all teams and users, in whatever order SQLite returns
	 * them, since no ORDER BY is given. MSG_TYPE is not selected, so msgType keeps TeamMessage's
	 * default.
	 */
	public ArrayList<TeamMessage> fetchAll() {
		ArrayList<TeamMessage> list = new ArrayList<TeamMessage>();
		Cursor cursor = mDb.query(SQLITE_TABLE, new String[] { KEY_ID,KEY_MSG,KEY_SEND_EMP_ID,KEY_SEND_TIME, 
				KEY_TEAM_ID, KEY_MSG_REMARK, KEY_STATUS, KEY_MSG_ID,
				KEY_LOCAL_VOICE, KEY_VOICE_TIME, KEY_VOICE_READTYPE, 
				KEY_LOCAL_IMG, KEY_LOCAL_VIDEO, KEY_VIDEO_READTYPE,
				KEY_USER_IM_ID}, 
				null, null, null, null, null);
		// moveToFirst is false on an empty table, giving an empty list.
		if (cursor.moveToFirst()) {
			do {
                TeamMessage message = new TeamMessage();
                message.setId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID)));
                message.setMsg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG)));
                message.setSendEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_EMP_ID)));
                message.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_TIME)));
                message.setMsgRemark(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_REMARK)));
                message.setTeamId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_TEAM_ID)));
                message.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_STATUS)));
                message.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
                message.setLocalVoice(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VOICE)));
                message.setVoiceTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_VOICE_TIME)));
                message.setVoiceRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VOICE_READTYPE)) != 0);
                message.setLocalImg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_IMG)));
                message.setLocalVideo(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VIDEO)));
                message.setVideoRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VIDEO_READTYPE)) != 0);
                message.setCurrentUserImId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_USER_IM_ID)));
				list.add(message);
			} while (cursor.moveToNext());
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		
		return list;
	}
	
	/**
     * 查询所有带有表情的消息
     * @param teamid 团队id
     * @return 图片路径
     */
    public List<String> selectAllImages(int srctype,String teamid) {
    	
    	
    	// Filter keeps rows of the team whose text matches the LIKE pattern and whose STATUS is
    	// not 4. SQL IS NOT is null-safe, so rows with a NULL status also pass.
    	StringBuffer whereSb = new StringBuffer("");
        if (teamid != null) {
            whereSb.append(KEY_TEAM_ID + "=?" + " and " + KEY_MSG + "  like '%#{~$%#}~%' and "
                    + KEY_STATUS + " is not 4");
        }
        ArrayList<TeamMessage> list = new ArrayList<TeamMessage>();
        Cursor cursor = mDb.query(SQLITE_TABLE, new String[] { KEY_ID,KEY_MSG,KEY_SEND_EMP_ID,KEY_SEND_TIME, 
				KEY_TEAM_ID, KEY_MSG_REMARK, KEY_STATUS, KEY_MSG_ID,
				KEY_LOCAL_VOICE, KEY_VOICE_TIME, KEY_VOICE_READTYPE, 
				KEY_LOCAL_IMG, KEY_LOCAL_VIDEO, KEY_VIDEO_READTYPE,
				KEY_USER_IM_ID}, 
        		whereSb.toString(),new String[] { teamid.toString() }, null, null, null);
        List<String> imglist = new ArrayList<String>();
        // starttime and d only feed the elapsed-millisecond prints to standard output; they do not
        // affect the result.
        Date starttime = new Date();
        if (cursor.moveToFirst()) {
            do {
            	
                TeamMessage message = new TeamMessage();
                message.setId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID)));
                message.setMsg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG)));
                message.setSendEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_EMP_ID)));
                message.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_TIME)));
                message.setMsgRemark(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_REMARK)));
                message.setTeamId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_TEAM_ID)));
                message.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_STATUS)));
                message.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
                message.setLocalVoice(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VOICE)));
                message.setVoiceTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_VOICE_TIME)));
                message.setVoiceRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VOICE_READTYPE)) != 0);
                message.setLocalImg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_IMG)));
                message.setLocalVideo(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VIDEO)));
                message.setVideoRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VIDEO_READTYPE)) != 0);
                message.setCurrentUserImId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_USER_IM_ID)));

                list.add(message);
                
              //获取所有图片
                Date d = new Date();
                // ExpressionUtil parses the message text into FindResult entries, and each entry's
                // name becomes one path.
                List<FindResult> m= ExpressionUtil.getImageUrl(message.getMsg());

                for(int i = 0;i<m.size();i++){
                	FindResult str = m.get(i);
                	//组装图片地址
                	String imgurl =  Environment.getExternalStorageDirectory().getPath() + "/com.pelrolio.palmtop/chat/images/"+
                			message.getSendEmpId()+"/"+str.name;
                	imglist.add(imgurl);
                }
                System.out.println("for:"+(new Date().getTime()-d.getTime()));
                
            } while (cursor.moveToNext());
            
            // Printed once per call, after the loop, and only when at least one row matched.
            System.out.println("while:"+(new Date().getTime()-starttime.getTime()));
        }
        
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return imglist;
    }

	/**
     * 查询所有带有表情的消息
     * @param teamid 团队id
     * @return 消息内容和发送人
     */
    public List<PageBean> selectPageAllImages(int srctype,String teamid) {
    	
    	
    	// Uses the same filter as selectAllImages, but fetches only text and sender and returns
    	// them as PageBean pairs instead of file paths.
    	StringBuffer whereSb = new StringBuffer("");
        if (teamid != null) {
            whereSb.append(KEY_TEAM_ID + "=?" + " and " + KEY_MSG + "  like '%#{~$%#}~%' and "
                    + KEY_STATUS + " is not 4");
        }
        Cursor cursor = mDb.query(SQLITE_TABLE, new String[] { KEY_MSG, KEY_SEND_EMP_ID }
				, whereSb.toString(), new String[] { teamid.toString() }, null, null, null);

		List<PageBean> list = new ArrayList<PageBean>();
        if (cursor.moveToFirst()) {
            do {
            	String msg = cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG));
            	// A second check in Java that the raw text contains the marker prefix. msg cannot
            	// be null here, because LIKE never matches NULL text.
            	int expressionIndex = msg.indexOf("%#{~$");
            	if (expressionIndex != -1) {
					long sendempid = cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_EMP_ID));
					PageBean pageBean = new PageBean();
					pageBean.setMsg(msg);
					pageBean.setSendId(sendempid);
					list.add(pageBean);
				}
            } while (cursor.moveToNext());

        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return list;
    }

	/**
	 * Returns one page of the team's messages for userImId, oldest first within the page,
	 * excluding MSG_TYPE 7; IS NOT also keeps rows with a NULL type. Page 1 is the newest block,
	 * and higher page numbers reach further back.
	 */
	public ArrayList<TeamMessage> selectPage(int pagenum,String teamid, int userImId) {
        // userImId is written into the SQL text, while teamid is bound as an argument; both the
        // count and the page query share this filter.
        String where = KEY_TEAM_ID + " = ? and " + KEY_USER_IM_ID + " = " + userImId + " and " +
                KEY_MSG_TYPE + " is not 7";
        String[] whereArgs = new String[] { String.valueOf(teamid) };
		// The count runs only while pageMaxSize is 0. Messages added later do not change the
		// cached total until setPageMaxSize(0) is called. With fewer rows than pagesize, the total
		// stays 0 and the count repeats on every call.
		if (pageMaxSize == 0) {
			String countSql = "select count(*) from " + SQLITE_TABLE + " where " + where;
			Cursor cur = mDb.rawQuery(countSql,whereArgs);
			if (cur.moveToFirst()) {
				dateSize = cur.getInt(0);
			}
			// Integer division drops the remainder. For example, 35 rows with pagesize 10 give 3
			// pages, and the 5 leftover newest rows are served by page 1.
			pageMaxSize = dateSize / pagesize;
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
		}
		// Clamps pagenum to 1..pageMaxSize. The upper clamp runs last, so when pageMaxSize is 0,
		// pagenum ends at 0.
		if (pagenum < 1) {
			pagenum = 1;
		}
		if (pagenum > pageMaxSize) {
			pagenum = pageMaxSize;
		}
		currentPage = pagenum;
		ArrayList<TeamMessage> list = new ArrayList<TeamMessage>();
		// 页码从最新的消息往前数，第一页多取一页
		Cursor cursor = mDb.query(true, SQLITE_TABLE, new String[] { KEY_ID,KEY_MSG,KEY_SEND_EMP_ID,KEY_SEND_TIME, 
				KEY_TEAM_ID, KEY_MSG_REMARK, KEY_STATUS, KEY_MSG_ID,
				KEY_LOCAL_VOICE, KEY_VOICE_TIME, KEY_VOICE_READTYPE, 
				KEY_LOCAL_IMG, KEY_LOCAL_VIDEO, KEY_VIDEO_READTYPE,KEY_MSG_TYPE, KEY_USER_IM_ID },
				where , whereArgs, null, null,KEY_ID+" ASC",
				pagesize * (pageMaxSize - pagenum) + ","
						+ (pagenum == 1 ? pagesize * 2 : pagesize));
		// An offset past the end yields no rows and an empty list.
		if (cursor.moveToFirst()) {
			do {
                TeamMessage message = new TeamMessage();
                message.setId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID)));
                message.setMsg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG)));
                message.setSendEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_EMP_ID)));
                message.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_TIME)));
                message.setMsgRemark(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_REMARK)));
                message.setTeamId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_TEAM_ID)));
                message.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_STATUS)));
                message.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
                message.setLocalVoice(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VOICE)));
                message.setVoiceTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_VOICE_TIME)));
                message.setVoiceRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VOICE_READTYPE)) != 0);
                message.setLocalImg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_IMG)));
                message.setLocalVideo(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VIDEO)));
                message.setVideoRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VIDEO_READTYPE)) != 0);
                // Unlike fetchAll, this read fills in the message type.
                message.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
                message.setCurrentUserImId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_USER_IM_ID)));

                list.add(message);
			} while (cursor.moveToNext());
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return list;
	}

    /**
     * Returns every message of the team except MSG_TYPE 7, ordered by _ID, for all users and with
     * no paging. MSG_TYPE and the user IM id are not read back, so those fields keep TeamMessage
     * defaults.
     */
    public ArrayList<TeamMessage> selectAllPage(String teamid) {

        ArrayList<TeamMessage> list = new ArrayList<TeamMessage>();
        Cursor cursor = mDb.query(SQLITE_TABLE, new String[] { KEY_ID,KEY_MSG,KEY_SEND_EMP_ID,KEY_SEND_TIME,
                        KEY_TEAM_ID, KEY_MSG_REMARK, KEY_STATUS, KEY_MSG_ID,
                        KEY_LOCAL_VOICE, KEY_VOICE_TIME, KEY_VOICE_READTYPE,
                        KEY_LOCAL_IMG, KEY_LOCAL_VIDEO, KEY_VIDEO_READTYPE },
                KEY_TEAM_ID + " = ?" + " and " + KEY_MSG_TYPE + " is not 7", new String[] {teamid} , null, null, KEY_ID+" ASC",
                null);
        if (cursor.moveToFirst()) {
            do {
                TeamMessage message = new TeamMessage();
                message.setId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID)));
                message.setMsg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG)));
                message.setSendEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_EMP_ID)));
                message.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_TIME)));
                message.setMsgRemark(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_REMARK)));
                message.setTeamId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_TEAM_ID)));
                message.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_STATUS)));
                message.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
                message.setLocalVoice(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VOICE)));
                message.setVoiceTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_VOICE_TIME)));
                message.setVoiceRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VOICE_READTYPE)) != 0);
                message.setLocalImg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_IMG)));
                message.setLocalVideo(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VIDEO)));
                message.setVideoRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VIDEO_READTYPE)) != 0);

                list.add(message);
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return list;
    }

	/**
	 * Sets STATUS on the row matching message id, sender and team together, each bound as its
	 * String.valueOf text. The transaction commits only if no exception occurred. An exception is
	 * printed, the change is rolled back and 0 is returned. A null message throws while the
	 * argument array is built inside the try, so the result is 0.
	 */
	public long updateMsgStatus(TeamMessage s) {
		ContentValues args = null;
		if (s != null) {
			args = new ContentValues();
			args.put(KEY_STATUS, s.getStatus());
		}
		mDb.beginTransaction();
		long row = 0;
		try {
			String where = KEY_MSG_ID + " = ? and " + KEY_SEND_EMP_ID + " = ? and " + KEY_TEAM_ID + " = ?";
			row = mDb.update(SQLITE_TABLE, args, where,
					new String[] {String.valueOf(s.getMsgId()), String.valueOf(s.getSendEmpId()), String.valueOf(s.getTeamId()) });
			
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mDb.endTransaction();
		}
		return row;
	}
	
	/**
	 * Rewrites only the message text of every row with the given MSG_ID, without checking team or
	 * sender. It uses the same transaction and error handling as updateMsgStatus.
	 */
	public long updateMsg(TeamMessage s) {
		ContentValues args = null;
		if (s != null) {
			args = new ContentValues();
			args.put(KEY_MSG, s.getMsg());
			
		}
		mDb.beginTransaction();
		long row = 0;
		try {
			String where = KEY_MSG_ID + " = ?";
			row = mDb.update(SQLITE_TABLE, args, where,
					new String[] { String.valueOf(s.getMsgId()) });
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mDb.endTransaction();
		}
		return row;
	}
	
	/**
	 * Stores the local image and video paths for rows with the message's MSG_ID. Returns the
	 * number of rows changed, or 0 after a caught exception.
	 */
	public long updateLocalVideo(TeamMessage s) {
		ContentValues args = null;
		if (s != null) {
			args = new ContentValues();
			args.put(KEY_LOCAL_IMG, s.getLocalImg());
			args.put(KEY_LOCAL_VIDEO, s.getLocalVideo());
		}
		mDb.beginTransaction();
		long row = 0;
		try {
			String where = KEY_MSG_ID + " = ?";
			row = mDb.update(SQLITE_TABLE, args, where,
					new String[] { String.valueOf(s.getMsgId()) });
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mDb.endTransaction();
		}
		return row;
	}

    /**
     * 修改数据表字段内容
     * @param val 字段值
     * @param msgid 消息id
     * @param col 字段
     * @return
     */
	public long updateValue(String val,String msgid,String col) {
		// col is used as a column name in the values, so it must name a column of this table. An
		// unknown name makes the update throw, which is caught and gives 0.
		ContentValues args = null;
		if (val != null) {
			args = new ContentValues();
			args.put(col, val);
		}
		mDb.beginTransaction();
		long row = 0;
		try {
			String where = KEY_MSG_ID + " = ?";
			row = mDb.update(SQLITE_TABLE, args, where,
					new String[] { msgid });
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mDb.endTransaction();
		}
		return row;
	}
	
	/**
	 * 根据云端消息id查询数据库消息
	 * @param msg
	 * @return
	 */
	public TeamMessage findMsgByMsgId(TeamMessage msg) {
		// Matches on message id, team and sender together. Because of the later toString calls,
		// team and sender ids must also be non-null. If several rows match, the loop keeps
		// overwriting message, so the last row returned wins; no match returns null.
		if (msg != null && msg.getMsgId() != null) {
			Cursor cursor = mDb.query(SQLITE_TABLE, new String[] { KEY_ID,KEY_MSG,KEY_SEND_EMP_ID,KEY_SEND_TIME, 
					KEY_TEAM_ID, KEY_MSG_REMARK, KEY_STATUS, KEY_MSG_ID,
					KEY_LOCAL_VOICE, KEY_VOICE_TIME, KEY_VOICE_READTYPE,
					KEY_LOCAL_IMG, KEY_LOCAL_VIDEO, KEY_VIDEO_READTYPE, KEY_MSG_TYPE, KEY_USER_IM_ID }, 
					" MSG_ID = ? and TEAM_ID = ? and SEND_EMP_ID = ? ",
					new String[] { msg.getMsgId().toString() ,msg.getTeamId().toString(), msg.getSendEmpId().toString()}, null, null,null);
			TeamMessage message = null;
			if (cursor.moveToFirst()) {
				do {
					message = new TeamMessage();
	                message.setId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID)));
	                message.setMsg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG)));
	                message.setSendEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_EMP_ID)));
	                message.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_TIME)));
	                message.setMsgRemark(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_REMARK)));
	                message.setTeamId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_TEAM_ID)));
	                message.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_STATUS)));
	                message.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
	                message.setLocalVoice(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VOICE)));
	                message.setVoiceTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_VOICE_TIME)));
	                message.setVoiceRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VOICE_READTYPE)) != 0);
	                message.setLocalImg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_IMG)));
	                message.setLocalVideo(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VIDEO)));
	                message.setVideoRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VIDEO_READTYPE)) != 0);
	                message.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
	                message.setCurrentUserImId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_USER_IM_ID)));

				} while (cursor.moveToNext());
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			return message;
		}
		return null;
	}
	
    /**
     * 根据云端消息id查询数据库消息
     * @param msgId 消息id
     * @return
     */
	public TeamMessage findMsgByMsgId(String  msgId) {
			// Looks up by MSG_ID alone, across all teams and senders; the last matching row wins
			// and null means none. The user IM id is not selected, so that field keeps its
			// default.
			Cursor cursor = mDb.query(SQLITE_TABLE, new String[] { KEY_ID,KEY_MSG,KEY_SEND_EMP_ID,KEY_SEND_TIME, 
					KEY_TEAM_ID, KEY_MSG_REMARK, KEY_STATUS, KEY_MSG_ID,
					KEY_LOCAL_VOICE, KEY_VOICE_TIME, KEY_VOICE_READTYPE,
					KEY_LOCAL_IMG, KEY_LOCAL_VIDEO, KEY_VIDEO_READTYPE,KEY_MSG_TYPE }, 
					" MSG_ID = ? ",
					new String[] { msgId }, null, null,null);
			TeamMessage message = null;
			if (cursor.moveToFirst()) {
				do {
					message = new TeamMessage();
	                message.setId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID)));
	                message.setMsg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG)));
	                message.setSendEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_EMP_ID)));
	                message.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_TIME)));
	                message.setMsgRemark(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_REMARK)));
	                message.setTeamId(cursor.getLong  (cursor.getColumnIndexOrThrow(KEY_TEAM_ID)));
	                message.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_STATUS)));
	                message.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
	                message.setLocalVoice(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VOICE)));
	                message.setVoiceTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_VOICE_TIME)));
	                message.setVoiceRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VOICE_READTYPE)) != 0);
	                message.setLocalImg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_IMG)));
	                message.setLocalVideo(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VIDEO)));
	                message.setVideoRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VIDEO_READTYPE)) != 0);
	                message.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
				} while (cursor.moveToNext());
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			return message;
	}

	/**
	 * 根据发送标记查询数据库消息
	 * @param status
	 * @return
	 */
	public ArrayList<TeamMessage> findMsgByStatus(int status) {
		// Returns messages with the given STATUS from every team and user, in no set order.
		// MSG_TYPE and the user IM id are not read back.
		ArrayList<TeamMessage> list = new ArrayList<TeamMessage>();
		Cursor cursor = mDb.query(SQLITE_TABLE, new String[] { KEY_ID,KEY_MSG,KEY_SEND_EMP_ID,KEY_SEND_TIME, 
				KEY_TEAM_ID, KEY_MSG_REMARK, KEY_STATUS, KEY_MSG_ID,
				KEY_LOCAL_VOICE, KEY_VOICE_TIME, KEY_VOICE_READTYPE, 
				KEY_LOCAL_IMG, KEY_LOCAL_VIDEO, KEY_VIDEO_READTYPE }, 
				" STATUS = ? ",
				new String[] { String.valueOf(status)}, null, null,null);
		if (cursor.moveToFirst()) {
			do {
                TeamMessage message = new TeamMessage();
                message.setId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID)));
                message.setMsg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG)));
                message.setSendEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_EMP_ID)));
                message.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_TIME)));
                message.setMsgRemark(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_REMARK)));
                message.setTeamId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_TEAM_ID)));
                message.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_STATUS)));
                message.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
                message.setLocalVoice(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VOICE)));
                message.setVoiceTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_VOICE_TIME)));
                message.setVoiceRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VOICE_READTYPE)) != 0);
                message.setLocalImg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_IMG)));
                message.setLocalVideo(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VIDEO)));
                message.setVideoRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VIDEO_READTYPE)) != 0);
			
                list.add(message);
			} while (cursor.moveToNext());
		}
		
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		
		return list;
	}
	
	
	/**
     * 根据消息id查询消息
     * @param msg 消息值
     * @return
     */
	public TeamMessage findMsgById(TeamMessage msg) {
		// Uses the same three-column match as findMsgByMsgId(TeamMessage) but selects fewer
		// columns, so msgType and the user IM id are not filled in.
		if (msg != null && msg.getMsgId() != null) {
			Cursor cursor = mDb.query(SQLITE_TABLE, new String[] { KEY_ID,KEY_MSG,KEY_SEND_EMP_ID,KEY_SEND_TIME, 
					KEY_TEAM_ID, KEY_MSG_REMARK, KEY_STATUS, KEY_MSG_ID,
					KEY_LOCAL_VOICE, KEY_VOICE_TIME, KEY_VOICE_READTYPE,
					KEY_LOCAL_IMG, KEY_LOCAL_VIDEO, KEY_VIDEO_READTYPE }, 
					" MSG_ID = ? and TEAM_ID = ? and SEND_EMP_ID = ? ",
					new String[] { msg.getMsgId().toString(),msg.getTeamId().toString(),msg.getSendEmpId().toString() }, null, null,null);
			TeamMessage message = null;
			if (cursor.moveToFirst()) {
				
				do {
					message = new TeamMessage();
	                message.setId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID)));
	                message.setMsg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG)));
	                message.setSendEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_EMP_ID)));
	                message.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_TIME)));
	                message.setMsgRemark(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_REMARK)));
	                message.setTeamId(cursor.getLong  (cursor.getColumnIndexOrThrow(KEY_TEAM_ID)));
	                message.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_STATUS)));
	                message.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
	                message.setLocalVoice(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VOICE)));
	                message.setVoiceTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_VOICE_TIME)));
	                message.setVoiceRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VOICE_READTYPE)) != 0);
	                message.setLocalImg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_IMG)));
	                message.setLocalVideo(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VIDEO)));
	                message.setVideoRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VIDEO_READTYPE)) != 0);
			      
				} while (cursor.moveToNext());
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			return message;
		}
		return null;
	}
	
	/**
	 * 取最新一条消息
	 * @param teamId 团队id
	 * @return
	 */
	public TeamMessage findLastMsg(Long teamId) {
		// teamId is inlined into the SQL and must be non-null, since toString() is called on it.
		// Ordering by _ID descending with limit 1 gives the highest-id row that is not MSG_TYPE 7,
		// or null when the team has none.
		String where = KEY_TEAM_ID + " = " + teamId.toString() + " and " + KEY_MSG_TYPE + " is not 7";
		Cursor cursor = mDb
				.query(SQLITE_TABLE,
						new String[] { KEY_ID,KEY_MSG,KEY_SEND_EMP_ID,KEY_SEND_TIME, 
								KEY_TEAM_ID, KEY_MSG_REMARK, KEY_STATUS, KEY_MSG_ID,
								KEY_LOCAL_VOICE, KEY_VOICE_TIME, KEY_VOICE_READTYPE, 
								KEY_LOCAL_IMG, KEY_LOCAL_VIDEO, 
								KEY_VIDEO_READTYPE,KEY_MSG_TYPE },
								where, null, null, null,
						KEY_ID + " DESC", "1");
		TeamMessage message = null;
		if (cursor.moveToFirst()) {
            message = new TeamMessage();
            message.setId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_ID)));
            message.setMsg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG)));
            message.setSendEmpId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_EMP_ID)));
            message.setSendTime(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_SEND_TIME)));
            message.setMsgRemark(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_REMARK)));
            message.setTeamId(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_TEAM_ID)));
            message.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_STATUS)));
            message.setMsgId(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSG_ID)));
            message.setLocalVoice(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VOICE)));
            message.setVoiceTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_VOICE_TIME)));
            message.setVoiceRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VOICE_READTYPE)) != 0);
            message.setLocalImg(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_IMG)));
            message.setLocalVideo(cursor.getString(cursor.getColumnIndexOrThrow(KEY_LOCAL_VIDEO)));
            message.setVideoRead(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_VIDEO_READTYPE)) != 0);
            message.setMsgType(cursor.getInt(cursor.getColumnIndexOrThrow(KEY_MSG_TYPE)));
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return message;
	}
	
	/**
	 * 删除一条消息
	 * @param msg 消息值
	 * @return
	 */
	public long delMessage(TeamMessage msg) {
		// Opens and closes the connection itself, like createTeamMsg. Deletes every row with the
		// message's MSG_ID regardless of team; a null message deletes nothing and returns 0.
		open();
		long row = 0;
		if (msg != null) {
			row = mDb.delete(SQLITE_TABLE, KEY_MSG_ID + " = ? ", new String[] { String.valueOf(msg.getMsgId())});
		}
		close();
		return row;
	}
	
    /**
     * 删除所有团队下消息
     * @param teamList
     * @return
     */
	public long delAllMessage(List<TeamInfo> teamList) {
		// Deletes each team's rows by its IM team id, for all users, and sums the counts; a null
		// or empty list returns 0. The deletes are not grouped in a transaction, so if one throws,
		// teams handled earlier are already deleted.
		long row = 0;
		if(teamList != null && teamList.size() >0){
			for (TeamInfo team : teamList) {
                row += mDb.delete(SQLITE_TABLE, KEY_TEAM_ID + " = ?", new String[]{String.valueOf(team.getImTeamId())});
            }
		}
		return row;
	}

    /**
     * 删除一个团队下的所有消息
     * @param teamId 团队id
     * @param currentImUserId 当前登录用户id
     * @return
     */
	public long delAllMessageByTeamId(String teamId, String currentImUserId) {
		// Removes only the current user's rows for the team, with both values bound as text;
		// returns the number deleted.
		return mDb.delete(SQLITE_TABLE, KEY_TEAM_ID + " = ? and " + KEY_USER_IM_ID + " = ? ", new String[]{teamId, currentImUserId});
	}
	
	/**
	 * 更新语音已读状态
	 * @param msg 消息值
	 * @return
	 */
	public long updateVoiceType(TeamMessage msg) {
		// Writes the voice read flag as 1 or 0 for rows with the message's MSG_ID. Returns the
		// number of rows changed, or 0 if an exception was caught and rolled back.
		ContentValues args = null;
		if (msg != null) {
			args = new ContentValues();
			args.put(KEY_VOICE_READTYPE, msg.isVoiceRead() ? 1 : 0);
		}
		mDb.beginTransaction();
		long row = 0;
		try {
			String where = KEY_MSG_ID + " = ?";
			row = mDb.update(SQLITE_TABLE, args, where,
					new String[] { String.valueOf(msg.getMsgId()) });
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mDb.endTransaction();
		}
		return row;
	}
	
	/**
	 * 更新视频已读状态
	 * @param msg 消息值
	 * @return
	 */
	public long updateVideoType(TeamMessage msg) {
		// Same pattern as updateVoiceType, but for the video read flag.
		ContentValues args = null;
		if (msg != null) {
			args = new ContentValues();
			args.put(KEY_VIDEO_READTYPE, msg.isVideoRead() ? 1 : 0);
		}
		mDb.beginTransaction();
		long row = 0;
		try {
			String where = KEY_MSG_ID + " = ?";
			row = mDb.update(SQLITE_TABLE, args, where,
					new String[] { String.valueOf(msg.getMsgId()) });
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mDb.endTransaction();
		}
		return row;
	}

	/**
	 * True once selectPage has served page pageMaxSize, the oldest block. It is also true before
	 * any selectPage call, since both values start at 0.
	 */
	public boolean isMax() {
		return currentPage == pageMaxSize;
	}

	/**
	 * selectPage clamps to at least 1 whenever pageMaxSize is 1 or more. So this is true only
	 * before the first selectPage or when the team held fewer rows than one page.
	 */
	public boolean isMin() {
		return currentPage == 0;
	}

	/**
	 * Not clamped here; selectPage lowers the value to pageMaxSize when it is passed in.
	 */
	public int nextPage() {
		return currentPage + 1;
	}

	public int getPagesize() {
		return pagesize;
	}

	/**
	 * Changing the size does not recompute pageMaxSize; reset it with setPageMaxSize(0) so
	 * selectPage recounts.
	 */
	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public int getPageMaxSize() {
		return pageMaxSize;
	}

	/**
	 * Setting 0 makes selectPage rerun its count query on the next call.
	 */
	public void setPageMaxSize(int pageMaxSize) {
		this.pageMaxSize = pageMaxSize;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

}
