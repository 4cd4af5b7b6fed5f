package com.pelrolio.palmtoplib.domain;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prinero.life.lib.utils.FileUtils;
import com.pelrolio.palmtoplib.bean.model.DataDiscKey;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the house table of the House.db file that the sync screen downloads into
 * FileUtils.FAMILYSAFER. The file is opened read-only for each query and closed afterwards.
 */
public class HouseDBConfigHelper {

    public static final String DB_NAME = "House.db";

    private final Context context;

    public HouseDBConfigHelper(Context context) {
        this.context = context;
    }

    /**
     * Runs a query whose first column is the house id and second the house name. Returns an empty
     * list when the file is missing or cannot be read.
     */
    public List<DataDiscKey> findHouseInfo(String sql) {
        List<DataDiscKey> list = new ArrayList<>();
        File dbFile = new File(FileUtils.FAMILYSAFER, DB_NAME);
        if (!dbFile.exists()) {
            return list;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                DataDiscKey key = new DataDiscKey();
                key.setId(cursor.getString(0));
                key.setName(cursor.getString(1));
                list.add(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return list;
    }
}
