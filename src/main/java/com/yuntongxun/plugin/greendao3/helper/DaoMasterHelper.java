/* Opens the logged-in user's database (greenDAO over SQLite), hands out DAOs by entity and tells observers what changed. */
package com.yuntongxun.plugin.greendao3.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.plugin.greendao3.bean.DaoSession;
import com.yuntongxun.plugin.greendao3.bean.IDao;
import com.yuntongxun.plugin.greendao3.storage.OnMessageChange;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps at most one open database and session at a time, because open always closes the previous
 * ones first. DAOs, and the main-thread delivery of change notices, come from this single
 * instance.
 */
public class DaoMasterHelper {
    /**
     * Passed to both OpenHelper and Master. Raising it makes the open helper run onUpgrade on each
     * module for an existing file.
     */
    public static final int SCHEMA_VERSION = 3;
    private static DaoMasterHelper instance;

    private final List<OnMessageChange> observers = new ArrayList<>();
    /**
     * Tied to the main looper, so observers are always called on the UI thread whatever thread
     * notifyChanged runs on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OpenHelper openHelper;
    private DaoSession daoSession;

    /**
     * Created on the first call. The null check is repeated inside the lock so that two threads
     * racing on first use still build only one instance.
     */
    public static DaoMasterHelper getInstance() {
        if (instance == null) {
            synchronized (DaoMasterHelper.class) {
                if (instance == null) {
                    instance = new DaoMasterHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Forwards schema creation and upgrade to each module in list order. This is how the tables of
     * every plugin module end up in the same file.
     */
    private class OpenHelper extends DatabaseOpenHelper {
        private final List<IDao> modules;

        OpenHelper(Context context, String name, List<IDao> modules) {
            super(context, name, SCHEMA_VERSION);
            this.modules = modules;
        }

        @Override
        public void onCreate(Database db) {
            for (IDao d : modules) {
                d.onCreate(db, false);
            }
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            for (IDao d : modules) {
                d.onUpgrade(db, oldVersion, newVersion);
            }
        }
    }

    private static class Master extends AbstractDaoMaster {
        private final List<IDao> modules;

        /**
         * Registers every DAO class each module reports, so daoConfigMap holds one config per
         * entity. The plugin's DaoSession is built from that map.
         */
        Master(Database db, List<IDao> modules) {
            super(db, SCHEMA_VERSION);
            this.modules = modules;
            for (IDao d : modules) {
                for (Class<? extends AbstractDao<?, ?>> c : d.getAbsDao()) {
                    registerDaoClass(c);
                }
            }
        }

        @Override
        public DaoSession newSession() {
            // The Session identity scope caches entities by key, so loading the same key twice
            // returns the same object until clear() is called.
            return newSession(IdentityScopeType.Session);
        }

        @Override
        public DaoSession newSession(IdentityScopeType type) {
            return new DaoSession(db, type, daoConfigMap, modules);
        }
    }

    synchronized void open(Context context, String name, List<IDao> modules) {
        close();
        openHelper = new OpenHelper(context, name, modules);
        // getWritableDb creates or upgrades the file through OpenHelper before any DAO class is
        // registered against it.
        daoSession = new Master(openHelper.getWritableDb(), modules).newSession();
    }

    synchronized void close() {
        // Clearing the identity scope drops cached entities. Both steps check for null, so calling
        // close twice does nothing the second time.
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    public AbstractDaoSession getDaoSession() {
        return daoSession;
    }

    public AbstractDao getDao(Class<?> entityClass) {
        // Reads the field once into a local, so a close on another thread between the check and
        // the use cannot cause a null dereference. An unregistered entity class also yields null.
        DaoSession s = daoSession;
        if (s == null) {
            return null;
        }
        try {
            return s.getDao(entityClass);
        } catch (Exception e) {
            return null;
        }
    }

    public void registerObserver(OnMessageChange o) {
        synchronized (observers) {
            // Null and duplicate observers are ignored.
            if (o != null && !observers.contains(o)) {
                observers.add(o);
            }
        }
    }

    public void unregisterObserver(OnMessageChange o) {
        synchronized (observers) {
            observers.remove(o);
        }
    }

    public void notifyChanged(String session) {
        notifyChanged(session, false);
    }

    public void notifyChanged(final String session, final boolean isChild) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The observer list is copied when the posted task runs, not when it is posted.
                // Observers removed in between are not called, and a callback may register or
                // unregister observers without breaking the loop.
                List<OnMessageChange> copy;
                synchronized (observers) {
                    copy = new ArrayList<>(observers);
                }
                for (OnMessageChange o : copy) {
                    o.onChanged(session, isChild);
                }
            }
        });
    }
}
