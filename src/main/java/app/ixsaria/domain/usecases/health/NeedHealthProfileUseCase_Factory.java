/*
 * Supplies NeedHealthProfileUseCase objects built around a HiHealthMetricsRepository. get() pulls
 * the repository from the stored supplier, and newInstance constructs the use case from it.
 */
package app.ixsaria.domain.usecases.health;

import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NeedHealthProfileUseCase_Factory implements Factory<NeedHealthProfileUseCase> {
  private final Provider<HiHealthMetricsRepository> repositoryProvider;

  public NeedHealthProfileUseCase_Factory(
      Provider<HiHealthMetricsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NeedHealthProfileUseCase get() {
    // A new use case is built on each call. The repository it receives is whatever the supplier
    // returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static NeedHealthProfileUseCase_Factory create(
      Provider<HiHealthMetricsRepository> repositoryProvider) {
    return new NeedHealthProfileUseCase_Factory(repositoryProvider);
  }

  public static NeedHealthProfileUseCase newInstance(HiHealthMetricsRepository repository) {
    return new NeedHealthProfileUseCase(repository);
  }
}
