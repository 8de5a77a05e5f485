// Stand-in for Realm's engine (in-memory, JVM-only), written for this app's calls.
package io.realm;

/**
 * The accessors that SpinnerPos implements with @Override.
 */
public interface SpinnerPosRealmProxyInterface {
    int realmGet$id();

    void realmSet$id(int id);

    int realmGet$pos_spinner();

    void realmSet$pos_spinner(int pos_spinner);
}
