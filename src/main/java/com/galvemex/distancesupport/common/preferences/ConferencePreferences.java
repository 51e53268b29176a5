package com.galvemex.distancesupport.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This class is used to check if the user wants to be warned if the call is made via the mobile network.
 */
public final class ConferencePreferences {
    /**
     * SharedPreference key to store the information of the mobile network.
     */
    private static final String PREFERENCE_KEY = ConferencePreferences.class.getName();

    /**
     * SharedPreference name for the mobile network warning.
     */
    private static final String PREFERENCE_SHOW_MOBILE_NETWORK_WARNING = "show_mobile_network_warning";

    /**
     * Save to the SharedPreferences that the mobile network warning does not have to be shown anymore.
     */
    public static void disableMobileNetwork_Warning(Context context) {
        // Only a disable method exists here, so once this is written the warning stays off until
        // the preference file is cleared.
        getSharedPreferences(context).edit().putBoolean(PREFERENCE_SHOW_MOBILE_NETWORK_WARNING, false).apply();
    }

    /**
     * Returns whether the mobile network warning should be shown.
     */
    public static boolean showMobileNetwork_warning(Context context) {
        // Defaults to true, so the warning shows until disableMobileNetwork_Warning has been
        // called.
        return getSharedPreferences(context).getBoolean(PREFERENCE_SHOW_MOBILE_NETWORK_WARNING, true);
    }


    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
