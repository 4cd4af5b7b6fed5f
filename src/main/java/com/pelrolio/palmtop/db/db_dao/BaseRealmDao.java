/*
 * Wraps one Realm instance handed in by the caller and runs equality queries and writes against
 * it. Reads run directly on that Realm and return its live results. Each write method opens its
 * own executeTransaction, so two calls make two separate commits. The query and insert aliases
 * delegate to findAll, findFirst and inserts, and both delete-by-field methods share
 * deleteMatching.
 */
package com.pelrolio.palmtop.db.db_dao;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * Generic Realm access for the IM address book (stewards, orgs, public numbers, logs):
 * queries by one string field, and writes each wrapped in its own transaction.
 */
public class BaseRealmDao {
    /**
     * The Realm is not opened or closed in this class; the caller owns it and must keep it open
     * while results from here are used.
     */
    private Realm realm;

    public BaseRealmDao(Realm realm) {
        this.realm = realm;
    }

    public <E extends RealmObject> RealmResults<E> findAll(Class<E> clazz) {
        return realm.where(clazz).findAll();
    }

    public <E extends RealmObject> RealmResults<E> findAll(Class<E> clazz, String field, String value) {
        return realm.where(clazz).equalTo(field, value).findAll();
    }

    /**
     * Gives null when no object has that value, as Realm's findFirst does.
     */
    public RealmObject findFirst(Class<? extends RealmObject> clazz, String field, String value) {
        return realm.where(clazz).equalTo(field, value).findFirst();
    }

    public RealmObject queryStringValue(Class<? extends RealmObject> clazz, String field, String value) {
        return findFirst(clazz, field, value);
    }

    public <E extends RealmObject> List<E> queryAllValue(Class<E> clazz, String field, String value) {
        return findAll(clazz, field, value);
    }

    public <E extends RealmObject> List<E> queryCondition(Class<E> clazz, String field, String value) {
        return findAll(clazz, field, value);
    }

    public void insert(final RealmObject object) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(object);
            }
        });
    }

    public void insert(List<? extends RealmObject> objects) {
        inserts(objects);
    }

    /**
     * The whole list goes into one transaction, so if one copy throws, Realm cancels the
     * transaction and none of the list is written.
     */
    public void inserts(final List<? extends RealmObject> objects) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (RealmObject object : objects) {
                    realm.copyToRealm(object);
                }
            }
        });
    }

    public void insertOrUpdate(final RealmObject object) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(object);
            }
        });
    }

    /**
     * Removes every object of that class in a single transaction.
     */
    public void deleteAll(final Class<? extends RealmObject> clazz) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(clazz);
            }
        });
    }

    public void deleteByString(Class<? extends RealmObject> clazz, String field, String value) {
        deleteMatching(clazz, field, value);
    }

    /** Returns false when no row has that id. */
    public boolean deleteById(Class<? extends RealmObject> clazz, String field, int id) {
        return deleteMatching(clazz, field, id);
    }

    /**
     * The Integer check picks Realm's int or String equalTo overload. The query runs before any
     * transaction. When nothing matches, no transaction is opened and the method returns false.
     * Otherwise every match is deleted together and it returns true.
     */
    private boolean deleteMatching(Class<? extends RealmObject> clazz, String field, Object value) {
        final RealmResults<? extends RealmObject> results = value instanceof Integer
                ? realm.where(clazz).equalTo(field, (Integer) value).findAll()
                : realm.where(clazz).equalTo(field, (String) value).findAll();
        if (results.isEmpty()) {
            return false;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
            }
        });
        return true;
    }
}
