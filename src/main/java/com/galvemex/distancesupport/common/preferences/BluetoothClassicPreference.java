package com.galvemex.distancesupport.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This class is used to know if Bluetooth classic Settings is already shown.
 */
public final class BluetoothClassicPreference {
    /**
     * SharedPreference key to store the classic bluetooth status
     */
    private static final String PREFERENCE_KEY = BluetoothClassicPreference.class.getName();

    /**
     * SharedPreference name to save if classic bluetooth shown
     */
    private static final String PREFERENCE_CLASSIC_BLUETOOTH_SHOWN = "classic_bluetooth_shown";

    /**
     * SharedPreference name to save if classic bluetooth paired
     */
    private static final String PREFERENCE_BLUETOOTH_PAIRED = "classic_bluetooth_paired";

    /**
     * Set bluetooth classic settings page already has been shown
     */
    public static void setBluetoothClassicSettingsAlreadyShown(Context context) {
        // This is a one-way flag, because nothing in this class sets it back to false.
        getSharedPreferences(context).edit().putBoolean(PREFERENCE_CLASSIC_BLUETOOTH_SHOWN, true).apply();
    }

    /**
     * Bluetooth classic setting is already shown ?
     * @return true if it's shown, false if not.
     */
    public static boolean isBluetoothClassicAlreadyShown(Context context) {
        return getSharedPreferences(context).getBoolean(PREFERENCE_CLASSIC_BLUETOOTH_SHOWN, false);
    }

    /**
     * Set bluetooth classic paired status
     * @param value true if paired, false if not paired.
     */
    public static void setBluetoothPairedStatus(Context context, Boolean value) {
        // value is unboxed for putBoolean, so a null Boolean throws NullPointerException and
        // nothing is stored.
        getSharedPreferences(context).edit().putBoolean(PREFERENCE_BLUETOOTH_PAIRED, value).apply();
    }

    /**
     * Get bluetooth classic Paired Status
     * @return true if it's paired, false if not.
     */
    public static boolean getBluetoothPairedStatus(Context context) {
        // Defaults to false when no status was ever stored.
        return getSharedPreferences(context).getBoolean(PREFERENCE_BLUETOOTH_PAIRED, false);
    }

    /**
     * All keys here live in one private file named after the class, so renaming the class loses
     * the stored values.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE);
    }

}
