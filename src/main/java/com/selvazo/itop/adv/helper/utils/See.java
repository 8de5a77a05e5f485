/*
 * Writes debug lines to Logcat under the tag itop_adv; the API variants prefix "api: " and join a
 * value with a space.
 */
package com.selvazo.itop.adv.helper.utils;

import android.util.Log;

/**
 * Debug logging under one tag.
 */
public class See {
    private static final String TAG = "itop_adv";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logApi(String api) {
        Log.d(TAG, "api: " + api);
    }

    public static void logApi(String api, String value) {
        Log.d(TAG, "api: " + api + " " + value);
    }
}
