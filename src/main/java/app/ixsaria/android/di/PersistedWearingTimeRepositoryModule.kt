/*
 * Supplies WearingTimeGoalsRepository as PersistedWearingTimeGoalsRepository, scoped @Singleton so
 * every consumer of wearing-time goals works with the same object.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.PersistedWearingTimeGoalsRepository
import app.ixsaria.domain.repositories.WearingTimeGoalsRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
@Suppress("UnnecessaryAbstractClass")
abstract class PersistedWearingTimeRepositoryModule {
    @Binds
    @Singleton
    abstract fun providePersistedWearingTimeRepository(
        persistedWearingTimeGoalsRepository: PersistedWearingTimeGoalsRepository
    ): WearingTimeGoalsRepository
}
