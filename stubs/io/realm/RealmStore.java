// In-memory stand-in for Realm: the object tables of one Realm configuration, shared by all Realm instances
// of that configuration. Model fields are read and written by reflection on the bean's declared fields.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Unlike Realm, nothing is written to disk: the tables live only in this process's static memory.
 * Managed objects are the stored Java objects themselves, so they can be read and changed from any
 * thread, where Realm throws for a managed object used off its own thread.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private Map<Class<?>, List<RealmObject>> savedTables;
    private IdentityHashMap<RealmObject, Object[]> savedValues;

    static synchronized RealmStore of(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore();
            STORES.put(name, store);
        }
        return store;
    }

    /** Persisted fields of a model class: declared fields up to RealmObject, without static, transient and @Ignore. */
    static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> list = FIELDS.get(clazz);
            if (list == null) {
                list = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        int mod = f.getModifiers();
                        if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isAnnotationPresent(Ignore.class)) {
                            continue;
                        }
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
                FIELDS.put(clazz, list);
            }
            return list;
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object o, Object value) {
        // A null for a primitive field, as from a JSON null, silently keeps the old value here,
        // where Realm rejects null for a non-nullable field.
        if (value == null && f.getType().isPrimitive()) {
            return;
        }
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> t = tables.get(clazz);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(clazz, t);
        }
        return t;
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> rows(Class<E> clazz) {
        return new ArrayList<>((List<E>) table(clazz));
    }

    synchronized boolean isEmpty() {
        for (List<RealmObject> t : tables.values()) {
            if (!t.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    synchronized <E extends RealmObject> E add(E o) {
        o.store = this;
        table(o.getClass()).add(o);
        return o;
    }

    synchronized void remove(RealmObject o) {
        List<RealmObject> t = table(o.getClass());
        for (int i = 0; i < t.size(); i++) {
            if (t.get(i) == o) {
                t.remove(i);
                break;
            }
        }
        o.store = null;
        o.deleted = true;
    }

    synchronized void clear(Class<?> clazz) {
        for (RealmObject o : table(clazz)) {
            o.store = null;
            o.deleted = true;
        }
        table(clazz).clear();
    }

    synchronized void clearAll() {
        for (Class<?> c : new ArrayList<>(tables.keySet())) {
            clear(c);
        }
    }

    /** Remembers tables and field values at the start of a write transaction, for cancelTransaction. */
    synchronized void begin() {
        savedTables = new HashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> e : tables.entrySet()) {
            savedTables.put(e.getKey(), new ArrayList<>(e.getValue()));
            List<Field> fs = fields(e.getKey());
            for (RealmObject o : e.getValue()) {
                Object[] values = new Object[fs.size() * 2];
                for (int i = 0; i < fs.size(); i++) {
                    values[2 * i] = get(fs.get(i), o);
                    if (values[2 * i] instanceof RealmList) {
                        values[2 * i + 1] = new ArrayList<>((RealmList<?>) values[2 * i]);
                    }
                }
                savedValues.put(o, values);
            }
        }
    }

    synchronized void commit() {
        savedTables = null;
        savedValues = null;
    }

    @SuppressWarnings("unchecked")
    synchronized void rollback() {
        for (List<RealmObject> t : tables.values()) {
            for (RealmObject o : t) {
                o.store = null;
                o.deleted = true;
            }
        }
        tables = savedTables;
        for (Map.Entry<RealmObject, Object[]> e : savedValues.entrySet()) {
            RealmObject o = e.getKey();
            List<Field> fs = fields(o.getClass());
            Object[] values = e.getValue();
            for (int i = 0; i < fs.size(); i++) {
                set(fs.get(i), o, values[2 * i]);
                if (values[2 * i + 1] != null) {
                    RealmList<Object> list = (RealmList<Object>) values[2 * i];
                    list.clear();
                    list.addAll((List<Object>) values[2 * i + 1]);
                }
            }
            o.store = this;
            o.deleted = false;
        }
        commit();
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E findByKey(Class<E> clazz, Field pk, Object key) {
        for (RealmObject o : table(clazz)) {
            if (RealmQuery.same(get(pk, o), key)) {
                return (E) o;
            }
        }
        return null;
    }

    /**
     * Copies an unmanaged object (and the objects it links to) into the store and returns the managed copy.
     * With update, an object whose primary key is already stored is overwritten in place.
     */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> E copyIn(E obj, boolean update, IdentityHashMap<Object, Object> done) {
        if (obj.store == this) {
            return obj;
        }
        if (done.containsKey(obj)) {
            return (E) done.get(obj);
        }
        Class<E> clazz = (Class<E>) obj.getClass();
        Field pk = primaryKey(clazz);
        E target = pk == null ? null : findByKey(clazz, pk, get(pk, obj));
        if (target != null && !update) {
            throw new IllegalArgumentException("Primary key value already exists: " + get(pk, obj));
        }
        boolean isNew = target == null;
        if (isNew) {
            target = newInstance(clazz);
        }
        done.put(obj, target);
        for (Field f : fields(clazz)) {
            Object v = get(f, obj);
            if (v instanceof RealmObject) {
                v = copyIn((RealmObject) v, update, done);
            } else if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) v) {
                    list.add(item instanceof RealmObject ? copyIn((RealmObject) item, update, done) : item);
                }
                v = list;
            }
            set(f, target, v);
        }
        return isNew ? add(target) : target;
    }

    /** Creates (or, for a stored primary key, updates) an object from JSON whose keys are the field names. */
    synchronized <E extends RealmObject> E fromJson(Class<E> clazz, JSONObject json) throws JSONException {
        Field pk = primaryKey(clazz);
        E target = null;
        // Realm's createObjectFromJson and createAllFromJson fail on a primary key that is already
        // stored; here the stored object is updated in place instead.
        if (pk != null && json.has(pk.getName())) {
            target = findByKey(clazz, pk, jsonValue(pk.getType(), pk.getGenericType(), json.get(pk.getName())));
        }
        boolean isNew = target == null;
        if (isNew) {
            target = newInstance(clazz);
        }
        for (Field f : fields(clazz)) {
            if (json.has(f.getName())) {
                set(f, target, jsonValue(f.getType(), f.getGenericType(), json.get(f.getName())));
            }
        }
        return isNew ? add(target) : target;
    }

    @SuppressWarnings("unchecked")
    private Object jsonValue(Class<?> type, Type generic, Object v) throws JSONException {
        if (v == null || v == JSONObject.NULL) {
            return null;
        }
        if (RealmObject.class.isAssignableFrom(type)) {
            return fromJson((Class<RealmObject>) type, (JSONObject) v);
        }
        if (type == RealmList.class) {
            Type el = generic instanceof ParameterizedType ? ((ParameterizedType) generic).getActualTypeArguments()[0] : Object.class;
            Class<?> elClass = el instanceof Class ? (Class<?>) el : Object.class;
            JSONArray array = (JSONArray) v;
            RealmList<Object> list = new RealmList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(jsonValue(elClass, elClass, array.get(i)));
            }
            return list;
        }
        String s = v.toString();
        if (type == String.class) {
            return s;
        } else if (type == int.class || type == Integer.class) {
            return v instanceof Number ? ((Number) v).intValue() : (int) Double.parseDouble(s);
        } else if (type == long.class || type == Long.class) {
            return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(s);
        } else if (type == double.class || type == Double.class) {
            return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(s);
        } else if (type == float.class || type == Float.class) {
            return v instanceof Number ? ((Number) v).floatValue() : Float.parseFloat(s);
        } else if (type == boolean.class || type == Boolean.class) {
            return v instanceof Boolean ? v : Boolean.valueOf(s);
        }
        return v;
    }
}
