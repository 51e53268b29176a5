/*
 * Gives a stable unsigned client id: it is read once, lazily, from shared preferences, or
 * generated at random and saved there on first use.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import android.content.SharedPreferences
import kotlin.random.Random
import kotlin.random.nextUInt

public class ClientIdProvider(private val sharedPreferences: SharedPreferences) {
    public val clientId: UInt by lazy {
        // If the stored string is not a valid unsigned number, toUInt throws.
        sharedPreferences.getString(CLIENT_ID_KEY, null)?.toUInt() ?: generateAndStore()
    }

    private fun generateAndStore(): UInt = Random.nextUInt(CLIENT_ID_RANGE).also {
        sharedPreferences.edit().apply {
            putString(CLIENT_ID_KEY, it.toString())
            apply()
        }
    }

    public companion object {
        private const val CLIENT_ID_KEY = "ClientId"

        /**
         * Generated ids run from 65536 up to UInt.MAX_VALUE inclusive.
         */
        private val CLIENT_ID_RANGE = 0x10000.toUInt()..UInt.MAX_VALUE
    }
}
