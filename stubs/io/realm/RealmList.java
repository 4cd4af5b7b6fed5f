// In-memory stand-in for Realm's RealmList: a plain list of linked model objects.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
