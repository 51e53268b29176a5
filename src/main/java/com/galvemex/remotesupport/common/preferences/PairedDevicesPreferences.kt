/*
 * Keeps the paired left and right device ids in a private preferences file and reads each side
 * back, taking the older file's value when the new file has none; writes never touch the older
 * file.
 */
package com.galvemex.remotesupport.common.preferences

import android.content.Context
import android.content.SharedPreferences

/*
Stores the paired left and right devices in local storage, falling back to the old preference file when reading
*/
class PairedDevicesPreferences(context: Context) {
    /**
     * The file name is this class's qualified name, so renaming or moving the class changes which
     * file is used.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCE_KEY, Context.MODE_PRIVATE)

    private val oldSharedPreferences: SharedPreferences =
        context.getSharedPreferences(OLD_PREFERENCE_KEY, Context.MODE_PRIVATE)

    /**
     * Both keys are saved in one apply, which updates memory at once and disk later; a null
     * removes its key, so reads of that side then fall back to the older file.
     */
    fun set(leftDevice: String?, rightDevice: String?) {
        val editor = sharedPreferences.edit()
        editor.putString(PREFERENCE_DEVICE_LEFT, leftDevice)
        editor.putString(PREFERENCE_DEVICE_RIGHT, rightDevice)
        editor.apply()
    }

    fun getLeftDevice(): String? {
        return sharedPreferences.getString(
            PREFERENCE_DEVICE_LEFT,
            oldSharedPreferences.getString(PREFERENCE_DEVICE_LEFT, null)
        )
    }

    fun getRightDevice(): String? {
        return sharedPreferences.getString(
            PREFERENCE_DEVICE_RIGHT,
            oldSharedPreferences.getString(PREFERENCE_DEVICE_RIGHT, null)
        )
    }

    companion object {
        private val PREFERENCE_KEY = PairedDevicesPreferences::class.java.name
        private const val OLD_PREFERENCE_KEY = "com.galvemex.distancesupport.common.preferences.PairedDevicesPreferences"
        private const val PREFERENCE_DEVICE_LEFT = "preferenceDeviceLeft"
        private const val PREFERENCE_DEVICE_RIGHT = "preferenceDeviceRight"
    }
}
