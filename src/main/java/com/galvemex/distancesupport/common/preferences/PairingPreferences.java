package com.galvemex.distancesupport.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/*
* This class handles the currently stored information whether the pairing update on the backend has been done.
* The information will survive a restart of the app but will be removed with data cleanup
 */
public final class PairingPreferences {

    /**
     * The file name follows the class name, so renaming the class drops the stored flag.
     */
    private static final String PREFERENCE_KEY = PairingPreferences.class.getName();

    private static final String PREFERENCE_UPDATE_PAIRING_DONE = "updatePairingDone";

    private PairingPreferences() {
    }

    /**
     * Call this method to indicate that the pairing update on the backend has been done
     */
    public static void setPairingUpdateOnBackendDone(final Context context) {
        // This sets the flag one way, and only clear() brings it back to false.
        getSharedPreferences(context).edit().putBoolean(PREFERENCE_UPDATE_PAIRING_DONE, true).apply();
    }

    /**
     * Call this method to reset the stored pairing information
     */
    public static void clear(final Context context) {
        // Clears every key in this class's own file, which here is just the pairing flag.
        getSharedPreferences(context).edit().clear().apply();
    }

    /**
     * Returns if the pairing update on the backend has been done
     */
    public static boolean getPairingUpdateOnBackendDone(final Context context) {
        // Returns false when the flag was never set or after clear().
        return getSharedPreferences(context).getBoolean(PREFERENCE_UPDATE_PAIRING_DONE, false);
    }


    private static SharedPreferences getSharedPreferences(final Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
