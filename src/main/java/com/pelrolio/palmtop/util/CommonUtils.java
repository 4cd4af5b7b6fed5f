/*
 * Stateless static helpers, mostly aliases that forward to one implementation each: isPhoneNumber,
 * getChineseLength, join, split, toDisplayText, startActivity and setListViewHeight. isEmpty
 * treats null, blank text and the literal "null" alike. toDisplayText, formatDate and split build
 * on it, so a "null" from the server shows as "".
 */
package com.pelrolio.palmtop.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/** Common helpers of the older screens: toasts, text checks, list joins and list-view heights. */
public class CommonUtils {
	/**
	 * Accepts an 11-digit number starting with 1, such as 13800001111. It also accepts a 7- or
	 * 8-digit number with an optional area code of 0 plus 2 or 3 digits and an optional hyphen,
	 * such as 010-12345678.
	 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$|^(0\\d{2,3}-?)?\\d{7,8}$");

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(Context context, String msg) {
		showToast(context, msg);
	}

	public static boolean isEmpty(String s) {
		// The "null" check is exact and untrimmed, so " null" counts as not empty.
		return s == null || s.trim().length() == 0 || "null".equals(s);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Either the service or the active network can be null; both cases mean no network.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isPhoneNumber(String s) {
		// Spaces around the number are trimmed before matching, so " 13800001111 " passes.
		return s != null && PHONE.matcher(s.trim()).matches();
	}

	public static boolean isPhone(String s) {
		return isPhoneNumber(s);
	}

	public static boolean isValidPhone(String s) {
		return isPhoneNumber(s);
	}

	public static boolean isPhoneValid(String s) {
		return isPhoneNumber(s);
	}

	public static boolean isNumeric(String s) {
		// Only the digits 0-9 pass. "" fails, and so do "-1" and "1.5".
		return s != null && s.matches("\\d+");
	}

	public static boolean isInteger(String s) {
		return s != null && s.matches("-?\\d+");
	}

	public static boolean isDecimal(String s) {
		// At least one digit must follow a dot, so "1." and ".5" both fail.
		return s != null && s.matches("-?\\d+(\\.\\d+)?");
	}

	public static boolean isFloat(String s) {
		return isDecimal(s);
	}

	public static boolean isNonNegative(String s) {
		return s != null && s.matches("\\d+(\\.\\d+)?");
	}

	/** Length counting each Chinese character as 2. */
	public static int getChineseLength(String s) {
		if (s == null) return 0;
		int n = 0;
		for (int i = 0; i < s.length(); i++) {
			// Any char above 0x7f counts 2, not only Chinese. Example: "ab中" gives 1+1+2 = 4.
			n += s.charAt(i) > 0x7f ? 2 : 1;
		}
		return n;
	}

	public static int chineseLength(String s) {
		return getChineseLength(s);
	}

	public static int getChineseCharCount(String s) {
		return getChineseLength(s);
	}

	public static int getTextLength(String s) {
		return getChineseLength(s);
	}

	public static String join(List list, String sep) {
		StringBuilder sb = new StringBuilder();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// The separator goes only between elements. A null list gives "", and a null
				// element is appended as "null".
				if (i > 0) sb.append(sep);
				sb.append(list.get(i));
			}
		}
		return sb.toString();
	}

	public static String joinList(List list, String sep) {
		return join(list, sep);
	}

	/** Splits into a modifiable list; an empty string gives an empty list. */
	public static List split(String s, String sep) {
		List list = new ArrayList();
		// The guard makes "" and "null" give an empty list instead of [""]. sep is a regex, so "|"
		// must be escaped. Trailing empty parts are dropped: "a,b," gives [a, b].
		if (!isEmpty(s)) {
			list.addAll(Arrays.asList(s.split(sep)));
		}
		return list;
	}

	public static List splitToList(String s, String sep) {
		return split(s, sep);
	}

	public static boolean listsDiffer(List a, List b) {
		// Compares as sets, ignoring order and repeats: [a, a, b] and [b, a] do not differ.
		// Neither list may be null.
		return !(a.containsAll(b) && b.containsAll(a));
	}

	/** The array without the element at index. */
	public static JSONArray removeAt(int index, JSONArray array) {
		JSONArray out = new JSONArray();
		// Builds a new array; an index outside the range returns a full copy.
		for (int i = 0; i < array.length(); i++) {
			if (i != index) {
				try {
					out.put(array.get(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return out;
	}

	/** Text for display: "null" and null become "". */
	public static String toDisplayText(String s) {
		return isEmpty(s) ? "" : s;
	}

	public static String formatText(String s) {
		return toDisplayText(s);
	}

	public static String safeString(String s) {
		return toDisplayText(s);
	}

	public static String nullToEmpty(String s) {
		return toDisplayText(s);
	}

	public static String normalize(String s) {
		return toDisplayText(s);
	}

	public static String formatAddress(String s) {
		return toDisplayText(s);
	}

	public static String formatPosition(String s) {
		return toDisplayText(s);
	}

	public static String formatUser(String s) {
		return toDisplayText(s);
	}

	/** The date part of a server time such as 2015-03-01T10:20:00 or 2015-03-01 10:20. */
	public static String formatDate(String s) {
		s = toDisplayText(s);
		// Example: "2015-03-01T10:20:00" gives "2015-03-01"; text of 10 chars or fewer is returned
		// unchanged.
		return s.length() > 10 ? s.substring(0, 10) : s;
	}

	public static void startActivity(Activity activity, Class cls) {
		activity.startActivity(new Intent(activity, cls));
	}

	public static void openActivity(Activity activity, Class cls) {
		startActivity(activity, cls);
	}

	/** Makes a list view inside a scroll view as tall as all its rows. */
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) return;
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is created fresh without a recycled view. measure(0, 0) uses UNSPECIFIED
			// specs, so each row reports its natural height.
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Example: 3 rows of 100 px with 2 px dividers give 300 + 2*2 = 304.
		params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		setListViewHeight(listView);
	}

	public static void adjustListViewHeight(ListView listView) {
		setListViewHeight(listView);
	}
}
