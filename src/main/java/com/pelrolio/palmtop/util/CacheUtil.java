/*
 * Each call opens the private SharedPreferences file named by cache and reads, writes or removes
 * one key. A missing key reads as "" for strings and 0 for ints, so a stored "" or 0 looks the
 * same as no entry. The other names (get, getValue, read, put, write, removeValue and the rest)
 * all forward to getString, putString, putInt or remove.
 */
package com.pelrolio.palmtop.util;

import android.content.Context;

/** Key/value cache of the older screens (drafts, cached lists): one SharedPreferences file per cache name. */
public class CacheUtil {

	public static String getString(Context context, String cache, String key) {
		return context.getSharedPreferences(cache, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void putString(Context context, String cache, String key, String value) {
		// commit writes to disk before returning and blocks the calling thread; its success flag
		// is not checked.
		context.getSharedPreferences(cache, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static int getInt(Context context, String cache, String key) {
		// Reading a key that holds a string through getInt throws ClassCastException.
		return context.getSharedPreferences(cache, Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static void putInt(Context context, String cache, String key, int value) {
		context.getSharedPreferences(cache, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
	}

	public static void remove(Context context, String cache, String key) {
		context.getSharedPreferences(cache, Context.MODE_PRIVATE).edit().remove(key).commit();
	}

	public static void clearCache(Context context, String cache) {
		// Empties the whole file, including entries whose keys carry another user's id.
		context.getSharedPreferences(cache, Context.MODE_PRIVATE).edit().clear().commit();
	}

	public static String get(Context context, String cache, String key) {
		return getString(context, cache, key);
	}

	public static String getValue(Context context, String cache, String key) {
		return getString(context, cache, key);
	}

	public static String getCache(Context context, String cache, String key) {
		return getString(context, cache, key);
	}

	public static String read(Context context, String cache, String key) {
		return getString(context, cache, key);
	}

	/**
	 * The overload is picked by the value's static type: int goes to putInt, String to putString.
	 */
	public static void put(Context context, String cache, String key, int value) {
		putInt(context, cache, key, value);
	}

	public static void put(Context context, String cache, String key, String value) {
		putString(context, cache, key, value);
	}

	public static void putValue(Context context, String cache, String key, String value) {
		putString(context, cache, key, value);
	}

	public static void putCache(Context context, String cache, String key, String value) {
		putString(context, cache, key, value);
	}

	public static void write(Context context, String cache, String key, String value) {
		putString(context, cache, key, value);
	}

	public static void removeValue(Context context, String cache, String key) {
		remove(context, cache, key);
	}
}
