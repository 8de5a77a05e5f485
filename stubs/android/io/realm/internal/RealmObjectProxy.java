// Stand-in for Realm's engine (in-memory, JVM-only), written for this app's calls.
package io.realm.internal;

/**
 * No class implements this here: stored rows are plain instances of the model classes.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
