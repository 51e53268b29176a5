/*
 * Binds HealthGoalsSyncRepositoryImpl as the HealthGoalsHistorySyncRepository that step and
 * wearing time histories are read from. @Singleton keeps one shared instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.backend.HealthGoalsSyncRepositoryImpl
import app.ixsaria.domain.repositories.health.HealthGoalsHistorySyncRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HealthGoalsHistorySyncModule {

    @Binds
    @Singleton
    abstract fun bindHealthGoalHistoryRepository(
        repository: HealthGoalsSyncRepositoryImpl,
    ): HealthGoalsHistorySyncRepository

}
