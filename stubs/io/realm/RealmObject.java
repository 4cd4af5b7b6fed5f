// In-memory stand-in for Realm's RealmObject: a model object is managed while it is stored in a RealmStore.
package io.realm;

public abstract class RealmObject {
    transient RealmStore store;
    transient boolean deleted;

    /** Unmanaged objects are always valid; a managed one stops being valid once it is deleted. */
    public boolean isValid() {
        return store != null || !deleted;
    }

    public void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException(deleted ? "Object is no longer valid to operate on."
                    : "Object not managed by Realm, so it cannot be removed.");
        }
        store.checkWrite();
        store.remove(this);
    }
}
