/*
 * Supplies StopObservingLiveValueUseCase objects built around a HiHealthMetricsRepository. The
 * supplier given to the constructor or create is resolved on each get(), and the result is passed
 * to newInstance for construction.
 */
package app.ixsaria.domain.usecases.health;

import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StopObservingLiveValueUseCase_Factory implements Factory<StopObservingLiveValueUseCase> {
  private final Provider<HiHealthMetricsRepository> repositoryProvider;

  public StopObservingLiveValueUseCase_Factory(
      Provider<HiHealthMetricsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public StopObservingLiveValueUseCase get() {
    // A supplier failure propagates out of this call, and no use case is produced.
    return newInstance(repositoryProvider.get());
  }

  public static StopObservingLiveValueUseCase_Factory create(
      Provider<HiHealthMetricsRepository> repositoryProvider) {
    return new StopObservingLiveValueUseCase_Factory(repositoryProvider);
  }

  public static StopObservingLiveValueUseCase newInstance(HiHealthMetricsRepository repository) {
    return new StopObservingLiveValueUseCase(repository);
  }
}
