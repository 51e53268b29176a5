/*
 * A Dagger factory for an AdvancedRemoteControlRepository. Its four dependencies are a helper, an
 * app logger, a coroutine dispatcher and an exception logger. The constructor only keeps the four
 * providers. On each get(), one value is pulled from each provider and the four are passed, in
 * that order, to AdvancedRemoteControlRepositoryModule.INSTANCE. The static provide method
 * performs that final step for callers that already hold the instances.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.sdkbasedrepositories.AdvancedRemoteControlRepository;
import app.ixsaria.data.repositories.sdkbasedrepositories.interfaces.AdvancedRemoteControlHelper;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.ExceptionLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AdvancedRemoteControlRepositoryModule_ProvideAdvancedRemoteControlRepositoryFactory implements Factory<AdvancedRemoteControlRepository> {
  private final Provider<AdvancedRemoteControlHelper> advancedRemoteControlHelperProvider;

  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Stores the providers without calling them; construction cannot fail for a missing dependency.
   */
  public AdvancedRemoteControlRepositoryModule_ProvideAdvancedRemoteControlRepositoryFactory(
      Provider<AdvancedRemoteControlHelper> advancedRemoteControlHelperProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.advancedRemoteControlHelperProvider = advancedRemoteControlHelperProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public AdvancedRemoteControlRepository get() {
    // Providers are queried in argument order on every call, and no instance is cached here.
    return provideAdvancedRemoteControlRepository(advancedRemoteControlHelperProvider.get(), appLoggerProvider.get(), coroutineDispatcherProvider.get(), exceptionLoggerProvider.get());
  }

  public static AdvancedRemoteControlRepositoryModule_ProvideAdvancedRemoteControlRepositoryFactory create(
      Provider<AdvancedRemoteControlHelper> advancedRemoteControlHelperProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    // Same as the constructor, with the providers passed through unchanged.
    return new AdvancedRemoteControlRepositoryModule_ProvideAdvancedRemoteControlRepositoryFactory(advancedRemoteControlHelperProvider, appLoggerProvider, coroutineDispatcherProvider, exceptionLoggerProvider);
  }

  public static AdvancedRemoteControlRepository provideAdvancedRemoteControlRepository(
      AdvancedRemoteControlHelper advancedRemoteControlHelper, AppLogger appLogger,
      CoroutineDispatcher coroutineDispatcher, ExceptionLogger exceptionLogger) {
    // checkNotNullFromProvides throws if the module returns null, so a null repository never
    // reaches the caller.
    return Preconditions.checkNotNullFromProvides(AdvancedRemoteControlRepositoryModule.INSTANCE.provideAdvancedRemoteControlRepository(advancedRemoteControlHelper, appLogger, coroutineDispatcher, exceptionLogger));
  }
}
