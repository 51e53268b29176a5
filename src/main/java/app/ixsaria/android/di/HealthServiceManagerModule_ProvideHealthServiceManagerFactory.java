/*
 * Supplies the HealthRepository that HealthServiceManagerModule builds from a HealthService, an IO
 * dispatcher and two loggers. Unlike the other dependencies, HealthService is not resolved in
 * get(); the provider itself is passed through. This lets the module and the repository it builds
 * decide when, and how often, a HealthService is obtained.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.sdkbasedrepositories.HealthRepository;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.ExceptionLogger;

import com.galvemex.mobilesdk.services.health.HealthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HealthServiceManagerModule_ProvideHealthServiceManagerFactory implements Factory<HealthRepository> {
  private final Provider<HealthService> serviceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public HealthServiceManagerModule_ProvideHealthServiceManagerFactory(
      Provider<HealthService> serviceProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AppLogger> appLoggerProvider, Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.serviceProvider = serviceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public HealthRepository get() {
    // serviceProvider is passed without calling get(), while the dispatcher and both loggers are
    // resolved now. Passing serviceProvider.get() instead would not match the
    // javax.inject.Provider parameter of provideHealthServiceManager.
    return provideHealthServiceManager(serviceProvider, ioDispatcherProvider.get(), appLoggerProvider.get(), exceptionLoggerProvider.get());
  }

  public static HealthServiceManagerModule_ProvideHealthServiceManagerFactory create(
      Provider<HealthService> serviceProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AppLogger> appLoggerProvider, Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new HealthServiceManagerModule_ProvideHealthServiceManagerFactory(serviceProvider, ioDispatcherProvider, appLoggerProvider, exceptionLoggerProvider);
  }

  /**
   * The parameter is typed as javax.inject.Provider, which the stored provider field is passed as.
   * Callers outside a factory can supply any javax.inject.Provider here. A null module result is
   * turned into a NullPointerException before returning.
   */
  public static HealthRepository provideHealthServiceManager(
      javax.inject.Provider<HealthService> serviceProvider, CoroutineDispatcher ioDispatcher,
      AppLogger appLogger, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNullFromProvides(HealthServiceManagerModule.INSTANCE.provideHealthServiceManager(serviceProvider, ioDispatcher, appLogger, exceptionLogger));
  }
}
