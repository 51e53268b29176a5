/*
 * Keeps one Bundle in a private SharedPreferences file, marshalled through a Parcel into a Base64
 * string and rebuilt from it on read. All methods are static and take a Context.
 */
package com.galvemex.distancesupport.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;

/**
 * Use this class to keep the draft of the feedback form across screens.
 */
public class FeedbackPreferences {

    /**
     * The file name is the class's fully qualified name, so moving or renaming the class points at
     * a new, empty file.
     */
    private final static String PREFERENCE_KEY = FeedbackPreferences.class.getName();

    private static final String PREFERENCE_BUNDLE = "PREFERENCE_BUNDLE";

    private FeedbackPreferences() {
    }

    /**
     * Stores the draft; a null bundle removes it.
     */
    public static void setBundle(final Context context, final Bundle bundle) {
        String encoded = null;
        if (bundle != null) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeBundle(bundle);
                // NO_WRAP keeps the encoded string on one line, without newline characters.
                encoded = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            } finally {
                // Recycling in finally returns the Parcel to its pool even when writeBundle
                // throws.
                parcel.recycle();
            }
        }
        // apply updates the in-memory map at once and writes the file asynchronously, so a
        // getBundle right after already sees the new value.
        getSharedPreferences(context).edit().putString(PREFERENCE_BUNDLE, encoded).apply();
    }

    /**
     * Returns the stored draft, or null when none is stored.
     */
    public static Bundle getBundle(final Context context) {
        String encoded = getSharedPreferences(context).getString(PREFERENCE_BUNDLE, null);
        if (encoded == null) {
            return null;
        }
        byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data; rewinding to 0 lets
            // readBundle start from the first byte.
            parcel.setDataPosition(0);
            return parcel.readBundle(FeedbackPreferences.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Reset the feedback draft.
     */
    public static void clear(final Context context) {
        // Clears the whole private file, which holds only this one entry.
        getSharedPreferences(context).edit().clear().apply();
    }

    private static SharedPreferences getSharedPreferences(final Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
