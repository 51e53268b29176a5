/*
 * Provides PreferencesRepository as a SharedPreferencesRepository wrapped around the injected
 * DataStoreManager, with one wrapper kept for the app.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.local.DataStoreManager
import app.ixsaria.data.repositories.local.SharedPreferencesRepository
import app.ixsaria.domain.repositories.PreferencesRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Suppress("UnnecessaryAbstractClass")
@Module
object PreferencesRepositoryModule {
    @Provides
    @Singleton
    fun providePreferencesRepository(dataStoreManager: DataStoreManager): PreferencesRepository {
        // Consumers see only the PreferencesRepository interface, so changing the storage that
        // backs it touches only this line.
        return SharedPreferencesRepository(dataStoreManager)
    }
}
