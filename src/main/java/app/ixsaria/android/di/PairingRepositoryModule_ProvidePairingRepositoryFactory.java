/*
 * Builds a PairingRepository for Dagger from six dependencies: the pairing service, a
 * HiInfoDataRepository, the discovery repository, a coroutine dispatcher and two loggers. Unlike
 * the factories here that pass a provider through, get() resolves all six providers before calling
 * PairingRepositoryModule. Every dependency therefore exists by the time the module runs. The
 * static create method and the constructor are interchangeable ways to wire the providers.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.sdkbasedrepositories.DiscoveryRepository;
import app.ixsaria.data.repositories.sdkbasedrepositories.PairingRepository;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.ExceptionLogger;
import app.ixsaria.domain.repositories.HiInfoDataRepository;

import com.galvemex.mobilesdk.services.pairing.PairingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PairingRepositoryModule_ProvidePairingRepositoryFactory implements Factory<PairingRepository> {
  private final Provider<PairingService> pairingServiceProvider;

  private final Provider<HiInfoDataRepository> hiInfoDataRepositoryProvider;

  private final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<AppLogger> loggerProvider;

  /**
   * Only stores providers. Nothing is resolved until get(), so building the factory never triggers
   * creation of its dependencies.
   */
  public PairingRepositoryModule_ProvidePairingRepositoryFactory(
      Provider<PairingService> pairingServiceProvider,
      Provider<HiInfoDataRepository> hiInfoDataRepositoryProvider,
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider, Provider<AppLogger> loggerProvider) {
    this.pairingServiceProvider = pairingServiceProvider;
    this.hiInfoDataRepositoryProvider = hiInfoDataRepositoryProvider;
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public PairingRepository get() {
    // Providers are resolved left to right on each call, pairing service first and app logger
    // last. A failure in an early provider stops the rest. Two calls mean two module invocations,
    // since this class shares no instance between them.
    return providePairingRepository(pairingServiceProvider.get(), hiInfoDataRepositoryProvider.get(), discoveryRepositoryProvider.get(), coroutineDispatcherProvider.get(), exceptionLoggerProvider.get(), loggerProvider.get());
  }

  public static PairingRepositoryModule_ProvidePairingRepositoryFactory create(
      Provider<PairingService> pairingServiceProvider,
      Provider<HiInfoDataRepository> hiInfoDataRepositoryProvider,
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider, Provider<AppLogger> loggerProvider) {
    return new PairingRepositoryModule_ProvidePairingRepositoryFactory(pairingServiceProvider, hiInfoDataRepositoryProvider, discoveryRepositoryProvider, coroutineDispatcherProvider, exceptionLoggerProvider, loggerProvider);
  }

  /**
   * checkNotNullFromProvides turns a null result from the module into a NullPointerException, so a
   * PairingRepository returned here is never null.
   */
  public static PairingRepository providePairingRepository(PairingService pairingService,
      HiInfoDataRepository hiInfoDataRepository, DiscoveryRepository discoveryRepository,
      CoroutineDispatcher coroutineDispatcher, ExceptionLogger exceptionLogger, AppLogger logger) {
    return Preconditions.checkNotNullFromProvides(PairingRepositoryModule.INSTANCE.providePairingRepository(pairingService, hiInfoDataRepository, discoveryRepository, coroutineDispatcher, exceptionLogger, logger));
  }
}
