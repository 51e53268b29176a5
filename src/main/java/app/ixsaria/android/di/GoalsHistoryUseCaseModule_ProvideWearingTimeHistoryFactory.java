/*
 * Provides a GetGoalsHistoryUseCase typed to WearingTimeGoal from a wearing time goals repository
 * and a health goals history sync repository. create stores the two providers and get resolves
 * both on each call. The static provide method hands them to the module INSTANCE and throws a
 * NullPointerException if it returns null.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.models.wearingtime.WearingTimeGoal;
import app.ixsaria.domain.repositories.WearingTimeGoalsRepository;
import app.ixsaria.domain.repositories.health.HealthGoalsHistorySyncRepository;
import app.ixsaria.domain.usecases.health.healthdata.GetGoalsHistoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Shares its module and sync repository type with the StepGoal history factory; only the goal type
 * and the goals repository differ.
 */
public final class GoalsHistoryUseCaseModule_ProvideWearingTimeHistoryFactory implements Factory<GetGoalsHistoryUseCase<WearingTimeGoal>> {
  private final Provider<WearingTimeGoalsRepository> wearingTimeGoalsRepositoryProvider;

  private final Provider<HealthGoalsHistorySyncRepository> healthGoalsSyncRepositoryProvider;

  public GoalsHistoryUseCaseModule_ProvideWearingTimeHistoryFactory(
      Provider<WearingTimeGoalsRepository> wearingTimeGoalsRepositoryProvider,
      Provider<HealthGoalsHistorySyncRepository> healthGoalsSyncRepositoryProvider) {
    this.wearingTimeGoalsRepositoryProvider = wearingTimeGoalsRepositoryProvider;
    this.healthGoalsSyncRepositoryProvider = healthGoalsSyncRepositoryProvider;
  }

  @Override
  public GetGoalsHistoryUseCase<WearingTimeGoal> get() {
    // The wearing time repository is the first argument and the sync repository the second,
    // matching the module method's signature.
    return provideWearingTimeHistory(wearingTimeGoalsRepositoryProvider.get(), healthGoalsSyncRepositoryProvider.get());
  }

  public static GoalsHistoryUseCaseModule_ProvideWearingTimeHistoryFactory create(
      Provider<WearingTimeGoalsRepository> wearingTimeGoalsRepositoryProvider,
      Provider<HealthGoalsHistorySyncRepository> healthGoalsSyncRepositoryProvider) {
    return new GoalsHistoryUseCaseModule_ProvideWearingTimeHistoryFactory(wearingTimeGoalsRepositoryProvider, healthGoalsSyncRepositoryProvider);
  }

  public static GetGoalsHistoryUseCase<WearingTimeGoal> provideWearingTimeHistory(
      WearingTimeGoalsRepository wearingTimeGoalsRepository,
      HealthGoalsHistorySyncRepository healthGoalsSyncRepository) {
    // The static form lets callers that already hold both repositories obtain the use case, with
    // the same non-null guarantee.
    return Preconditions.checkNotNullFromProvides(GoalsHistoryUseCaseModule.INSTANCE.provideWearingTimeHistory(wearingTimeGoalsRepository, healthGoalsSyncRepository));
  }
}
