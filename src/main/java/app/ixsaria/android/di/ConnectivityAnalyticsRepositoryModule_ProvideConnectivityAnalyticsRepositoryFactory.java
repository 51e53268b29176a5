/*
 * Builds a ConnectivityAnalyticsRepository from a ConnectionService provider and two loggers by
 * way of ConnectivityAnalyticsRepositoryModule. The loggers are resolved on each get(). The
 * ConnectionService provider is handed over unresolved, so the module side controls when the
 * service is obtained. The module's result is checked for null before it is returned.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.repositories.ConnectivityAnalyticsRepository;

import com.galvemex.mobilesdk.services.connection.ConnectionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConnectivityAnalyticsRepositoryModule_ProvideConnectivityAnalyticsRepositoryFactory implements Factory<ConnectivityAnalyticsRepository> {
  /**
   * Never resolved in this class; it is passed whole to the module.
   */
  private final Provider<ConnectionService> serviceProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public ConnectivityAnalyticsRepositoryModule_ProvideConnectivityAnalyticsRepositoryFactory(
      Provider<ConnectionService> serviceProvider, Provider<AppLogger> appLoggerProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.serviceProvider = serviceProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public ConnectivityAnalyticsRepository get() {
    // The service provider goes first as an argument without being called. The AppLogger is then
    // resolved before the ExceptionLogger.
    return provideConnectivityAnalyticsRepository(serviceProvider, appLoggerProvider.get(), exceptionLoggerProvider.get());
  }

  public static ConnectivityAnalyticsRepositoryModule_ProvideConnectivityAnalyticsRepositoryFactory create(
      Provider<ConnectionService> serviceProvider, Provider<AppLogger> appLoggerProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    // Stores the three providers without resolving any of them.
    return new ConnectivityAnalyticsRepositoryModule_ProvideConnectivityAnalyticsRepositoryFactory(serviceProvider, appLoggerProvider, exceptionLoggerProvider);
  }

  public static ConnectivityAnalyticsRepository provideConnectivityAnalyticsRepository(
      javax.inject.Provider<ConnectionService> service, AppLogger appLogger,
      ExceptionLogger exceptionLogger) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(ConnectivityAnalyticsRepositoryModule.INSTANCE.provideConnectivityAnalyticsRepository(service, appLogger, exceptionLogger));
  }
}
