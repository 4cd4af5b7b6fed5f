// In-memory stand-in for Realm (io.realm.Realm): the objects live in a RealmStore per configuration, shared by
// every Realm instance of that configuration. Instances are cached and reference-counted per thread like Realm's;
// writes need a write transaction, which holds the store's lock and can be rolled back.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Unlike Realm, getDefaultInstance works even if init was never called, and init ignores its
 * Context, which Realm requires to be non-null.
 */
public class Realm implements Closeable {
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };
    private static final Executor ASYNC = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "RealmAsyncTransaction");
            t.setDaemon(true);
            return t;
        }
    });

    private final RealmConfiguration configuration;
    final RealmStore store;
    private int references;
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.of(configuration.name);
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            init(null);
            configuration = defaultConfiguration;
        }
        return getInstance(configuration);
    }

    private static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> cache = INSTANCES.get();
        Realm realm = cache.get(configuration.name);
        if (realm == null) {
            realm = new Realm(configuration);
            cache.put(configuration.name, realm);
        }
        realm.references++;
        return realm;
    }

    @Override
    public void close() {
        if (references == 0) {
            return;
        }
        if (--references == 0) {
            if (inTransaction) {
                cancelTransaction();
            }
            INSTANCES.get().remove(configuration.name);
        }
    }

    public boolean isClosed() {
        return references == 0;
    }

    void checkOpen() {
        if (references == 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkWrite() {
        checkOpen();
        store.checkWrite();
    }

    public boolean isEmpty() {
        checkOpen();
        return store.isEmpty();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.writeLock.lock();
        inTransaction = true;
        store.begin();
    }

    public void commitTransaction() {
        checkWrite();
        store.commit();
        inTransaction = false;
        store.writeLock.unlock();
    }

    public void cancelTransaction() {
        checkWrite();
        store.rollback();
        inTransaction = false;
        store.writeLock.unlock();
    }

    /** Runs the transaction and commits it; if it throws, the changes are rolled back and the error rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** Runs the transaction on a background thread with that thread's own Realm instance. */
    public void executeTransactionAsync(final Transaction transaction) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        // Unlike Realm, no RealmAsyncTask is returned and there are no callbacks: a failed
        // transaction is rolled back and its error only printed.
        ASYNC.execute(new Runnable() {
            @Override
            public void run() {
                Realm realm = getInstance(configuration);
                try {
                    realm.executeTransaction(transaction);
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    realm.close();
                }
            }
        });
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkWrite();
        return store.copyIn(checkNotNull(object), false, new IdentityHashMap<Object, Object>());
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkWrite();
        return store.copyIn(checkNotNull(object), true, new IdentityHashMap<Object, Object>());
    }

    public void insert(RealmObject object) {
        copyToRealm(object);
    }

    public void insertOrUpdate(RealmObject object) {
        copyToRealmOrUpdate(object);
    }

    private static <E> E checkNotNull(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return object;
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkWrite();
        return store.add(RealmStore.newInstance(clazz));
    }

    public <E extends RealmObject> void createAllFromJson(Class<E> clazz, String json) {
        checkWrite();
        if (json == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                store.fromJson(clazz, array.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not create JSON array from string", e);
        }
    }

    public <E extends RealmObject> E createObjectFromJson(Class<E> clazz, String json) {
        checkWrite();
        if (json == null) {
            return null;
        }
        try {
            return store.fromJson(clazz, new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Could not create Json object from string", e);
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkWrite();
        store.clear(clazz);
    }

    public void deleteAll() {
        checkWrite();
        store.clearAll();
    }
}
