/*
 * Stores one username and password pair in an app-private SharedPreferences file and reads it
 * back. Every method opens the same file through getSharedPreferences, so writes from set are what
 * the getters return, and a missing key reads as null.
 */
package com.galvemex.distancesupport.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class AuthenticationPreferences {

    /**
     * The file name is this class's package name, so any code that opens a preferences file with
     * that name reads the same entries.
     */
    private static final String PREFERENCE_KEY = AuthenticationPreferences.class.getPackage().getName();
    private static final String PREFERENCE_USERNAME = "username";
    private static final String PREFERENCE_PSSWRD = "password";

    private AuthenticationPreferences() {
    }

    public static void set(Context context, String username, String password) {
        // Both keys go through one editor and are saved by a single apply(), which updates the
        // in-memory values at once and writes to disk in the background.
        getSharedPreferences(context).edit().putString(PREFERENCE_USERNAME, username).putString(PREFERENCE_PSSWRD, password).apply();
    }

    public static void clear(Context context) {
        // clear() empties the whole file, not only the two keys written by set.
        getSharedPreferences(context).edit().clear().apply();
    }

    public static String getUsername(Context context) {
        return getSharedPreferences(context).getString(PREFERENCE_USERNAME, null);
    }

    public static String getPassword(Context context) {
        return getSharedPreferences(context).getString(PREFERENCE_PSSWRD, null);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
