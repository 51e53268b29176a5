/*
 * Stores one feedback record (topic, situation, rating and creation time) together with a format
 * version number in a private SharedPreferences file. Each call to set overwrites all five keys
 * through one editor, and clear empties the file.
 */
package com.galvemex.distancesupport.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Use this class to store last submitted feedback.
 */
public class LastFeedbackPreferences {

    private final static String PREFERENCE_KEY = LastFeedbackPreferences.class.getName();

    /**
     * Written by set with every record under PREFERENCE_VERSION; currently 1.
     */
    private static final int VERSION = 1;

    private static final String PREFERENCE_VERSION = "PREFERENCE_VERSION";
    private static final String PREFERENCE_TOPIC = "PREFERENCE_TOPIC";
    private static final String PREFERENCE_SITUATION = "PREFERENCE_SITUATION";
    private static final String PREFERENCE_RATING = "PREFERENCE_RATING";
    private static final String PREFERENCE_CREATION_DATE = "PREFERENCE_CREATION_DATE";

    /**
     * The private constructor prevents instances, so all access goes through the static methods.
     */
    private LastFeedbackPreferences() {
    }

    /**
     * Call this method to store last submitted feedback.
     */
    public static void set(final Context context, final String topic, final String situation, final int rating, final Date creationDate) {
        // All puts are chained on one editor and applied together, so the fields are written as a
        // unit; a null creationDate throws before any field is stored.
        getSharedPreferences(context).edit()
                .putInt(PREFERENCE_VERSION, VERSION)
                .putString(PREFERENCE_TOPIC, topic)
                .putString(PREFERENCE_SITUATION, situation)
                .putInt(PREFERENCE_RATING, rating)
                .putLong(PREFERENCE_CREATION_DATE, creationDate.getTime())
                .apply();
    }

    /**
     * Reset last feedback preferences.
     */
    public static void clear(final Context context) {
        // Removes every key in this file, including the version.
        getSharedPreferences(context).edit().clear().apply();
    }


    private static SharedPreferences getSharedPreferences(final Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
