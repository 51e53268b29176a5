/*
 * Wraps the encrypted-qualified SharedPreferences in a single app-wide SecureStorage.
 */
package app.ixsaria.android.di

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import app.ixsaria.data.repositories.local.SecureStorage
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object SecureStorageModule {
    @Provides
    @Singleton
    fun provideUserCredentials(
        @Preferences.Encrypted encryptedSharedPreferences: SharedPreferences,
    ): SecureStorage {
        // The cast throws ClassCastException at injection unless the Preferences.Encrypted binding
        // returns an EncryptedSharedPreferences.
        return SecureStorage(encryptedSharedPreferences as EncryptedSharedPreferences)
    }
}
