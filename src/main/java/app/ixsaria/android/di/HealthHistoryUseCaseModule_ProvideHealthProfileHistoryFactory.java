/*
 * Supplies GetHealthProfileHistoryUseCase by resolving the profile-history sync repository and the
 * metrics repository on every get() and passing both to HealthHistoryUseCaseModule. The static
 * provideHealthProfileHistory does the same from already-resolved instances and rejects a null
 * module result through Dagger's non-null check.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.repositories.health.HealthProfileHistorySyncRepository;
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository;
import app.ixsaria.domain.usecases.health.GetHealthProfileHistoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HealthHistoryUseCaseModule_ProvideHealthProfileHistoryFactory implements Factory<GetHealthProfileHistoryUseCase> {
  private final Provider<HealthProfileHistorySyncRepository> healthProfileHistorySyncRepositoryProvider;

  private final Provider<HiHealthMetricsRepository> healthMetricsRepositoryProvider;

  public HealthHistoryUseCaseModule_ProvideHealthProfileHistoryFactory(
      Provider<HealthProfileHistorySyncRepository> healthProfileHistorySyncRepositoryProvider,
      Provider<HiHealthMetricsRepository> healthMetricsRepositoryProvider) {
    this.healthProfileHistorySyncRepositoryProvider = healthProfileHistorySyncRepositoryProvider;
    this.healthMetricsRepositoryProvider = healthMetricsRepositoryProvider;
  }

  @Override
  public GetHealthProfileHistoryUseCase get() {
    // The sync repository is resolved before the metrics repository, matching the module's
    // parameter order. The two types differ, so a swap would not compile.
    return provideHealthProfileHistory(healthProfileHistorySyncRepositoryProvider.get(), healthMetricsRepositoryProvider.get());
  }

  public static HealthHistoryUseCaseModule_ProvideHealthProfileHistoryFactory create(
      Provider<HealthProfileHistorySyncRepository> healthProfileHistorySyncRepositoryProvider,
      Provider<HiHealthMetricsRepository> healthMetricsRepositoryProvider) {
    return new HealthHistoryUseCaseModule_ProvideHealthProfileHistoryFactory(healthProfileHistorySyncRepositoryProvider, healthMetricsRepositoryProvider);
  }

  public static GetHealthProfileHistoryUseCase provideHealthProfileHistory(
      HealthProfileHistorySyncRepository healthProfileHistorySyncRepository,
      HiHealthMetricsRepository healthMetricsRepository) {
    // A null from the module becomes a NullPointerException here instead of a null use case
    // reaching the caller.
    return Preconditions.checkNotNullFromProvides(HealthHistoryUseCaseModule.INSTANCE.provideHealthProfileHistory(healthProfileHistorySyncRepository, healthMetricsRepository));
  }
}
