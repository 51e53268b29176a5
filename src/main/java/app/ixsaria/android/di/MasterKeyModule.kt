/*
 * Provides the single MasterKey for the app under the default alias. It first asks for the AES-256
 * GCM key scheme and, if that build throws, builds the key again from an explicit Keystore spec.
 */
package app.ixsaria.android.di

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import androidx.security.crypto.MasterKey

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
object MasterKeyModule {
    /**
     * Falls back to an explicit AES-256 GCM key spec when the key scheme builder fails.
     */
    @Provides
    @Singleton
    fun providesMasterKey(@ApplicationContext context: Context): MasterKey =
        try {
            MasterKey
                .Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
        } catch (e: Exception) {
            // The spec uses the same default alias as the first attempt and allows the key both to
            // encrypt and to decrypt.
            val keyGenParameterSpec =
                KeyGenParameterSpec
                    .Builder(
                        MasterKey.DEFAULT_MASTER_KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    ).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build()

            // This second build sits outside the try, so any exception it throws reaches the
            // caller.
            MasterKey
                .Builder(context)
                .setKeyGenParameterSpec(keyGenParameterSpec)
                .build()
        }
}
