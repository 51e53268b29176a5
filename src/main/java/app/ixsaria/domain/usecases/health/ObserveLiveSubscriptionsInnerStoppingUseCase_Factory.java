/*
 * Supplies ObserveLiveSubscriptionsInnerStoppingUseCase objects built around a
 * HiHealthMetricsRepository. A single stored supplier is resolved inside get(), and construction
 * is delegated to newInstance so the supplier path and a direct call build the use case the same
 * way.
 */
package app.ixsaria.domain.usecases.health;

import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ObserveLiveSubscriptionsInnerStoppingUseCase_Factory implements Factory<ObserveLiveSubscriptionsInnerStoppingUseCase> {
  private final Provider<HiHealthMetricsRepository> repositoryProvider;

  public ObserveLiveSubscriptionsInnerStoppingUseCase_Factory(
      Provider<HiHealthMetricsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ObserveLiveSubscriptionsInnerStoppingUseCase get() {
    // The factory holds no state besides the supplier, so concurrent get() calls touch only the
    // supplier.
    return newInstance(repositoryProvider.get());
  }

  public static ObserveLiveSubscriptionsInnerStoppingUseCase_Factory create(
      Provider<HiHealthMetricsRepository> repositoryProvider) {
    return new ObserveLiveSubscriptionsInnerStoppingUseCase_Factory(repositoryProvider);
  }

  public static ObserveLiveSubscriptionsInnerStoppingUseCase newInstance(
      HiHealthMetricsRepository repository) {
    return new ObserveLiveSubscriptionsInnerStoppingUseCase(repository);
  }
}
