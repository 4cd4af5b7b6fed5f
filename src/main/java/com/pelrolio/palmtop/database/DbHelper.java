package com.pelrolio.palmtop.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The older app's local basic data (projects, buildings, houses, data dictionary, categories), filled by the
 * data sync. Queries give rows as maps: a column named ...Id/ID goes under "id", Code under "code", Desc under
 * "desc", any other column under "text".
 */
public class DbHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "palmtop_basic.db";

	public DbHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table project(ProjectId text primary key, ProjectName text, ManagementId text)");
		db.execSQL("create table building(BuildingInfoId text primary key, BuildingName text, ProjectId text)");
		db.execSQL("create table house(HouseInfoId text primary key, HouseName text, BuildingInfoId text)");
		db.execSQL("create table data_dict(ID text primary key, Code text, Text text, ID_Parent text, Level integer)");
		db.execSQL("create table category(ID text primary key, Name text, Desc text, ID_Parent text)");
		db.execSQL("create table instrument(ID text primary key, Description text, Type text, Usage text, Hight_limit text, Lower_limit text, ReadingUnitID text, Magnification text, Code text, Barcode text, ReadingDate text, value text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private static String keyOf(String column) {
		String c = column.toLowerCase();
		if (c.equals("id") || c.endsWith("id")) return "id";
		if (c.equals("code")) return "code";
		if (c.equals("desc")) return "desc";
		return "text";
	}

	public ArrayList<Map<String, String>> query(String sql) {
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Cursor c = getReadableDatabase().rawQuery(sql, null);
		try {
			while (c.moveToNext()) {
				Map<String, String> row = new HashMap<String, String>();
				for (int i = 0; i < c.getColumnCount(); i++) {
					row.put(c.getColumnName(i), c.getString(i)); // also as spelled (e.g. "Code")
					row.put(keyOf(c.getColumnName(i)), c.getString(i));
				}
				list.add(row);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** Rows keyed by the column names as the query spells them (e.g. "ID", "Code", "Text"). */
	public ArrayList<Map<String, String>> queryRows(String sql) {
		ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Cursor c = getReadableDatabase().rawQuery(sql, null);
		try {
			while (c.moveToNext()) {
				Map<String, String> row = new HashMap<String, String>();
				for (int i = 0; i < c.getColumnCount(); i++) row.put(c.getColumnName(i), c.getString(i));
				list.add(row);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** With withAll 0 a "全部" row (empty id) comes first. */
	public ArrayList<Map<String, String>> query(String sql, int withAll) {
		ArrayList<Map<String, String>> list = query(sql);
		if (withAll == 0) {
			Map<String, String> all = new HashMap<String, String>();
			all.put("text", "全部");
			all.put("id", "");
			list.add(0, all);
		}
		return list;
	}

	/** With withAll 0 the rows carry the project's management unit as "managerId" (no "全部" row). */
	public ArrayList<Map<String, String>> queryProjects(String sql, int withAll) {
		if (withAll != 0) return query(sql, withAll);
		ArrayList<Map<String, String>> list = queryRows(sql);
		for (Map<String, String> row : list) {
			row.put("id", row.get("ProjectId"));
			row.put("text", row.get("ProjectName"));
			row.put("managerId", row.get("ManagementId"));
		}
		return list;
	}

	public ArrayList<Map<String, String>> queryList(String sql, int withAll) {
		return query(sql, withAll);
	}

	public ArrayList<Map<String, String>> queryIdTextList(String sql, int withAll) {
		return query(sql, withAll);
	}

	public ArrayList<Map<String, String>> queryIdTextList(String sql) {
		return query(sql);
	}

	public ArrayList<Map<String, String>> queryList(String sql) {
		return query(sql);
	}

	public ArrayList<Map<String, String>> queryBuildings(String sql) {
		return query(sql);
	}

	public ArrayList<Map<String, String>> queryBuildingList(String sql) {
		return query(sql);
	}

	public ArrayList<Map<String, String>> queryHouses(String sql) {
		return query(sql);
	}

	public ArrayList<Map<String, String>> queryHouseList(String sql) {
		return query(sql);
	}

	public ArrayList<Map<String, String>> queryDataDict(String sql) {
		return query(sql);
	}

	public ArrayList<Map<String, String>> queryDictList(String sql) {
		return query(sql);
	}

	public ArrayList<Map<String, String>> queryDict(String sql) {
		return query(sql);
	}

	public ArrayList<Map<String, String>> queryItems(String sql) {
		return query(sql);
	}

	public ArrayList<Map<String, String>> queryForList(String sql) {
		return query(sql);
	}

	public ArrayList<Map<String, String>> queryTextIdList(String sql) {
		return query(sql);
	}

	/** The sub-categories of a category, each with its "desc". */
	public ArrayList<Map<String, String>> querySubCategories(String parentId) {
		return query("select ID,Name,Desc from category where ID_Parent='" + parentId + "' order by Name");
	}

	/** The sub-categories of a fault type, as querySubCategories(parentId). */
	public ArrayList<Map<String, String>> queryFaultSubCategories(String parentId) {
		return querySubCategories(parentId);
	}

	/** First column of the first row, or "" when there is none. */
	public String queryString(String sql) {
		Cursor c = getReadableDatabase().rawQuery(sql, null);
		try {
			return c.moveToFirst() && c.getString(0) != null ? c.getString(0) : "";
		} finally {
			c.close();
		}
	}

	/** The data-dictionary text of a Code, or "" when there is none. */
	public String getTextByCode(String code) {
		return queryString("select Text from data_dict where Code='" + code + "'");
	}

	/** The data-dictionary text of an id. */
	public String getDictText(String id) {
		return queryString("select Text from data_dict where ID='" + id + "'");
	}

	public String getDictName(String id) {
		return getDictText(id);
	}

	public String getDictionaryValue(String id) {
		return getDictText(id);
	}

	public String queryText(String sql) {
		return queryString(sql);
	}

	public String getStatusText(String id) {
		return getDictText(id);
	}

	public String getTypeName(String id) {
		return getDictText(id);
	}

	public String getCategoryName(String id) {
		return queryString("select Name from category where ID='" + id + "'");
	}

	/** The data-dictionary text of an id (a meter's type or unit). */
	public String queryName(String id) {
		return getDictText(id);
	}

	/** The display name of an evaluation code. */
	public String getEvaluateName(String code) {
		return getDictText(code);
	}

	public void execSQL(String sql) {
		getWritableDatabase().execSQL(sql);
	}
}
