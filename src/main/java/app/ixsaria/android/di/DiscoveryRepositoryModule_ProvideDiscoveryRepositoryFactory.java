/*
 * Creates a DiscoveryRepository from a DiscoveryService, a CoroutineDispatcher, an AppLogger and
 * an ExceptionLogger. The last three are resolved when get() runs. The DiscoveryService provider
 * itself is forwarded, so the repository controls when the service comes into being.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.sdkbasedrepositories.DiscoveryRepository;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.ExceptionLogger;

import com.galvemex.mobilesdk.services.discovery.DiscoveryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DiscoveryRepositoryModule_ProvideDiscoveryRepositoryFactory implements Factory<DiscoveryRepository> {
  /**
   * Kept as a dagger.internal.Provider and passed on unresolved. Changing get() to call this
   * provider's get() would force the service into existence as soon as the repository is built.
   */
  private final Provider<DiscoveryService> discoveryServiceProvider;

  /**
   * Unlike the data lake and preferences factories, this dispatcher is not named ioDispatcher.
   * Which dispatcher arrives depends entirely on the binding.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public DiscoveryRepositoryModule_ProvideDiscoveryRepositoryFactory(
      Provider<DiscoveryService> discoveryServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.discoveryServiceProvider = discoveryServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public DiscoveryRepository get() {
    // The discovery service is handed over as a provider, not resolved here.
    return provideDiscoveryRepository(discoveryServiceProvider, coroutineDispatcherProvider.get(), appLoggerProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * Stores the four providers without resolving any of them.
   */
  public static DiscoveryRepositoryModule_ProvideDiscoveryRepositoryFactory create(
      Provider<DiscoveryService> discoveryServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new DiscoveryRepositoryModule_ProvideDiscoveryRepositoryFactory(discoveryServiceProvider, coroutineDispatcherProvider, appLoggerProvider, exceptionLoggerProvider);
  }

  /**
   * Accepts javax.inject.Provider, which the stored dagger.internal.Provider satisfies. The other
   * three arguments are resolved up front. DiscoveryService, and the GalvemexMobile behind it, are
   * created only when the repository calls get().
   */
  public static DiscoveryRepository provideDiscoveryRepository(
      javax.inject.Provider<DiscoveryService> discoveryService,
      CoroutineDispatcher coroutineDispatcher, AppLogger appLogger,
      ExceptionLogger exceptionLogger) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException, so the
    // caller never receives a null repository.
    return Preconditions.checkNotNullFromProvides(DiscoveryRepositoryModule.INSTANCE.provideDiscoveryRepository(discoveryService, coroutineDispatcher, appLogger, exceptionLogger));
  }
}
