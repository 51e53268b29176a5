/*
 * Persists a pair of serialized device handles, one for the left side and one for the right, in a
 * private SharedPreferences file named after the class. Both are always written together by one
 * call, and each side is read back on its own.
 */
package com.galvemex.distancesupport.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PairedDevicesPreferences {
    private static final String PREFERENCE_KEY = PairedDevicesPreferences.class.getName();

    private static final String PREFERENCE_DEVICE_LEFT = "preferenceDeviceLeft";
    private static final String PREFERENCE_DEVICE_RIGHT = "preferenceDeviceRight";

    /**
     * Private so the class is only used through its static methods.
     */
    private PairedDevicesPreferences() {

    }

    public static void set(Context context, String serializedLeftPairedDeviceHandle, String serializedRightPairedDeviceHandle) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // Both keys go through one editor and one apply, so left and right change together; a null
        // handle removes that key.
        sharedPreferences.edit().putString(PREFERENCE_DEVICE_LEFT, serializedLeftPairedDeviceHandle).putString(PREFERENCE_DEVICE_RIGHT, serializedRightPairedDeviceHandle).apply();
    }

    public static String getLeftDevice(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        // Returns null when no left handle has been stored.
        return sharedPreferences.getString(PREFERENCE_DEVICE_LEFT, null);
    }

    public static String getRightDevice(Context context) {
        SharedPreferences sharedPreferences = getSharedPreferences(context);
        return sharedPreferences.getString(PREFERENCE_DEVICE_RIGHT, null);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }
}
