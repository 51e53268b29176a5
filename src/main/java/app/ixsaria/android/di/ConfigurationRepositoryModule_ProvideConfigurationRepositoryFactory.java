/*
 * Builds a ConfigurationRepository by handing a ConfigurationService provider, a PairingService, a
 * CoroutineDispatcher and two loggers to ConfigurationRepositoryModule. Each get() resolves four
 * of the five providers on the spot. The ConfigurationService provider is passed on unresolved, so
 * the module decides when, and how often, that service is fetched. The factory stores no built
 * repository, and every get() asks the module again.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.sdkbasedrepositories.ConfigurationRepository;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.ExceptionLogger;

import com.galvemex.mobilesdk.services.configuration.ConfigurationService;
import com.galvemex.mobilesdk.services.pairing.PairingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConfigurationRepositoryModule_ProvideConfigurationRepositoryFactory implements Factory<ConfigurationRepository> {
  /**
   * This class never calls get() on this provider; it goes to the module whole, as a
   * javax.inject.Provider.
   */
  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<PairingService> pairingServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public ConfigurationRepositoryModule_ProvideConfigurationRepositoryFactory(
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<PairingService> pairingServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<AppLogger> appLoggerProvider, Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
    this.pairingServiceProvider = pairingServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public ConfigurationRepository get() {
    // Java evaluates arguments left to right, so the pairing service, dispatcher, app logger and
    // exception logger are resolved in that order. If one of them throws, the later ones are not
    // resolved and the module is never called.
    return provideConfigurationRepository(configurationServiceProvider, pairingServiceProvider.get(), coroutineDispatcherProvider.get(), appLoggerProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get() runs.
   */
  public static ConfigurationRepositoryModule_ProvideConfigurationRepositoryFactory create(
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<PairingService> pairingServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<AppLogger> appLoggerProvider, Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new ConfigurationRepositoryModule_ProvideConfigurationRepositoryFactory(configurationServiceProvider, pairingServiceProvider, coroutineDispatcherProvider, appLoggerProvider, exceptionLoggerProvider);
  }

  /**
   * The first parameter is typed as javax.inject.Provider, which the dagger.internal.Provider
   * field satisfies. A caller using this static method directly can pass any such provider.
   */
  public static ConfigurationRepository provideConfigurationRepository(
      javax.inject.Provider<ConfigurationService> configurationService, PairingService pairingService,
      CoroutineDispatcher coroutineDispatcher, AppLogger appLogger,
      ExceptionLogger exceptionLogger) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null. A null
    // repository therefore fails here rather than at the consumer.
    return Preconditions.checkNotNullFromProvides(ConfigurationRepositoryModule.INSTANCE.provideConfigurationRepository(configurationService, pairingService, coroutineDispatcher, appLogger, exceptionLogger));
  }
}
