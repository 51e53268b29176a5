/*
 * Builds the MonitoringRepository from a MonitoringService, a PairingService, a
 * CoroutineDispatcher and two loggers by delegating to MonitoringRepositoryModule.INSTANCE. The
 * MonitoringService is not resolved in get(), unlike the other four dependencies. Its provider
 * itself is passed through, so the module decides when, or whether, to ask for a
 * MonitoringService. checkNotNullFromProvides rejects a null result.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.sdkbasedrepositories.MonitoringRepository;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.ExceptionLogger;

import com.galvemex.mobilesdk.services.monitoring.MonitoringService;
import com.galvemex.mobilesdk.services.pairing.PairingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MonitoringRepositoryModule_ProvideMonitoringRepositoryFactory implements Factory<MonitoringRepository> {
  /**
   * This provider is stored and forwarded without being resolved, so building the repository does
   * not by itself build a MonitoringService.
   */
  private final Provider<MonitoringService> monitoringServiceProvider;

  private final Provider<PairingService> pairingServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<AppLogger> appLoggerProvider;

  public MonitoringRepositoryModule_ProvideMonitoringRepositoryFactory(
      Provider<MonitoringService> monitoringServiceProvider,
      Provider<PairingService> pairingServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    this.monitoringServiceProvider = monitoringServiceProvider;
    this.pairingServiceProvider = pairingServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  @Override
  public MonitoringRepository get() {
    // monitoringServiceProvider is passed without .get(), unlike the rest. Making it an eager call
    // would also mean changing the module signature, because the module takes a
    // javax.inject.Provider.
    return provideMonitoringRepository(monitoringServiceProvider, pairingServiceProvider.get(), coroutineDispatcherProvider.get(), exceptionLoggerProvider.get(), appLoggerProvider.get());
  }

  public static MonitoringRepositoryModule_ProvideMonitoringRepositoryFactory create(
      Provider<MonitoringService> monitoringServiceProvider,
      Provider<PairingService> pairingServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    return new MonitoringRepositoryModule_ProvideMonitoringRepositoryFactory(monitoringServiceProvider, pairingServiceProvider, coroutineDispatcherProvider, exceptionLoggerProvider, appLoggerProvider);
  }

  /**
   * The first parameter is a javax.inject.Provider rather than a dagger.internal.Provider. The
   * factory's dagger.internal.Provider is accepted here, so it must be a subtype of the javax
   * type. Direct callers can pass any javax.inject.Provider.
   */
  public static MonitoringRepository provideMonitoringRepository(
      javax.inject.Provider<MonitoringService> monitoringServiceProvider,
      PairingService pairingService, CoroutineDispatcher coroutineDispatcher,
      ExceptionLogger exceptionLogger, AppLogger appLogger) {
    return Preconditions.checkNotNullFromProvides(MonitoringRepositoryModule.INSTANCE.provideMonitoringRepository(monitoringServiceProvider, pairingService, coroutineDispatcher, exceptionLogger, appLogger));
  }
}
