/* The phone book read once from the device (ContactsContract), sorted by pinyin sort key; empty without the permission. */
package com.yuntongxun.plugin.rxcontacts.localcontacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.yuntongxun.plugin.common.RongXinApplicationContext;
import com.yuntongxun.plugin.common.common.utils.LogUtil;
import com.yuntongxun.plugin.common.common.utils.PingYinFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the phone book lazily on the first getContacts and keeps it. reload drops the list so the
 * next getContacts reads again. Both methods lock the same instance, so a reload cannot interleave
 * with a read.
 */
public class ContactsCache {
    private static ContactsCache instance;
    private ArrayList<ECContacts> contacts;

    public static synchronized ContactsCache getInstance() {
        if (instance == null) {
            instance = new ContactsCache();
        }
        return instance;
    }

    /**
     * The first call reads the provider on the calling thread. Every caller gets the same live
     * list.
     */
    public synchronized ArrayList<ECContacts> getContacts() {
        if (contacts == null) {
            contacts = load(RongXinApplicationContext.getContext());
        }
        return contacts;
    }

    /**
     * Does not read anything itself; the read happens on the next getContacts.
     */
    public synchronized void reload() {
        contacts = null;
    }

    /**
     * The provider yields one row per phone number. Rows are grouped by contact id, the name and
     * sort keys come from the first row of each contact, and every non-null number is added to it.
     */
    private static ArrayList<ECContacts> load(Context context) {
        Map<String, ECContacts> byId = new LinkedHashMap<>();
        Cursor c = null;
        try {
            c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            while (c != null && c.moveToNext()) {
                String id = c.getString(0);
                // Spaces and hyphens are stripped, e.g. "010-1234 5678" becomes "01012345678".
                String number = c.getString(2) == null ? null : c.getString(2).replaceAll("[\\s-]", "");
                ECContacts e = byId.get(id);
                if (e == null) {
                    e = new ECContacts(id);
                    // A contact without a display name is named by its number.
                    String name = c.getString(1) == null ? number : c.getString(1);
                    e.setUnm(name);
                    String py = name == null ? "" : PingYinFormat.pyFormat(name);
                    e.setQpNameStr(py);
                    // The first pinyin letter, uppercased, is the sort key when it is A to Z. For
                    // example "zhangsan" gives "Z", while an empty or digit-led pinyin gives "#".
                    char first = py.isEmpty() ? '#' : Character.toUpperCase(py.charAt(0));
                    e.setSortKey(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
                    byId.put(id, e);
                }
                if (number != null) {
                    e.addPhone(number);
                }
            }
        } catch (Exception e) {
            // The exception is logged and contacts read before it are kept, so without the
            // permission the list is empty.
            LogUtil.e("ContactsCache", "read contacts failed " + e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        ArrayList<ECContacts> list = new ArrayList<>(byId.values());
        // "#" entries go after all lettered ones, and each group is ordered by full pinyin. The
        // sort is stable, so equal names keep the provider's order, which the LinkedHashMap
        // preserved.
        Collections.sort(list, new Comparator<ECContacts>() {
            @Override
            public int compare(ECContacts a, ECContacts b) {
                if ("#".equals(a.getSortKey()) != "#".equals(b.getSortKey())) {
                    return "#".equals(a.getSortKey()) ? 1 : -1;
                }
                return a.getQpNameStr().compareTo(b.getQpNameStr());
            }
        });
        return list;
    }
}
