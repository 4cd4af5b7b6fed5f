/* Base of the plugin's table helpers (one DAO each) and the switch that opens/closes the user's database. */
package com.yuntongxun.plugin.greendao3.helper;

import android.content.Context;

import com.yuntongxun.plugin.common.AppMgr;
import com.yuntongxun.plugin.greendao3.bean.IDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each subclass gets its DAO from initDao and is added to the shared helpers list when it is
 * built. initDAO and resetDAO clear every registered helper's DAO, so the next getDao call fetches
 * one from whatever session is open at that moment.
 */
public abstract class DaoHelper<T> {
    /**
     * Table modules set by initListener. initDAO passes DaoMasterHelper.open a copy of this list,
     * so a later initListener call does not change the list the open helper already holds.
     */
    private static final List<IDao> modules = new ArrayList<>();
    /**
     * Guarded by its own monitor, because constructors add to it and resetHelpers empties it,
     * possibly on different threads.
     */
    private static final List<DaoHelper<?>> helpers = new ArrayList<>();

    protected AbstractDao dao;

    protected DaoHelper() {
        // initDao runs inside the superclass constructor, before any subclass field initialisers
        // have run, so an implementation must not depend on its own instance fields.
        dao = initDao();
        synchronized (helpers) {
            helpers.add(this);
        }
    }

    protected abstract AbstractDao initDao();

    protected abstract void resetDao();

    /**
     * Replaces all modules, so it must be called before initDAO for their tables to be created and
     * their DAO classes registered.
     */
    public static void initListener(IDao... daos) {
        modules.clear();
        modules.addAll(Arrays.asList(daos));
    }

    /** Opens the logged-in user's database; table helpers made before it get their DAO again. */
    public static void initDAO(Context context) {
        // Uses the application context when there is one, so the open helper does not keep a
        // screen alive. The file name is per user: user id "42" gives "rongxin_42.db".
        DaoMasterHelper.getInstance().open(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                "rongxin_" + AppMgr.getUserId() + ".db", new ArrayList<>(modules));
        resetHelpers();
    }

    public static void resetDAO() {
        DaoMasterHelper.getInstance().close();
        resetHelpers();
    }

    /**
     * Copies and empties the list under the lock, then calls each helper outside it. A resetDao
     * that builds a new helper therefore adds to the fresh list and not to the one being iterated.
     */
    private static void resetHelpers() {
        List<DaoHelper<?>> copy;
        synchronized (helpers) {
            copy = new ArrayList<>(helpers);
            helpers.clear();
        }
        for (DaoHelper<?> h : copy) {
            h.dao = null;
            h.resetDao();
        }
    }

    /**
     * Fetches the DAO lazily on each call while it is null. If it stays null, every method below
     * returns -1, 0 or an empty list, or does nothing.
     */
    public AbstractDao getDao() {
        if (dao == null) {
            dao = initDao();
        }
        return dao;
    }

    public boolean isDaoNUll() {
        return getDao() == null;
    }

    @SuppressWarnings("unchecked")
    public long insert(T entity, boolean replace) {
        if (getDao() == null || entity == null) {
            return -1;
        }
        return replace ? dao.insertOrReplace(entity) : dao.insert(entity);
    }

    @SuppressWarnings("unchecked")
    public void insert(List<T> list, boolean replace) {
        if (getDao() == null || list == null) {
            return;
        }
        if (replace) {
            dao.insertOrReplaceInTx(list);
        } else {
            dao.insertInTx(list);
        }
    }

    @SuppressWarnings("unchecked")
    public void update(T entity) {
        if (getDao() != null && entity != null) {
            dao.update(entity);
        }
    }

    @SuppressWarnings("unchecked")
    public void delete(T entity) {
        if (getDao() != null && entity != null) {
            dao.delete(entity);
        }
    }

    @SuppressWarnings("unchecked")
    public void delete(List<T> list) {
        if (getDao() != null && list != null) {
            dao.deleteInTx(list);
        }
    }

    public void deleteAll() {
        if (getDao() != null) {
            dao.deleteAll();
        }
    }

    @SuppressWarnings("unchecked")
    public List<T> query(WhereCondition cond, WhereCondition... more) {
        if (getDao() == null) {
            return new ArrayList<>();
        }
        return dao.queryBuilder().where(cond, more).list();
    }

    public long getCount() {
        return getDao() == null ? 0 : dao.count();
    }

    public List<T> query() {
        return queryAll();
    }

    @SuppressWarnings("unchecked")
    public List<T> queryAll() {
        return getDao() == null ? new ArrayList<T>() : dao.loadAll();
    }

    @SuppressWarnings("unchecked")
    public List<T> queryOr(WhereCondition cond1, WhereCondition cond2, WhereCondition... more) {
        if (getDao() == null) {
            return new ArrayList<>();
        }
        org.greenrobot.greendao.query.QueryBuilder<T> qb = dao.queryBuilder();
        return qb.where(qb.or(cond1, cond2, more)).list();
    }

    /** All rows ordered by the property, ascending or descending. */
    @SuppressWarnings("unchecked")
    public List<T> query(Property order, boolean asc) {
        if (getDao() == null) {
            return new ArrayList<>();
        }
        org.greenrobot.greendao.query.QueryBuilder<T> qb = dao.queryBuilder();
        return (asc ? qb.orderAsc(order) : qb.orderDesc(order)).list();
    }
}
