/*
 * Keeps one flag, whether invite codes are missing, in a private preferences file named after this
 * package. The flag can only be set to true, or wiped with the whole file by clear. Reading it
 * before it is set, or after clear, yields false.
 */
package com.galvemex.phonak.dsapp.navigation;

import android.content.Context;
import android.content.SharedPreferences;

public final class InviteCodePreferences {
    private static final String PREFERENCE_KEY = InviteCodePreferences.class.getPackage().getName();
    private static final String PREFERENCE_INVITE_CODES_MISSING = "inviteCodesMissing";

    private InviteCodePreferences() {}

    public static void setInviteCodesMissing(Context context) {
        // apply updates the in-memory value at once and writes to disk in the background.
        getSharedPreferences(context).edit()
                .putBoolean(PREFERENCE_INVITE_CODES_MISSING, true)
                .apply();
    }

    public static void clear(Context context) {
        getSharedPreferences(context).edit()
                .clear()
                .apply();
    }

    public static boolean getInviteCodesMissing(Context context) {
        return getSharedPreferences(context).getBoolean(PREFERENCE_INVITE_CODES_MISSING, false);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
