/*
 * Wraps one Realm in a process-wide singleton and offers save, query, count and delete helpers
 * over it. init must run before getInstance, which otherwise returns null, and the Realm from
 * Realm.getDefaultInstance is opened once and kept. Realm instances are bound to the thread that
 * opened them, so every call must come from the thread that called init. Each write runs in its
 * own begin/commit transaction, and the find helpers return detached copies through copyFromRealm.
 */
package com.selvazo.itop.adv.db;

import com.selvazo.itop.adv.obj.SpinnerPos;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.List;

public class DB {
    /**
     * Set only by init; null until then.
     */
    private static DB instance;
    private final Realm realm;

    private DB() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Creates the singleton on first call; later calls return the same instance and do not reopen
     * Realm.
     */
    public static DB init() {
        if (instance == null) {
            instance = new DB();
        }
        return instance;
    }

    public static DB getInstance() {
        return instance;
    }

    public Realm getRealm() {
        return realm;
    }

    /**
     * Inserts or overwrites by primary key, so the class must declare one; use saveObjectNonKey
     * otherwise.
     */
    public void saveObject(RealmObject object) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(object);
        realm.commitTransaction();
    }

    public void saveObject(List<? extends RealmObject> objects) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(objects);
        realm.commitTransaction();
    }


    /**
     * Always inserts; for a class with a primary key, an id already stored makes Realm throw.
     */
    public void saveObjectNonKey(RealmObject object) {
        realm.beginTransaction();
        realm.copyToRealm(object);
        realm.commitTransaction();
    }

    /**
     * Returns an unmanaged list, which is empty when the table is empty.
     */
    public <T extends RealmObject> List<T> findAll(Class<T> clazz) {
        return realm.copyFromRealm(realm.where(clazz).findAll());

    }

    /**
     * Returns null when no row matches.
     */
    public <T extends RealmObject> T findDataTask(Class<T> clazz, int id) {
        return copyOrNull(realm.where(clazz).equalTo("id",id).findFirst());
    }

    public <T extends RealmObject> T find(Class<T> clazz, String field, Integer id) {
        return copyOrNull(realm.where(clazz).equalTo(field, id).findFirst());

    }

    public <T extends RealmObject> T find(Class<T> clazz) {
        return copyOrNull(realm.where(clazz).findFirst());
    }

    /**
     * A detached copy of a found row; null stays null, which copyFromRealm refuses.
     */
    private <T extends RealmObject> T copyOrNull(T object) {
        return object == null ? null : realm.copyFromRealm(object);
    }

    public long dataSize(Class clazz) {
        return realm.where(clazz).count();
    }

    /**
     * Compares a String field, unlike find, which compares an Integer.
     */
    public long dataSize(Class clazz, String field, String id) {
        return realm.where(clazz).equalTo(field, id).count();
    }

    public long dataSize(Class clazz, String field, String id, String field2, String id2, String field3, String id3) {
        return realm.where(clazz).equalTo(field, id).equalTo(field2, id2).equalTo(field3, id3).count();
    }

    public boolean isExist(Class clazz) {
        return (dataSize(clazz) > 0) ? true : false;
    }

    public <T extends RealmObject> void delete(Class<T> clazz) {
        realm.beginTransaction();
        realm.delete(clazz);
        realm.commitTransaction();
    }

    /**
     * Deletes only the first row whose position equals pos; when none matches, the transaction is
     * committed with no change.
     */
    public <T extends RealmObject> void deleteByPosition(Class<T> clazz, int pos) {
        realm.beginTransaction();
        RealmObject object = realm.where(clazz).equalTo("position", pos).findFirst();
        if (object != null)
            object.deleteFromRealm();
        realm.commitTransaction();
    }

    public <T extends RealmObject> void deleteById(Class<T> clazz, int id) {
        realm.beginTransaction();
        RealmObject object = realm.where(clazz).equalTo("id", id).findFirst();
        if (object != null)
            object.deleteFromRealm();
        realm.commitTransaction();
    }


    public <T extends RealmObject> void deleteById(Class<T> clazz, String id) {
        realm.beginTransaction();
        RealmObject object = realm.where(clazz).equalTo("id", id).findFirst();
        if (object != null)
            object.deleteFromRealm();
        realm.commitTransaction();
    }

    /**
     * Next id as max(id) + 1, or 1 for an empty table; for example, stored ids 3 and 7 give 8. An
     * ArrayIndexOutOfBoundsException is caught and yields 0.
     */
    public <T extends RealmObject> int getKeyById(Class<T> clazz) {
        int id = 0;
        try {
            if (realm.where(clazz).count() == 0) {
                id = 1;
            } else {
                id = realm.where(clazz).max("id").intValue() + 1;
            }
        } catch (ArrayIndexOutOfBoundsException e) {

        }
        return id;
    }


    /**
     * Clears every SpinnerPos row and no other table.
     */
    public void logout() {
        realm.beginTransaction();
        realm.delete(SpinnerPos.class);
        realm.commitTransaction();
    }
}
