/*
 * Stores and reads two strings, the active configuration and the flavor configuration, in one
 * private SharedPreferences file. Every call looks the file up again from the given Context.
 */
package com.galvemex.distancesupport.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class ActiveConfigPreferences {

    /**
     * The file name is the class's fully qualified name, so renaming or moving the class points to
     * a new, empty file.
     */
    private static final String PREFERENCE_KEY = ActiveConfigPreferences.class.getName();

    private static final String PREFERENCE_ACTIVE_CONFIGURATION = "active_configuration";

    private static final String PREFERENCE_FLAVOR_CONFIGURATION = "flavor_configuration";

    public static void setActiveConfig(Context context, String activeConfig) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following get already sees the value.
        sharedPreferences.edit().putString(PREFERENCE_ACTIVE_CONFIGURATION, activeConfig).apply();
    }

    public static String getActiveConfig(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // Returns null when nothing has been stored yet.
        return sharedPreferences.getString(PREFERENCE_ACTIVE_CONFIGURATION, null);
    }

    public static void setFlavorConfiguration(Context context, String flavorConfiguration) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        sharedPreferences.edit().putString(PREFERENCE_FLAVOR_CONFIGURATION, flavorConfiguration).apply();
    }

    public static String getFlavorConfiguration(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getString(PREFERENCE_FLAVOR_CONFIGURATION, null);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
