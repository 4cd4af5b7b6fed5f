// In-memory stand-in for Realm's RealmQuery: conditions tested on the stored objects' fields.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Any value type is accepted and numbers match by their double value, so 1 and 1L are equal;
     * Realm instead has one equalTo overload per value type.
     */
    public RealmQuery<E> equalTo(String fieldName, Object value) {
        fields.add(RealmStore.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    private boolean matches(E o) {
        for (int i = 0; i < fields.size(); i++) {
            if (!same(RealmStore.get(fields.get(i), o), values.get(i))) {
                return false;
            }
        }
        return true;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        List<E> found = new ArrayList<>();
        for (E o : realm.store.rows(clazz)) {
            if (matches(o)) {
                found.add(o);
            }
        }
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        realm.checkOpen();
        for (E o : realm.store.rows(clazz)) {
            if (matches(o)) {
                return o;
            }
        }
        return null;
    }
}
