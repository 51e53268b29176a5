/*
 * Gives the graph one HealthEntriesRepository, a PersistedHealthEntriesRepository built from the
 * injected FileStorageFactory.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.PersistedHealthEntriesRepository
import app.ixsaria.data.repositories.local.FileStorageFactory
import app.ixsaria.domain.repositories.health.HealthEntriesRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object HealthEntriesRepositoryModule {

    @Provides
    @Singleton
    fun provideHealthEntriesRepository(
        fileStorageFactory: FileStorageFactory,
    ): HealthEntriesRepository {
        return PersistedHealthEntriesRepository(fileStorageFactory)
    }

}
