// Stand-in for Realm's engine (in-memory, JVM-only), written for this app's calls.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored rows a query matched when findAll() ran.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    RealmResults(List<E> rows) {
        super(rows);
    }
}
