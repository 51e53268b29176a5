/*
 * Fetches a symmetric key from the Android keystore by alias, and when the alias is absent creates
 * and stores a 256-bit key with the given algorithm, block mode and padding.
 */
package app.ixsaria.data.repositories.local

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object KeyStoreKeyProvider {

    private const val ANDROID_KEY_STORE = "AndroidKeyStore"

    fun getSecretKey(
        alias: String,
        algorithm: String,
        blockMode: String,
        padding: String,
    ): SecretKey {
        // load(null) must run before the keystore can be queried.
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }

        return if (keyStore.containsAlias(alias)) {
            // Keystore entries take no password here; an existing alias keeps the parameters it
            // was created with, so differing arguments have no effect on it.
            keyStore.getKey(alias, null) as SecretKey
        } else {
            val keyGenerator = KeyGenerator.getInstance(algorithm, ANDROID_KEY_STORE)
            val keyGenSpec = KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            )
                .setBlockModes(blockMode)
                .setEncryptionPaddings(padding)
                .setRandomizedEncryptionRequired(false)
                .setKeySize(256)
                .build()
            keyGenerator.init(keyGenSpec)
            keyGenerator.generateKey()
        }
    }
}
