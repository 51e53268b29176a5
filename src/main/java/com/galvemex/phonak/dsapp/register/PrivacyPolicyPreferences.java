/*
 * Stores and reads a single boolean recording that the user agreed to the privacy policy. The
 * value lives in a private SharedPreferences file named after this class's package. Reads default
 * to false, and nothing here resets the flag once set.
 */
package com.galvemex.phonak.dsapp.register;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Utility for handling user preferences
 */
public final class PrivacyPolicyPreferences {

    private static final String PREFERENCE_USER_AGREED_POLICY = "user_agreed_policy";

    /**
     * The preferences file name is the Java package name of this class.
     */
    private static final String PREFERENCE_KEY = PrivacyPolicyPreferences.class.getPackage().getName();

    public static void setUserHasAgreedPolicy(Context context) {
        // apply writes to disk asynchronously, but the in-memory value updates at once, so a
        // following hasUserAgreedPolicy call returns true.
        getSharedPreferences(context).edit()
                .putBoolean(PREFERENCE_USER_AGREED_POLICY, true)
                .apply();
    }

    public static boolean hasUserAgreedPolicy(Context context) {
        return getSharedPreferences(context)
                .getBoolean(PREFERENCE_USER_AGREED_POLICY, false);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
