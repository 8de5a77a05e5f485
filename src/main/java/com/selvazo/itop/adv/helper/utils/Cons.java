/*
 * Shared constant keys and values; nothing here is computed.
 */
package com.selvazo.itop.adv.helper.utils;

/**
 * Keys and values shared by the screens: the preference file, the API reply fields and the photo
 * extra.
 */
public class Cons {
    public static final String PREF_NAME = "itop_adv";
    /**
     * Same value as Context.MODE_PRIVATE.
     */
    public static final int PRIVATE_MODE = 0;
    /**
     * Checked with String.matches, so the whole text must fit; the domain accepts only lower-case
     * letters, digits and hyphens.
     */
    public static final String PREF_EMAIL_PATTERN = "[a-zA-Z0-9._-]+@[a-z0-9-]+(\\.[a-z]+)+";

    public static final String API_STATUS = "api_status";
    public static final String API_MESSAGE = "api_message";
    public static final int INT_STATUS = 1;

    public static final String KEY_PHOTO = "photo";
}
