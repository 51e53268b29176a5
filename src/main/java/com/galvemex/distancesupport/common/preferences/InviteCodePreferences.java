package com.galvemex.distancesupport.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/*
* This class handles the currently stored information about specific errors in the pairing screen.
* The information will survive a restart of the app but will be removed with data cleanup
*
* Use this to check if we did not get any invite codes from backend
 */
public final class InviteCodePreferences {

    private static final String PREFERENCE_KEY = InviteCodePreferences.class.getName();

    private static final String PREFERENCE_INVITE_CODES_MISSING = "inviteCodesMissing";

    private InviteCodePreferences() {
    }

    /**
     * Call this method to indicate missing invite codes
     */
    public static void setInviteCodesMissing(final Context context) {
        // This only ever writes true, and clear() is the way back to the default.
        getSharedPreferences(context).edit().putBoolean(PREFERENCE_INVITE_CODES_MISSING, true).apply();
    }

    /**
     * Call this method to reset any invite code errors
     */
    public static void clear(final Context context) {
        // Wipes the whole file named after this class. It holds only the missing-codes flag, so no
        // other preferences are affected.
        getSharedPreferences(context).edit().clear().apply();
    }

    /**
     * Returns if we are missing any invite codes
     */
    public static boolean getInviteCodesMissing(final Context context) {
        // Returns false when the flag was never set or has been cleared.
        return getSharedPreferences(context).getBoolean(PREFERENCE_INVITE_CODES_MISSING, false);
    }


    private static SharedPreferences getSharedPreferences(final Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
