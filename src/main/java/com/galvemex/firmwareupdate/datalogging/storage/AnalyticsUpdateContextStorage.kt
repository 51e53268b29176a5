/*
 * Stores analytics update contexts in SharedPreferences as JSON strings, one entry per device
 * serial number, converting each way with the injected converter. Writes and deletes go through an
 * editor whose apply updates memory at once and persists to disk asynchronously.
 */
package com.galvemex.firmwareupdate.datalogging.storage

import android.content.SharedPreferences

class AnalyticsUpdateContextStorage(
    private val sharedPref: SharedPreferences,
    private val jsonConverter: AnalyticsUpdateContextJsonConverter
) {

    fun saveAnalyticsUpdateContext(context: AnalyticsUpdateContextCached) {
        val editor = sharedPref.edit()
        editor.putString(
            getItemKey(context.deviceContext.serialNumber),
            jsonConverter.toJson(context)
        )
        editor.apply()
    }

    /**
     * All puts share one editor and one apply; entries with the same serial number overwrite each
     * other, and the last one in the list wins.
     */
    fun saveAnalyticsUpdateContexts(contexts: List<AnalyticsUpdateContextCached>) {
        val editor = sharedPref.edit()

        contexts.forEach {
            editor.putString(
                getItemKey(it.deviceContext.serialNumber),
                jsonConverter.toJson(it)
            )
        }

        editor.apply()
    }

    /**
     * Returns null when no entry exists for the derived key, without calling the converter.
     */
    fun getAnalyticsUpdateContext(serialNumber: String): AnalyticsUpdateContextCached? {
        return sharedPref.getString(getItemKey(serialNumber), null)?.let {
            jsonConverter.fromJson(it)
        }
    }

    fun deleteAnalyticsUpdateContext(serialNumber: String) {
        sharedPref.edit().also { editor ->
            editor.remove(getItemKey(serialNumber))
            editor.apply()
        }
    }

    /**
     * Example: serial "SN1" gives key "SN1;analytics_update_context".
     */
    private fun getItemKey(serialNumber: String) = "$serialNumber;$KEY_SUFFIX"
}
