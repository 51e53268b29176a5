/*
 * Supplies ShouldUpdateForLiveValuesUseCase objects built around a HiHealthMetricsRepository.
 * get() resolves the stored supplier and hands the repository to newInstance, which constructs the
 * use case.
 */
package app.ixsaria.domain.usecases.health;

import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShouldUpdateForLiveValuesUseCase_Factory implements Factory<ShouldUpdateForLiveValuesUseCase> {
  private final Provider<HiHealthMetricsRepository> repositoryProvider;

  public ShouldUpdateForLiveValuesUseCase_Factory(
      Provider<HiHealthMetricsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ShouldUpdateForLiveValuesUseCase get() {
    // Each call builds a separate use case. Any sharing of the repository between those use cases
    // depends only on the supplier.
    return newInstance(repositoryProvider.get());
  }

  public static ShouldUpdateForLiveValuesUseCase_Factory create(
      Provider<HiHealthMetricsRepository> repositoryProvider) {
    return new ShouldUpdateForLiveValuesUseCase_Factory(repositoryProvider);
  }

  public static ShouldUpdateForLiveValuesUseCase newInstance(HiHealthMetricsRepository repository) {
    return new ShouldUpdateForLiveValuesUseCase(repository);
  }
}
