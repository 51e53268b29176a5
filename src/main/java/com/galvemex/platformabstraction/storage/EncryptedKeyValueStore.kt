/*
 * Key-value store backed by encrypted shared preferences, sharing KeyValueStore's behavior.
 */
package com.galvemex.platformabstraction.storage

import androidx.security.crypto.EncryptedSharedPreferences

class EncryptedKeyValueStore(encryptedPreferences: EncryptedSharedPreferences) : KeyValueStore(encryptedPreferences)
