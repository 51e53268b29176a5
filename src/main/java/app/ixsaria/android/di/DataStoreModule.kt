/*
 * Creates the one DataStoreManager used for the app's preferences, opened with the application
 * context.
 */
package app.ixsaria.android.di

import android.content.Context
import app.ixsaria.data.repositories.local.DataStoreManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides the [DataStoreManager] that stores the app's preferences.
 */
@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {

    /**
     * Renaming this points the manager at a different store name, so values saved under the old
     * name are no longer read through it.
     */
    private const val MY_PHONAK_PREFERENCES_STORE_NAME = "MY_PHONAK_PREFERENCES_STORE"

    @Provides
    @Singleton
    fun provideIxsaRiaDataStoreManager(
        @ApplicationContext appContext: Context
    ): DataStoreManager =
        DataStoreManager(
            context = appContext,
            preferencesStoreName = MY_PHONAK_PREFERENCES_STORE_NAME
        )
}
