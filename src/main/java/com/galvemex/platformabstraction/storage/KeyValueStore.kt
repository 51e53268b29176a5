package com.galvemex.platformabstraction.storage

import android.content.SharedPreferences
import android.util.Base64
import java.util.Date

actual open class KeyValueStore internal constructor(private val preferences: SharedPreferences) {
    actual fun hasKey(key: String) = preferences.contains(key)

    actual fun removeKey(key: String) {
        with(preferences.edit()) {
            remove(key)
            // removeKey and clear write asynchronously and report nothing, unlike the store
            // methods.
            apply()
        }
    }

    actual fun clear() {
        with(preferences.edit()) {
            clear()
            apply()
        }
    }

    actual fun retrieveBool(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)

    actual fun storeBool(key: String, value: Boolean): Boolean {
        return with(preferences.edit()) {
            putBoolean(key, value)
            // commit writes synchronously and returns whether the write succeeded, which the store
            // methods pass back.
            commit()
        }
    }

    actual fun retrieveString(key: String, defaultValue: String) =
            preferences.getString(key, defaultValue) ?: defaultValue

    actual fun storeString(key: String, value: String): Boolean {
        return with(preferences.edit()) {
            putString(key, value)
            commit()
        }
    }

    actual fun retrieveBinaryFromString(key: String, defaultValue: ByteArray): ByteArray {
        // An absent key returns a decoded copy of defaultValue; NO_WRAP must match
        // storeBinaryAsString.
        val value = preferences.getString(key, Base64.encodeToString(defaultValue, Base64.NO_WRAP))
        return Base64.decode(value, Base64.NO_WRAP)
    }

    actual fun storeBinaryAsString(key: String?, value: ByteArray?): Boolean {
        return with(preferences.edit()) {
            putString(key, Base64.encodeToString(value, Base64.NO_WRAP))
            commit()
        }
    }

    /**
     * Dates persist as epoch milliseconds, so only millisecond precision survives.
     */
    actual fun retrieveDate(key: String, defaultValue: Date) = Date(preferences.getLong(key, defaultValue.time))

    actual fun storeDate(key: String, date: Date): Boolean {
        return with(preferences.edit()) {
            putLong(key, date.time)
            commit()
        }
    }

    /**
     * Doubles persist as their raw bits in a Long, so they round-trip exactly; 1.0 is stored as
     * 4607182418800017408.
     */
    actual fun retrieveDouble(key: String, defaultValue: Double) =
            Double.fromBits(preferences.getLong(key, java.lang.Double.doubleToRawLongBits(defaultValue)))

    actual fun storeDouble(key: String, value: Double): Boolean {
        return with(preferences.edit()) {
            putLong(key, java.lang.Double.doubleToRawLongBits(value))
            commit()
        }
    }

    /**
     * Returns a copy, so later edits to the store do not change this list.
     */
    actual fun getAllKeys(): ArrayList<String> = ArrayList<String>().apply { addAll(preferences.all.keys) }
}
