// In-memory stand-in for Realm's RealmObjectProxy: the in-memory Realm keeps the model objects themselves,
// so no class implements it; beans only test for it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
