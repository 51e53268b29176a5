/*
 * Supplies two typed instances of the generic GetGoalsHistoryUseCase, one for step goals and one
 * for wearing time goals. Each pairs a history fetch from the shared sync repository with the
 * matching goals repository.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.models.StepGoal
import app.ixsaria.domain.models.wearingtime.WearingTimeGoal
import app.ixsaria.domain.repositories.StepGoalsRepository
import app.ixsaria.domain.repositories.WearingTimeGoalsRepository
import app.ixsaria.domain.repositories.health.HealthGoalsHistorySyncRepository
import app.ixsaria.domain.usecases.health.healthdata.GetGoalsHistoryUseCase
import dagger.Module
import dagger.Provides

@Module
object GoalsHistoryUseCaseModule {

    /**
     * The explicit type argument fixes the inferred return type, so Dagger keys the two providers
     * apart as GetGoalsHistoryUseCase<StepGoal> and GetGoalsHistoryUseCase<WearingTimeGoal>.
     */
    @Provides
    fun provideStepGoalsHistory(
        stepGoalsRepository: StepGoalsRepository,
        healthGoalsSyncRepository: HealthGoalsHistorySyncRepository,
    ) = GetGoalsHistoryUseCase<StepGoal>(
        healthGoalsSyncRepository::getStepGoalsHistory,
        stepGoalsRepository
    )

    /**
     * The bound reference captures the sync repository injected here.
     */
    @Provides
    fun provideWearingTimeHistory(
        wearingTimeGoalsRepository: WearingTimeGoalsRepository,
        healthGoalsSyncRepository: HealthGoalsHistorySyncRepository,
    ) = GetGoalsHistoryUseCase<WearingTimeGoal>(
        healthGoalsSyncRepository::getWearingTimeHistory,
        wearingTimeGoalsRepository
    )
}
