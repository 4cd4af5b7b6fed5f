// In-memory stand-in for Realm's RealmResults: the managed objects a query found, in query order.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Unlike Realm's auto-updating results, this list is fixed when the query runs, so later writes,
 * deletions included, don't show in it.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** Sorts on one field, nulls first when ascending (as Realm does). */
    public RealmResults<E> sort(String fieldName, final Sort sortOrder) {
        List<E> sorted = new ArrayList<>(rows);
        if (!sorted.isEmpty()) {
            final Field f = RealmStore.field(sorted.get(0).getClass(), fieldName);
            Collections.sort(sorted, new Comparator<E>() {
                @SuppressWarnings("unchecked")
                @Override
                public int compare(E a, E b) {
                    Comparable<Object> x = (Comparable<Object>) RealmStore.get(f, a);
                    Object y = RealmStore.get(f, b);
                    int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                    return sortOrder == Sort.DESCENDING ? -c : c;
                }
            });
        }
        return new RealmResults<>(realm, sorted);
    }

    public boolean deleteAllFromRealm() {
        realm.store.checkWrite();
        if (rows.isEmpty()) {
            return false;
        }
        for (E o : rows) {
            if (o.store == realm.store) {
                realm.store.remove(o);
            }
        }
        rows.clear();
        return true;
    }
}
