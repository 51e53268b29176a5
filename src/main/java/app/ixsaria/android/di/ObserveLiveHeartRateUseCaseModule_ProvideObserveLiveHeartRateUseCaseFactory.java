/*
 * Builds an ObserveLiveHeartRateUseCase from a CoroutineDispatcher, a HiHealthMetricsRepository
 * and a HealthPreferencesRepository. get() resolves the three providers and hands the instances to
 * the static provideObserveLiveHeartRateUseCase. That method delegates to
 * ObserveLiveHeartRateUseCaseModule.INSTANCE and throws if the module returns null.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.repositories.health.HealthPreferencesRepository;
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository;
import app.ixsaria.domain.usecases.health.heartrate.ObserveLiveHeartRateUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ObserveLiveHeartRateUseCaseModule_ProvideObserveLiveHeartRateUseCaseFactory implements Factory<ObserveLiveHeartRateUseCase> {
  /**
   * No qualifier is shown on this CoroutineDispatcher, so the dispatcher used is whatever binding
   * the graph supplies for this provider.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<HiHealthMetricsRepository> metricsRepositoryProvider;

  private final Provider<HealthPreferencesRepository> prefRepositoryProvider;

  public ObserveLiveHeartRateUseCaseModule_ProvideObserveLiveHeartRateUseCaseFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<HiHealthMetricsRepository> metricsRepositoryProvider,
      Provider<HealthPreferencesRepository> prefRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.metricsRepositoryProvider = metricsRepositoryProvider;
    this.prefRepositoryProvider = prefRepositoryProvider;
  }

  @Override
  public ObserveLiveHeartRateUseCase get() {
    // The argument order has to match the module's parameters: dispatcher, metrics repository,
    // then preferences repository. All three are fetched again on each call.
    return provideObserveLiveHeartRateUseCase(dispatcherProvider.get(), metricsRepositoryProvider.get(), prefRepositoryProvider.get());
  }

  public static ObserveLiveHeartRateUseCaseModule_ProvideObserveLiveHeartRateUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<HiHealthMetricsRepository> metricsRepositoryProvider,
      Provider<HealthPreferencesRepository> prefRepositoryProvider) {
    return new ObserveLiveHeartRateUseCaseModule_ProvideObserveLiveHeartRateUseCaseFactory(dispatcherProvider, metricsRepositoryProvider, prefRepositoryProvider);
  }

  public static ObserveLiveHeartRateUseCase provideObserveLiveHeartRateUseCase(
      CoroutineDispatcher dispatcher, HiHealthMetricsRepository metricsRepository,
      HealthPreferencesRepository prefRepository) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException at the
    // moment of injection.
    return Preconditions.checkNotNullFromProvides(ObserveLiveHeartRateUseCaseModule.INSTANCE.provideObserveLiveHeartRateUseCase(dispatcher, metricsRepository, prefRepository));
  }
}
