/*
 * Runs the basic-data sync for the home screen and reports through HomeHandler: 1 when the data
 * was synced or no sync was needed, 2 on failure. On success the four local tables are replaced in
 * one transaction and the first_login flag is set to false.
 */
package com.pelrolio.palmtop.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelrolio.palmtop.database.DbHelper;
import com.pelrolio.palmtop.net.ApiRequest;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * On a first login (or after the user's organisations changed) fetches the basic data of the user's
 * projects (projects, buildings, houses, data dictionary) into the local database, then clears first_login.
 */
class HomeSyncTask implements Runnable {
	/**
	 * Each pair maps a key in the reply's "Data" to the local table it fills.
	 */
	private static final String[][] TABLES = {{"Projects", "project"}, {"Buildings", "building"},
			{"Houses", "house"}, {"DataDict", "data_dict"}};
	private final HomeActivity activity;

	HomeSyncTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// first_login defaults to true, so a user with no stored flag gets a sync.
		if (!activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).getBoolean("first_login", true)) {
			activity.handler.sendEmptyMessage(1);
			return;
		}
		String reply = new ApiRequest("Basic/GetBasicData", "{\"UserId\":\"" + activity.userId + "\"}", activity).execute();
		// Cleared so that any failure except a server "Result" of false leaves it null, and
		// HomeHandler then shows its generic connection message.
		activity.cachedValue = null;
		try {
			JSONObject json = new JSONObject(reply);
			if (!json.getBoolean("Result")) {
				activity.cachedValue = json.getString("Message");
				activity.handler.sendEmptyMessage(2);
				return;
			}
			JSONObject data = json.getJSONObject("Data");
			SQLiteDatabase db = new DbHelper(activity).getWritableDatabase();
			db.beginTransaction();
			try {
				for (String[] t : TABLES) {
					// Each table is emptied before refilling, so rows dropped on the server
					// disappear locally.
					db.delete(t[1], null, null);
					JSONArray rows = data.getJSONArray(t[0]);
					for (int i = 0; i < rows.length(); i++) {
						JSONObject row = rows.getJSONObject(i);
						ContentValues values = new ContentValues();
						// Every reply field becomes a column of the same name, stored as a string.
						for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
							String key = keys.next();
							values.put(key, row.getString(key));
						}
						db.insert(t[1], null, values);
					}
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
			activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putBoolean("first_login", false).commit();
			activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
}
