/* Watches the phone's address book and reloads the cached local contacts when it changes. */
package com.renvevex.plugin.warp.changcheng;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import com.yuntongxun.plugin.rxcontacts.localcontacts.ContactsCache;

public class ECContentObservers {
    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls get one
     * instance.
     */
    private static ECContentObservers instance;
    private ContentObserver mObserver;

    public static synchronized ECContentObservers getInstance() {
        if (instance == null) {
            instance = new ECContentObservers();
        }
        return instance;
    }

    /** Registers once per process, on the application context. */
    public synchronized void initContentObserver(Context context) {
        // A non-null observer marks registration as done. It is never unregistered or cleared
        // here, so every later call returns at once.
        if (mObserver != null) {
            return;
        }
        // The main-looper handler means onChange, and with it the cache reload, runs on the UI
        // thread.
        mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                ContactsCache.getInstance().reload();
            }
        };
        // Passing true means changes under descendant URIs also notify, so an edit to a single
        // contact triggers a reload.
        context.getApplicationContext().getContentResolver()
                .registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, mObserver);
    }
}
