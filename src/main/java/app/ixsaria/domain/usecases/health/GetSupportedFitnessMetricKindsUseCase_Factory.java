/*
 * Supplies GetSupportedFitnessMetricKindsUseCase objects built around a HiHealthMetricsRepository.
 * get() looks the repository up through the stored supplier and passes it to newInstance, which
 * does the actual construction.
 */
package app.ixsaria.domain.usecases.health;

import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetSupportedFitnessMetricKindsUseCase_Factory implements Factory<GetSupportedFitnessMetricKindsUseCase> {
  /**
   * The supplier is stored as given and not checked. If it is null, nothing fails until the first
   * get(), which then throws NullPointerException.
   */
  private final Provider<HiHealthMetricsRepository> repositoryProvider;

  public GetSupportedFitnessMetricKindsUseCase_Factory(
      Provider<HiHealthMetricsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetSupportedFitnessMetricKindsUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetSupportedFitnessMetricKindsUseCase_Factory create(
      Provider<HiHealthMetricsRepository> repositoryProvider) {
    return new GetSupportedFitnessMetricKindsUseCase_Factory(repositoryProvider);
  }

  public static GetSupportedFitnessMetricKindsUseCase newInstance(
      HiHealthMetricsRepository repository) {
    return new GetSupportedFitnessMetricKindsUseCase(repository);
  }
}
