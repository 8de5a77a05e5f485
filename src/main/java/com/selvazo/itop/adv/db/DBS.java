/*
 * Keeps login state, a user id, a check flag and an FCM token in the SharedPreferences file named
 * by Cons.PREF_NAME. with() returns one process-wide instance built from the first context or
 * fragment passed; later contexts are ignored. The editor made in the constructor is shared by the
 * setters. saveFcmId replaces it with a fresh one. Setters write with apply, which is
 * asynchronous, while logoutUser clears every key and writes with commit, which is synchronous.
 */
package com.selvazo.itop.adv.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.selvazo.itop.adv.helper.utils.Cons;

public class DBS {
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private static DBS instance;
    @SuppressLint("CommitPrefEdits")
    public DBS(Context context) {
        pref = context.getSharedPreferences(Cons.PREF_NAME, Cons.PRIVATE_MODE);
        editor = pref.edit();
    }

    public static DBS with(Fragment fragment) {
        if (instance == null) {
            instance = new DBS(fragment.getContext());
        }
        return instance;
    }

    public static DBS with(Context context) {
        if (instance == null) {
            instance = new DBS(context);
        }
        return instance;
    }

    /**
     * Both keys go out in a single apply.
     */
    public void setLogin(int id, Boolean login) {

        editor.putBoolean("login", login);
        editor.putInt("sid", id);
        editor.apply();

    }

    public void setCheckin(Boolean setCheck) {

        editor.putBoolean("check_back", setCheck);
        editor.apply();

    }

    public void saveFcmId(String token_fcm) {
        editor = pref.edit();
        editor.putString("fcmid", token_fcm);
        editor.apply();
    }

    public String getFcmId() {
        // Returns the string "null", not a null reference, when no token is stored.
        String fcmid = pref.getString("fcmid", "null");
        return fcmid;
    }

    /**
     * 0 until setLogin has stored an id.
     */
    public int getId() {
        return pref.getInt("sid", 0);
    }

    public Boolean isLogin() {
        return pref.getBoolean("login", false);

    }

    public Boolean isChecked() {
        return pref.getBoolean("check_back", false);
    }

    public void logoutUser() {
        editor.clear();
        // commit changes
        editor.commit();

    }
}
