/*
 * A Realm row holding one saved spinner position. Its id is the primary key, so DB.saveObject
 * overwrites the row with the same id, and DB.logout deletes all rows. The getters and setters go
 * through realmGet$/realmSet$ accessors. A managed proxy overrides these to use the database,
 * while on a plain object they use the fields.
 */
package com.selvazo.itop.adv.obj;

import io.realm.RealmObject;
import io.realm.SpinnerPosRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class SpinnerPos extends RealmObject implements SpinnerPosRealmProxyInterface {

    /**
     * DB.getKeyById can supply the next free id as the stored maximum plus one.
     */
    @PrimaryKey
    int id;
    /**
     * A primitive int, so it reads 0 until set.
     */
    int pos_spinner;

    public SpinnerPos() {
        // Managed proxies need the Realm object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getPos_spinner() {
        return realmGet$pos_spinner();
    }

    public void setPos_spinner(int pos_spinner) {
        realmSet$pos_spinner(pos_spinner);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$pos_spinner() {
        return pos_spinner;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$pos_spinner(int pos_spinner) {
        this.pos_spinner = pos_spinner;
    }

}
