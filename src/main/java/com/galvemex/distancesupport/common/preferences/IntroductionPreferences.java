package com.galvemex.distancesupport.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This class is used to know if the introduction is already shown.
 */
public final class IntroductionPreferences {
    /**
     * SharedPreference key store the introduction status
     */
    private static final String PREFERENCE_KEY = IntroductionPreferences.class.getName();

    /**
     * SharedPreference name to save if introduction shown
     */
    private static final String PREFERENCE_INTRODUCTION_SHOWN = "introduction_shown";

    /**
     *  Save to the SharedPreferences that the introduction has already be shown.
     */
    public static void setIntroductionAlreadyShown(Context context) {
        // This is a one-way flag, because no method here sets it back to false.
        getSharedPreferences(context).edit().putBoolean(PREFERENCE_INTRODUCTION_SHOWN, true).apply();
    }

    /**
     * Introduction page is already shown
     * @return true if it's already shown
     */
    public static boolean isIntroductionAlreadyShown(Context context) {
        // Defaults to false, so the introduction counts as not shown on first start and after the
        // app data is cleared.
        return getSharedPreferences(context).getBoolean(PREFERENCE_INTRODUCTION_SHOWN, false);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
