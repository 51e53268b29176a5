package com.galvemex.health.crypto

import android.content.Context
import android.util.Base64
import java.security.SecureRandom

/**
 * Supplies the key of the encrypted health database: made at random on first use and kept in the
 * app's private preferences, so every later open uses the same key.
 */
internal class DBKeyProvider private constructor(private val context: Context) {

    fun provideKey(): String = synchronized(DBKeyProvider) {
        val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        preferences.getString(KEY_NAME, null) ?: ByteArray(KEY_SIZE)
            .also { SecureRandom().nextBytes(it) }
            .let { Base64.encodeToString(it, Base64.NO_WRAP) }
            .also { preferences.edit().putString(KEY_NAME, it).commit() }
    }

    companion object {
        private const val PREFERENCES_NAME = "health_db_key"
        private const val KEY_NAME = "key"
        private const val KEY_SIZE = 32

        fun getInstance(context: Context) = DBKeyProvider(context.applicationContext)
    }
}
