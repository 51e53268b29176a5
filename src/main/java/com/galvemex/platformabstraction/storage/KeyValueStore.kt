/*
 * Typed persistence over a SharedPreferences instance, where booleans and strings are stored
 * natively, binary data as Base64 text, dates as epoch milliseconds and doubles as raw long bits.
 * Each typed store/retrieve pair must use the same type for a key, because the encodings differ.
 * Writes of values commit synchronously and report success, while removals and clearing are
 * applied asynchronously.
 */
package com.galvemex.platformabstraction.storage

import android.content.SharedPreferences
import android.util.Base64
import java.util.Date

open class KeyValueStore internal constructor(private val preferences: SharedPreferences) {
    fun hasKey(key: String) = preferences.contains(key)

    /**
     * apply() returns before the change reaches disk, so unlike the store methods this gives no
     * success result.
     */
    fun removeKey(key: String) {
        with(preferences.edit()) {
            remove(key)
            apply()
        }
    }

    fun clear() {
        with(preferences.edit()) {
            clear()
            apply()
        }
    }

    fun retrieveBool(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)

    /**
     * commit() writes synchronously and returns false if the write could not be persisted.
     */
    fun storeBool(key: String, value: Boolean): Boolean {
        return with(preferences.edit()) {
            putBoolean(key, value)
            commit()
        }
    }

    /**
     * The elvis fallback keeps the return type non-null even if a null was stored under the key.
     */
    fun retrieveString(key: String, defaultValue: String) =
            preferences.getString(key, defaultValue) ?: defaultValue

    fun storeString(key: String, value: String): Boolean {
        return with(preferences.edit()) {
            putString(key, value)
            commit()
        }
    }

    fun retrieveBinaryFromString(key: String, defaultValue: ByteArray): ByteArray {
        // The default is Base64-encoded first so that both a stored value and a missing key go
        // through the same decode step.
        val value = preferences.getString(key, Base64.encodeToString(defaultValue, Base64.NO_WRAP))
        return Base64.decode(value, Base64.NO_WRAP)
    }

    fun storeBinaryAsString(key: String?, value: ByteArray?): Boolean {
        return with(preferences.edit()) {
            putString(key, Base64.encodeToString(value, Base64.NO_WRAP))
            commit()
        }
    }

    /**
     * Dates round-trip through their millisecond time, so Date(0) is stored as 0L.
     */
    fun retrieveDate(key: String, defaultValue: Date) = Date(preferences.getLong(key, defaultValue.time))

    fun storeDate(key: String, date: Date): Boolean {
        return with(preferences.edit()) {
            putLong(key, date.time)
            commit()
        }
    }

    /**
     * Raw bits make the round trip exact, for example 1.0 is kept as the long 0x3FF0000000000000
     * and decoded back to 1.0.
     */
    fun retrieveDouble(key: String, defaultValue: Double) =
            Double.fromBits(preferences.getLong(key, java.lang.Double.doubleToRawLongBits(defaultValue)))

    fun storeDouble(key: String, value: Double): Boolean {
        return with(preferences.edit()) {
            putLong(key, java.lang.Double.doubleToRawLongBits(value))
            commit()
        }
    }

    /**
     * Returns a new list, so changing it does not touch the preferences.
     */
    fun getAllKeys(): ArrayList<String> = ArrayList<String>().apply { addAll(preferences.all.keys) }
}
