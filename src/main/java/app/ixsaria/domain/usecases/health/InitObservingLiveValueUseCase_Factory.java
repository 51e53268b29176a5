/*
 * Supplies InitObservingLiveValueUseCase objects built around a HiHealthMetricsRepository. The
 * constructor or create stores a supplier, and each get() resolves it and passes the result to
 * newInstance.
 */
package app.ixsaria.domain.usecases.health;

import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InitObservingLiveValueUseCase_Factory implements Factory<InitObservingLiveValueUseCase> {
  private final Provider<HiHealthMetricsRepository> repositoryProvider;

  public InitObservingLiveValueUseCase_Factory(
      Provider<HiHealthMetricsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public InitObservingLiveValueUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * A static twin of the constructor that does no extra work. Callers may use either one.
   */
  public static InitObservingLiveValueUseCase_Factory create(
      Provider<HiHealthMetricsRepository> repositoryProvider) {
    return new InitObservingLiveValueUseCase_Factory(repositoryProvider);
  }

  public static InitObservingLiveValueUseCase newInstance(HiHealthMetricsRepository repository) {
    return new InitObservingLiveValueUseCase(repository);
  }
}
