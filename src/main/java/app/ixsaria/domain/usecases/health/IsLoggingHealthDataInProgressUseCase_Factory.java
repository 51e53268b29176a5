/*
 * Supplies IsLoggingHealthDataInProgressUseCase objects built around a HiHealthMetricsRepository.
 * The supplier is kept unresolved until get(), so the repository is looked up at the moment a use
 * case is needed rather than when the factory is made.
 */
package app.ixsaria.domain.usecases.health;

import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsLoggingHealthDataInProgressUseCase_Factory implements Factory<IsLoggingHealthDataInProgressUseCase> {
  private final Provider<HiHealthMetricsRepository> healthMetricsRepositoryProvider;

  public IsLoggingHealthDataInProgressUseCase_Factory(
      Provider<HiHealthMetricsRepository> healthMetricsRepositoryProvider) {
    this.healthMetricsRepositoryProvider = healthMetricsRepositoryProvider;
  }

  @Override
  public IsLoggingHealthDataInProgressUseCase get() {
    // If the supplier throws, the exception leaves get() and no use case is constructed.
    return newInstance(healthMetricsRepositoryProvider.get());
  }

  public static IsLoggingHealthDataInProgressUseCase_Factory create(
      Provider<HiHealthMetricsRepository> healthMetricsRepositoryProvider) {
    return new IsLoggingHealthDataInProgressUseCase_Factory(healthMetricsRepositoryProvider);
  }

  public static IsLoggingHealthDataInProgressUseCase newInstance(
      HiHealthMetricsRepository healthMetricsRepository) {
    return new IsLoggingHealthDataInProgressUseCase(healthMetricsRepository);
  }
}
