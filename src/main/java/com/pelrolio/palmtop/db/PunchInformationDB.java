/*
 * Exposes the PUNCH_DB table to other components as a ContentProvider, through four fixed URI
 * paths under one authority. Each operation checks that the URI matched its own path code and
 * throws IllegalArgumentException for any other URI. Queries, and the check that runs before a
 * delete, go through a strict SQLiteQueryBuilder that only knows the seven punch columns. update
 * accepts any call and changes nothing, and getType returns null.
 */
package com.pelrolio.palmtop.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class PunchInformationDB extends ContentProvider {

    /**
     * Incoming URIs are matched against this authority. A URI with any other authority matches no
     * code.
     */
    private static final String authority = "com.yulong.qe.db.PunchInformationDB";

    public static final String SQLITE_TABLE = "PUNCH_DB";
    public static final String KEY_PUNCH_ID = "PUNCH_ID";
    public static final String KEY_PUNCH_USER = "PUNCH_USER";
    public static final String KEY_PUNCH_COORDINATE = "PUNCH_COORDINATE";
    public static final String KEY_PUNCH_DATE = "PUNCH_DATE";
    public static final String KEY_PUNCH_TIME = "PUNCH_TIME";
    public static final String KEY_PUNCH_ADDRESS = "PUNCH_ADDRESS";
    public static final String KEY_PUNCH_IMEI = "PUNCH_IMEI";

    /**
     * Each path gets its own code from 0 to 3. An operation accepts only its own path, so passing
     * the punch/insert URI to query throws.
     */
    private static final int PERSON_INSERT_CODE = 0;
    private static final int PERSON_DELETE_CODE = PERSON_INSERT_CODE + 1;
    private static final int PERSON_UPDATE_CODE = PERSON_DELETE_CODE + 1;
    private static final int PERSON_QUERYALL_CODE = PERSON_UPDATE_CODE + 1;

    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private SQLiteDatabase mDB;

    static {
        uriMatcher.addURI(authority, "punch/insert", PERSON_INSERT_CODE);
        uriMatcher.addURI(authority, "punch/delete", PERSON_DELETE_CODE);
        uriMatcher.addURI(authority, "punch/update", PERSON_UPDATE_CODE);
        uriMatcher.addURI(authority, "punch/queryAll", PERSON_QUERYALL_CODE);
    }

    /**
     * Opens a writable database through DatabaseHelper into mDB. The operations below ignore mDB
     * and fetch their own handle from the helper on each call.
     */
    @Override
    public boolean onCreate() {
        mDB = DatabaseHelper.getHelper(getContext()).getWritableDatabase();
        return false;
    }

    /**
     * Maps every column to itself and turns on strict mode. A projection that names a column
     * outside this map then fails, so callers can only read these seven columns.
     */
    private static SQLiteQueryBuilder newQueryBuilder() {
        Map<String, String> columns = new HashMap<String, String>();
        for (String column : new String[]{KEY_PUNCH_ID, KEY_PUNCH_USER, KEY_PUNCH_COORDINATE,
                KEY_PUNCH_DATE, KEY_PUNCH_TIME, KEY_PUNCH_ADDRESS, KEY_PUNCH_IMEI}) {
            columns.put(column, column);
        }
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(SQLITE_TABLE);
        builder.setProjectionMap(columns);
        builder.setStrict(true);
        return builder;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        int match = uriMatcher.match(uri);
        // Runs the caller's projection, selection, arguments and sort order through the strict
        // builder. It returns null when the database handle is not open.
        if (match == PERSON_QUERYALL_CODE) {
            SQLiteDatabase sqLiteDatabase = DatabaseHelper.getHelper(getContext()).getWritableDatabase();
            if (sqLiteDatabase.isOpen())
                return newQueryBuilder().query(sqLiteDatabase, projection, selection, selectionArgs, null, null, sortOrder);
        }
        else {
            throw new IllegalArgumentException("uri不匹配");
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = uriMatcher.match(uri);
        if (match == PERSON_INSERT_CODE) {
            SQLiteDatabase sqLiteDatabase = DatabaseHelper.getHelper(getContext()).getWritableDatabase();
            if (sqLiteDatabase.isOpen()) {
                // A failed insert returns -1, which gets appended as well, giving a URI that ends
                // in /-1.
                long id = sqLiteDatabase.insert(SQLITE_TABLE, null, values);
                return ContentUris.withAppendedId(uri, id);
            }
        }
        else {
            throw new IllegalArgumentException("uri不匹配");
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = uriMatcher.match(uri);
        if (match == PERSON_DELETE_CODE) {
            SQLiteDatabase sqLiteDatabase = DatabaseHelper.getHelper(getContext()).getWritableDatabase();
            if (sqLiteDatabase.isOpen()) {
                // Before deleting, the selection runs through the strict builder as a query with
                // limit "0". It returns no rows, but a selection the builder rejects throws here,
                // before any delete happens. A null or empty selection skips this check, and the
                // delete then removes every row.
                if (selection != null && selection.length() > 0) {
                    newQueryBuilder().query(sqLiteDatabase, new String[]{KEY_PUNCH_ID}, selection, selectionArgs,
                            null, null, null, "0").close();
                }
                // Returns the number of rows removed.
                int count = sqLiteDatabase.delete(SQLITE_TABLE, selection, selectionArgs);
                return count;
            }
        }
        else
            throw new IllegalArgumentException("uri不匹配" + uri);
        return 0;
    }

    /**
     * Ignores its URI and values and always returns 0, so updates through this provider have no
     * effect.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

}
