/*
 * Supplies StepGoalsRepository as the singleton PersistedStepGoalsRepository, so every step-goal
 * reader and writer shares one instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.PersistedStepGoalsRepository
import app.ixsaria.domain.repositories.StepGoalsRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
@Suppress("UnnecessaryAbstractClass")
abstract class PersistedStepsRepositoryModule {
    @Binds
    @Singleton
    abstract fun providePersistedStepsRepository(
        persistedStepGoalsRepository: PersistedStepGoalsRepository
    ): StepGoalsRepository
}
