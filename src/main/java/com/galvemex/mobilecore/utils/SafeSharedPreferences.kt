package com.galvemex.mobilecore.utils

import android.content.SharedPreferences
import dagger.Lazy
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Shared preferences whose edits run one at a time, so concurrent coroutines cannot interleave
 * their changes. The preferences themselves are only created on first use.
 */
class SafeSharedPreferences(private val sharedPreferencesLazy: Lazy<SharedPreferences>) {

    private val sharedPreferences: SharedPreferences
        get() = sharedPreferencesLazy.get()

    private val editMutex = Mutex()

    fun getString(key: String, defaultValue: String?): String? =
        sharedPreferences.getString(key, defaultValue)

    fun getStringSet(key: String, defaultValues: Set<String>?): Set<String>? =
        sharedPreferences.getStringSet(key, defaultValues)

    fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

    fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)

    /**
     * Applies [block] to an editor; [commit] writes synchronously, otherwise the write is applied
     * in the background.
     */
    suspend fun safeEdit(commit: Boolean = false, block: SharedPreferences.Editor.() -> Unit) {
        editMutex.withLock {
            val editor = sharedPreferences.edit().apply(block)
            if (commit) editor.commit() else editor.apply()
        }
    }
}
