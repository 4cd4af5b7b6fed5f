/*
 * Hands one shared writable SQLiteDatabase to many threads and closes it only when the last user
 * lets go. openDatabase and closeDatabase must be called in pairs: each open raises a counter, the
 * first open asks the helper for the database, and the close that brings the counter back to zero
 * closes it. getInstance falls back to DatabaseHelper.getHelper with the object
 * QEApp.getInstance() returns if initializeInstance was never called.
 */
package com.pelrolio.palmtop.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelrolio.palmtop.QEApp;
import com.pelrolio.palmtop.utils.QELog;

import java.util.concurrent.atomic.AtomicInteger;

//sqlite多线程操作数据库，采用单例sqliteHelper
public class DatabaseManager {
	private static DatabaseManager instance;

	private static SQLiteOpenHelper mDatabaseHelper;
	private SQLiteDatabase mDatabase;
	private AtomicInteger mOpenCounter = new AtomicInteger(0);

	/**
	 * Only the first call stores its helper; once an instance exists, later calls and their
	 * helpers are ignored.
	 */
	public static synchronized void initializeInstance(
			SQLiteOpenHelper helper) {
		if (instance == null) {
			instance = new DatabaseManager();
			mDatabaseHelper = helper;
		}
	}

	public static synchronized DatabaseManager getInstance() {
		if (instance == null) {
			initializeInstance(DatabaseHelper.getHelper(QEApp.getInstance()));

		}
		return instance;
	}

	/**
	 * If getWritableDatabase throws, the error is logged and the earlier mDatabase, or null on
	 * first use, is returned while the counter stays raised.
	 */
	public synchronized SQLiteDatabase openDatabase() {
		if (mOpenCounter.incrementAndGet() == 1) {
			// Opening new database
			try {
				QELog.d("DatabaseManager", "openDatabase ->");
				mDatabase = mDatabaseHelper.getWritableDatabase();
			} catch (Exception e) {
				QELog.e("Exception", e);
			}

		}
		return mDatabase;
	}

	public synchronized void closeDatabase() {
		if (mOpenCounter.decrementAndGet() == 0) {
			// Closing database
			try {
				QELog.d("DatabaseManager", "closeDatabase <-");
				mDatabase.close();
			} catch (Exception e) {
				QELog.e("Exception", e);
			}

		}
	}

}
