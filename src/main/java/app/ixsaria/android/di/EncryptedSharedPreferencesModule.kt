/*
 * Creates the app's single encrypted SharedPreferences instance, qualified as
 * Preferences.Encrypted, from the injected MasterKey.
 */
package app.ixsaria.android.di

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object EncryptedSharedPreferencesModule {

    /**
     * File name of the preferences store. Changing it opens a different, empty store and leaves
     * existing values unread.
     */
    private const val SECRET_SHARED_PREFS = "SECRET_SHARED_PREFS"

    @Singleton
    @Provides
    @Preferences.Encrypted
    fun providesEncryptedSharedPreferences(
        @ApplicationContext context: Context,
        masterKey: MasterKey
    ): SharedPreferences {
        // Keys are encrypted deterministically with AES256_SIV so the same key always maps to the
        // same stored entry, and values use AES256_GCM. create can throw if the MasterKey cannot
        // be used, which fails the injection.
        return EncryptedSharedPreferences
            .create(
                context,
                SECRET_SHARED_PREFS,
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
    }
}
