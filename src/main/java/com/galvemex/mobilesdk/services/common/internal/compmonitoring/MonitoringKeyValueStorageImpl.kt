/*
 * Both putters share one pattern: open an editor, remove or write, then apply, which updates
 * memory at once and writes to disk in the background.
 */
package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import android.content.SharedPreferences
import com.galvemex.nativemonitoring.requiredinterface.MonitoringKeyValueStorage

/**
 * Native monitoring's values, kept in shared preferences. Putting null removes the key.
 */
internal class MonitoringKeyValueStorageImpl(
    private val sharedPreferences: SharedPreferences
) : MonitoringKeyValueStorage {
    override fun getStringOrDefault(key: String, default: String?): String? =
        sharedPreferences.getString(key, default)

    override fun putString(key: String, value: String?) {
        sharedPreferences.edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }

    /**
     * getInt needs a non-null default, so contains decides the outcome: a missing key with default
     * null gives null, and a stored 5 gives 5.
     */
    override fun getIntOrDefault(key: String, default: Int?): Int? =
        if (sharedPreferences.contains(key)) sharedPreferences.getInt(key, 0) else default

    override fun putInt(key: String, value: Int?) {
        sharedPreferences.edit().apply { if (value == null) remove(key) else putInt(key, value) }.apply()
    }
}
