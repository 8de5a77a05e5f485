// Stand-in for Realm's engine (in-memory, JVM-only), written for this app's calls.
package io.realm;

/**
 * Base class of the stored model classes. An instance is "managed" while it is itself a stored
 * row; copies made by copyFromRealm are not.
 */
public abstract class RealmObject {
    // Set while this instance is a stored row; transient so Gson leaves it out.
    transient Realm realm;

    /**
     * Removes this stored row; must run inside a transaction.
     */
    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("This object is not stored in a Realm.");
        }
        realm.remove(this);
    }
}
