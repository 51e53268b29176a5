/*
 * Persists one flag recording that coach marks have been completed, in a private SharedPreferences
 * file named after this class. Nothing here resets it.
 */
package com.galvemex.distancesupport.model.setup;

import android.content.Context;
import android.content.SharedPreferences;

public class CoachMarksPreferences {
    private static final String PREFERENCE_KEY = CoachMarksPreferences.class.getName();

    public static void setCoachMarksDone(Context context) {
        getSharedPreferences(context).edit().putBoolean("COACHMARKS_DONE", true).apply();
    }

    public static boolean isCoachMarksDone(Context context) {
        // Returns false when the key was never written, for example on first run or after app data
        // is cleared.
        return getSharedPreferences(context).getBoolean("COACHMARKS_DONE", false);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
