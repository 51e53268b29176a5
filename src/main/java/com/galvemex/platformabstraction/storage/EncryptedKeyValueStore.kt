package com.galvemex.platformabstraction.storage

import androidx.security.crypto.EncryptedSharedPreferences

/**
 * Inherits every KeyValueStore operation; encryption comes only from the preferences passed in.
 */
actual class EncryptedKeyValueStore(encryptedPreferences: EncryptedSharedPreferences) : KeyValueStore(encryptedPreferences)
