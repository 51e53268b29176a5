/*
 * Supplies a RemoteControlRepository for Dagger through RemoteControlRepositoryModule. get()
 * resolves the dispatcher and three loggers from the five stored providers. It passes the
 * BasicRemoteControlService provider through unresolved, leaving the module to obtain the service
 * when it chooses. The result passes a non-null check before it is returned.
 */
package app.ixsaria.android.di;

import app.ixsaria.data.repositories.sdkbasedrepositories.RemoteControlRepository;
import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.logger.ExceptionLogger;

import com.galvemex.mobilesdk.services.remotecontrol.BasicRemoteControlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RemoteControlRepositoryModule_ProvideRemoteControlRepositoryFactory implements Factory<RemoteControlRepository> {
  /**
   * The only field not resolved in get(). Resolving it there would move the service's creation to
   * factory time and would not match the static method's parameter type.
   */
  private final Provider<BasicRemoteControlService> basicRemoteControlServiceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<AppLogger> appLoggerProvider;

  public RemoteControlRepositoryModule_ProvideRemoteControlRepositoryFactory(
      Provider<BasicRemoteControlService> basicRemoteControlServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    this.basicRemoteControlServiceProvider = basicRemoteControlServiceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  @Override
  public RemoteControlRepository get() {
    // The other arguments are resolved left to right on each call: dispatcher, exception logger,
    // event logger, then app logger. If one provider throws, the repository is not built.
    return provideRemoteControlRepository(basicRemoteControlServiceProvider, coroutineDispatcherProvider.get(), exceptionLoggerProvider.get(), eventLoggerProvider.get(), appLoggerProvider.get());
  }

  public static RemoteControlRepositoryModule_ProvideRemoteControlRepositoryFactory create(
      Provider<BasicRemoteControlService> basicRemoteControlServiceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider, Provider<EventLogger> eventLoggerProvider,
      Provider<AppLogger> appLoggerProvider) {
    return new RemoteControlRepositoryModule_ProvideRemoteControlRepositoryFactory(basicRemoteControlServiceProvider, coroutineDispatcherProvider, exceptionLoggerProvider, eventLoggerProvider, appLoggerProvider);
  }

  /**
   * Takes a javax.inject.Provider for the service, which the dagger.internal.Provider field is
   * accepted as. A null return from the module becomes a NullPointerException.
   */
  public static RemoteControlRepository provideRemoteControlRepository(
      javax.inject.Provider<BasicRemoteControlService> basicRemoteControlServiceProvider,
      CoroutineDispatcher coroutineDispatcher, ExceptionLogger exceptionLogger,
      EventLogger eventLogger, AppLogger appLogger) {
    return Preconditions.checkNotNullFromProvides(RemoteControlRepositoryModule.INSTANCE.provideRemoteControlRepository(basicRemoteControlServiceProvider, coroutineDispatcher, exceptionLogger, eventLogger, appLogger));
  }
}
