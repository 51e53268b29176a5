/*
 * Exposes a single HealthPreferencesRepository backed by HealthSharedPreferencesRepository over
 * the injected DataStoreManager. @Singleton means Dagger builds it once per component and every
 * consumer shares it.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.local.DataStoreManager
import app.ixsaria.data.repositories.local.HealthSharedPreferencesRepository
import app.ixsaria.domain.repositories.health.HealthPreferencesRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object HealthPreferencesRepositoryModule {

    @Provides
    @Singleton
    fun provideHealthPreferencesRepository(
        dataStoreManager: DataStoreManager,
    ): HealthPreferencesRepository {
        return HealthSharedPreferencesRepository(dataStoreManager)
    }
}
