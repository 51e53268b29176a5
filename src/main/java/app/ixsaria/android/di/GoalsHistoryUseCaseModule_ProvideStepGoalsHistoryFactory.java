/*
 * Provides a GetGoalsHistoryUseCase typed to StepGoal, built from a step goals repository and a
 * health goals history sync repository. get resolves both providers per call. The static method
 * delegates to the module INSTANCE and rejects a null result with a NullPointerException.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.models.StepGoal;
import app.ixsaria.domain.repositories.StepGoalsRepository;
import app.ixsaria.domain.repositories.health.HealthGoalsHistorySyncRepository;
import app.ixsaria.domain.usecases.health.healthdata.GetGoalsHistoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Binding on the StepGoal type keeps this factory distinct from the WearingTimeGoal history
 * factory, which uses the same module and sync repository type.
 */
public final class GoalsHistoryUseCaseModule_ProvideStepGoalsHistoryFactory implements Factory<GetGoalsHistoryUseCase<StepGoal>> {
  private final Provider<StepGoalsRepository> stepGoalsRepositoryProvider;

  private final Provider<HealthGoalsHistorySyncRepository> healthGoalsSyncRepositoryProvider;

  public GoalsHistoryUseCaseModule_ProvideStepGoalsHistoryFactory(
      Provider<StepGoalsRepository> stepGoalsRepositoryProvider,
      Provider<HealthGoalsHistorySyncRepository> healthGoalsSyncRepositoryProvider) {
    this.stepGoalsRepositoryProvider = stepGoalsRepositoryProvider;
    this.healthGoalsSyncRepositoryProvider = healthGoalsSyncRepositoryProvider;
  }

  @Override
  public GetGoalsHistoryUseCase<StepGoal> get() {
    // Both providers are resolved anew on every call, and nothing is cached.
    return provideStepGoalsHistory(stepGoalsRepositoryProvider.get(), healthGoalsSyncRepositoryProvider.get());
  }

  public static GoalsHistoryUseCaseModule_ProvideStepGoalsHistoryFactory create(
      Provider<StepGoalsRepository> stepGoalsRepositoryProvider,
      Provider<HealthGoalsHistorySyncRepository> healthGoalsSyncRepositoryProvider) {
    return new GoalsHistoryUseCaseModule_ProvideStepGoalsHistoryFactory(stepGoalsRepositoryProvider, healthGoalsSyncRepositoryProvider);
  }

  public static GetGoalsHistoryUseCase<StepGoal> provideStepGoalsHistory(
      StepGoalsRepository stepGoalsRepository,
      HealthGoalsHistorySyncRepository healthGoalsSyncRepository) {
    // The null check turns a null from the module into an immediate NullPointerException here
    // rather than a later failure at the point of use.
    return Preconditions.checkNotNullFromProvides(GoalsHistoryUseCaseModule.INSTANCE.provideStepGoalsHistory(stepGoalsRepository, healthGoalsSyncRepository));
  }
}
